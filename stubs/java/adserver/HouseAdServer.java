/*
 * Stand-in for the house-ad server (http://ads.example/...), which can't be reached here: a small
 * HTTP server on 127.0.0.1 that serves the files under a folder (stubs/ads) by request path, 404
 * for any other path. startAsProxy() points Java's http.proxyHost/http.proxyPort at it, so the
 * library's own URLs reach it unchanged.
 */
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class HouseAdServer {

	public static HttpServer startAsProxy(String root) throws IOException {
		Path dir = Paths.get(root);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			Path file = dir.resolve(exchange.getRequestURI().getPath().substring(1));
			if (Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream os = exchange.getResponseBody()) {
					os.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
