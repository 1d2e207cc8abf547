package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import velroria.aadharcardapp.adview.Utils;

/**
 * Stand-in for the maker's more-apps server, which can't be had here. It listens on this
 * machine at the address Utils.MAIN_URL names, answers a POST that carries today's key in its
 * "apikey" header with the apps of a data file beside it, refuses any other key with 401, and
 * serves the logo that the data names.
 */
public class MoreAppsServer {

    /** Starts the server with the apps of the named data file (e.g. "apps.json"). */
    public static HttpServer start(String dataFile) throws IOException {
        URL url = new URL(Utils.MAIN_URL);
        final byte[] apps = read(dataFile);
        final byte[] logo = read("logo.png");
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), url.getPort()), 0);
        server.createContext(url.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean allowed = exchange.getRequestMethod().equals("POST")
                        && todaysKey().equals(exchange.getRequestHeaders().getFirst("apikey"));
                respond(exchange, allowed ? 200 : 401, allowed ? apps : new byte[0]);
            }
        });
        server.createContext("/logo.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                respond(exchange, 200, logo);
            }
        });
        server.start();
        return server;
    }

    /** The MD5, in hex, of the UTC day as "MMM-dd-yy" followed by the app's salt. */
    static String todaysKey() {
        try {
            SimpleDateFormat day = new SimpleDateFormat("MMM-dd-yy", Locale.US);
            day.setTimeZone(TimeZone.getTimeZone("UTC"));
            byte[] md5 = MessageDigest.getInstance("MD5")
                    .digest((day.format(new Date()) + "API_KEY_SALT_PLACEHOLDER").getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = MoreAppsServer.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
