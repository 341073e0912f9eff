// Stand-in for the Face++ human-body segmentation service (humanbodypp/v2/segment), which no run
// may call: a small real HTTP server on 127.0.0.1, plain JDK code for the host JVM (tests and the
// README's start). It cuts the background out of the picture it receives.
package facepp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST multipart/form-data with the field image_base64 (the picture, base64; api_key and
 * api_secret are read and not checked). Pixels whose colour lies within THRESHOLD (RGB distance) of
 * the average colour of the picture's border become transparent; the answer is
 * 200 {"body_image": "<base64 PNG>"}. Without an image: 400 {"error_message": "MISSING_ARGUMENTS:
 * image_base64"}; with data that is no picture: 400 with an error_message.
 */
public final class SegmentServer {
    private static final String PATH = "/humanbodypp/v2/segment";
    private static final double THRESHOLD = 60;
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");

    private static HttpServer server;
    private static String url;

    private SegmentServer() {
    }

    /** Starts the server on 127.0.0.1 at a free port (once) and returns its segment URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext(PATH, SegmentServer::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
        }
        return url;
    }

    /** Stops the server. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            url = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                answer(exchange, 405, error("METHOD_NOT_ALLOWED: POST expected"));
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, byte[]> fields = parseMultipart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
            // Only image_base64 is read here, so a request that sends the picture as image_url or
            // image_file gets MISSING_ARGUMENTS, while Face++ also accepts those fields.
            byte[] image = fields.get("image_base64");
            if (image == null || image.length == 0) {
                answer(exchange, 400, error("MISSING_ARGUMENTS: image_base64"));
                return;
            }
            BufferedImage picture = decode(image);
            if (picture == null) {
                answer(exchange, 400, error("IMAGE_ERROR_UNSUPPORTED_FORMAT: image_base64"));
                return;
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(removeBackground(picture), "png", png);
            answer(exchange, 200, "{\"body_image\": \"" + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}");
        } catch (RuntimeException e) {
            answer(exchange, 500, error("INTERNAL_ERROR"));
        } finally {
            exchange.close();
        }
    }

    /** The parts of a multipart/form-data body by name (the first part of a name wins). */
    static Map<String, byte[]> parseMultipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String boundary = boundaryOf(contentType);
        if (boundary == null) {
            return parts;
        }
        // ISO-8859-1 maps each byte to one char, so string positions are byte positions.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int after = pos + delimiter.length();
            if (text.startsWith("--", after)) {
                break;
            }
            int headersStart = text.indexOf("\r\n", after);
            int headersEnd = headersStart < 0 ? -1 : text.indexOf("\r\n\r\n", headersStart);
            if (headersEnd < 0) {
                break;
            }
            int contentStart = headersEnd + 4;
            int next = text.indexOf("\r\n" + delimiter, contentStart);
            if (next < 0) {
                break;
            }
            String name = null;
            for (String header : text.substring(headersStart + 2, headersEnd).split("\r\n")) {
                if (header.toLowerCase().startsWith("content-disposition:")) {
                    Matcher m = NAME.matcher(header.substring(header.indexOf(':') + 1));
                    if (m.find()) {
                        name = m.group(1);
                    }
                }
            }
            if (name != null && !parts.containsKey(name)) {
                parts.put(name, Arrays.copyOfRange(body, contentStart, next));
            }
            pos = next + 2;
        }
        return parts;
    }

    private static String boundaryOf(String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) {
            return null;
        }
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    /** The picture from its base64 text (line breaks allowed), or from the part's own bytes. */
    private static BufferedImage decode(byte[] field) throws IOException {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(new String(field, StandardCharsets.ISO_8859_1).trim());
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(bytes));
            if (picture != null) {
                return picture;
            }
        } catch (IllegalArgumentException e) {
            // not base64: try the bytes as they are
        }
        return ImageIO.read(new ByteArrayInputStream(field));
    }

    /** A copy in which pixels close to the border's average colour are transparent. */
    static BufferedImage removeBackground(BufferedImage picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int band = Math.max(1, Math.min(w, h) / 50);
        long r = 0;
        long g = 0;
        long b = 0;
        long n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x < band || y < band || x >= w - band || y >= h - band) {
                    int c = picture.getRGB(x, y);
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
            }
        }
        double ar = (double) r / n;
        double ag = (double) g / n;
        double ab = (double) b / n;
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = picture.getRGB(x, y);
                double dr = ((c >> 16) & 0xff) - ar;
                double dg = ((c >> 8) & 0xff) - ag;
                double db = (c & 0xff) - ab;
                out.setRGB(x, y, Math.sqrt(dr * dr + dg * dg + db * db) <= THRESHOLD ? 0 : c);
            }
        }
        return out;
    }

    private static String error(String message) {
        return "{\"error_message\": \"" + message + "\"}";
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
