// Stand-in for Pinterest's search server (it can't be had here): serves the search and the pins'
// pictures over HTTPS as www.pinterest.com on this machine, computed from pins.txt beside this file
// (a line a pin: its colour, y or n for whether it has a picture, its description).
package pinterest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class SearchServer extends Dispatcher {
    static final int PAGE = 10;
    private static final Pattern PICTURE = Pattern.compile("/pin/(\\d+)\\.png");
    private final List<String[]> pins = new ArrayList<>();
    public final MockWebServer server = new MockWebServer();

    static {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
    }

    /** Listens on 127.0.0.1:443 with the key that the build made for www.pinterest.com. */
    public SearchServer() throws Exception {
        for (String line : Files.readAllLines(Paths.get("stubs/server/pinterest/pins.txt"))) {
            pins.add(line.split(" ", 3));
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/key.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server.useHttps(tls.getSocketFactory(), false);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 443);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url.encodedPath().equals("/resource/BaseSearchResource/get/")) {
            return search(url.queryParameter("data"));
        }
        Matcher picture = PICTURE.matcher(url.encodedPath());
        if (picture.matches() && Integer.parseInt(picture.group(1)) < pins.size()) {
            String[] pin = pins.get(Integer.parseInt(picture.group(1)));
            if (pin[1].equals("y")) {
                return picture(Integer.parseInt(pin[0].substring(1), 16));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** One page of the pins whose description holds every word of the query, after the bookmark. */
    private MockResponse search(String data) {
        List<String> words;
        int from;
        try {
            JsonObject options = new Gson().fromJson(data, JsonObject.class).getAsJsonObject("options");
            words = Arrays.asList(options.get("query").getAsString().toLowerCase().split("\\s+"));
            JsonArray bookmarks = options.getAsJsonArray("bookmarks");
            String bookmark = bookmarks.size() == 0 ? "0" : bookmarks.get(0).getAsString();
            from = bookmark.equals("-end-") ? Integer.MAX_VALUE : Integer.parseInt(bookmark);
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400);
        }
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < pins.size(); i++) {
            if (Arrays.asList(pins.get(i)[2].toLowerCase().split(" ")).containsAll(words)) {
                found.add(i);
            }
        }
        from = Math.min(from, found.size());
        int to = Math.min(from + PAGE, found.size());
        JsonArray results = new JsonArray();
        for (int i : found.subList(from, to)) {
            JsonObject result = new JsonObject();
            result.addProperty("description", pins.get(i)[2]);
            if (pins.get(i)[1].equals("y")) {
                JsonObject orig = new JsonObject();
                orig.addProperty("url", "https://www.pinterest.com/pin/" + i + ".png");
                JsonObject images = new JsonObject();
                images.add("orig", orig);
                result.add("images", images);
            }
            results.add(result);
        }
        String next = to < found.size() ? String.valueOf(to) : "-end-";
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"resource\":{\"options\":{\"bookmarks\":[\"" + next + "\"]}},"
                        + "\"resource_response\":{\"data\":{\"results\":" + results + "}}}");
    }

    /** A solid PNG in the pin's colour. */
    private static MockResponse picture(int rgb) {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }
}
