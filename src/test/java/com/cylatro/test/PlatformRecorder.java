/*
 * Starts a JDK HttpServer on a free loopback port when it is built. It records each request's path
 * and UTF-8 body and replies 200 with the current answer; close stops it at once.
 */
package com.cylatro.test;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An in-process platform for tests: keeps every POST it gets and answers each with answer.
 */
public class PlatformRecorder implements AutoCloseable {

	public record Post(String path, String body) {
	}

	/**
	 * A copy-on-write list, because the handler adds posts from the server's threads while the
	 * test reads them.
	 */
	public List<Post> posts = new CopyOnWriteArrayList<Post>();

	public volatile String answer = "{\"code\":200}";

	private HttpServer server;

	public PlatformRecorder() throws IOException {
		// Port 0 lets the system pick a free port, and url() reads back the port chosen.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			posts.add(new Post(exchange.getRequestURI().getPath(),
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer that no body follows, which is used for an empty
			// answer; 0 would mean a chunked body.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Override
	public void close() {
		server.stop(0);
	}

}
