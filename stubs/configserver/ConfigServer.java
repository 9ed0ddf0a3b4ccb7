// Stand-in for the ad config server that StartActivity asks, which can't be had here. It answers
// GET /adsjson.php?package=<name> with the JSON object that its config file holds under that
// package name, and 404 for a package that the file doesn't hold. It listens on this machine only.
package configserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ConfigServer {

    private ConfigServer() {
    }

    /** Serves the config file (read again at each request) on the given port, 0 for any free one. */
    public static HttpServer start(String configFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/adsjson.php", exchange -> {
            String packageName = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (param.startsWith("package=")) {
                    packageName = URLDecoder.decode(param.substring(8), StandardCharsets.UTF_8);
                }
            }
            JSONObject config;
            try {
                String text = new String(Files.readAllBytes(Paths.get(configFile)), StandardCharsets.UTF_8);
                config = new JSONObject(text).optJSONObject(packageName);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            byte[] body = (config == null ? "no config for " + packageName : config.toString())
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", config == null ? "text/plain" : "application/json");
            exchange.sendResponseHeaders(config == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
