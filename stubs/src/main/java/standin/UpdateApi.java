// Stand-in for Spigot's legacy update API: a local HTTP server that answers a resource's latest version as plain text.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public class UpdateApi implements AutoCloseable {
    private final HttpServer http;

    /** Starts on a free port of this machine's loopback address. */
    public UpdateApi(String latestVersion) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/legacy/update.php", exchange -> {
            byte[] body = latestVersion.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    /** The URL that a resource id is appended to. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/legacy/update.php?resource=";
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
