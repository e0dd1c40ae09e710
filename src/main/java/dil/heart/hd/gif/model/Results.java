package dil.heart.hd.gif.model;

/**
 * One pin of a search answer; images is absent for a pin without a picture.
 */
public class Results {
    private Images images;

    public Images getImages() {
        return images;
    }

    public static class Images {
        private Orig orig;

        public Orig getOrig() {
            return orig;
        }
    }

    public static class Orig {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
