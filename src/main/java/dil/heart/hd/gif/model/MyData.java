/*
 * Gson fills these classes from one search answer, matching fields to JSON keys by name; the pins
 * sit at resource_response.data.results and the bookmark strings at resource.options.bookmarks,
 * and any level whose key is absent stays null for callers walking the chain.
 */
package dil.heart.hd.gif.model;

import java.util.List;

/**
 * One search answer; field names are the JSON keys.
 */
public class MyData {
    private Resource resource;
    private ResourceResponse resource_response;

    public Resource getResource() {
        return resource;
    }

    public ResourceResponse getResource_response() {
        return resource_response;
    }

    public static class Resource {
        private Options options;

        public Options getOptions() {
            return options;
        }
    }

    public static class Options {
        private String[] bookmarks;

        public String[] getBookmarks() {
            return bookmarks;
        }
    }

    public static class ResourceResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private List<Results> results;

        public List<Results> getResults() {
            return results;
        }
    }
}
