/*
 * Stand-ins for the two servers the app talks to, which can't be had here: the apps server
 * (POST /wicca/getApps.php with lang and appid: the JSON array of apps for that language, from
 * stubs/servers/apps-<lang>.json, English when there is no list for the language) and the
 * wallpaper log (POST /wicca/wallpaperLog.php with id: records the id). Both are served over HTTPS
 * on one port of this machine; stubs/hosts points the code's host names at it.
 * Start: java -cp target/classes servers.StubServers [key store] [password] [port] [data folder]
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServers {
    /** The wallpaper ids logged so far, in order. */
    public static final List<String> wallpaperLog = Collections.synchronizedList(new ArrayList<>());

    private StubServers() {
    }

    public static HttpsServer start(String keyStorePath, String password, int port, Path dataFolder) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/wicca/getApps.php", exchange -> {
            Map<String, String> form = form(exchange);
            String lang = form.getOrDefault("lang", "en").replaceAll("[^a-z]", "");
            Path list = dataFolder.resolve("apps-" + lang + ".json");
            if (!Files.exists(list)) {
                list = dataFolder.resolve("apps-en.json");
            }
            reply(exchange, 200, Files.readAllBytes(list));
        });
        server.createContext("/wicca/wallpaperLog.php", exchange -> {
            String id = form(exchange).get("id");
            if (id == null) {
                reply(exchange, 400, "missing id".getBytes(StandardCharsets.UTF_8));
                return;
            }
            wallpaperLog.add(id);
            System.out.println("wallpaper log: " + id);
            reply(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        String keyStore = args.length > 0 ? args[0] : "target/stub-tls.p12";
        String password = args.length > 1 ? args[1] : "stubpass";
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        Path data = Paths.get(args.length > 3 ? args[3] : "stubs/servers");
        start(keyStore, password, port, data);
        System.out.println("stub servers listening on 127.0.0.1:" + port);
    }
}
