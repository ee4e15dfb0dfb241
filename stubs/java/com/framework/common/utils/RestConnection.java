/*
 * Each post blocks until the reply arrives; I/O errors and interruptions surface as unchecked
 * exceptions, the interrupt flag restored.
 */
package com.framework.common.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the framework's utils: posts JSON to one URL with the JDK's HTTP client.
 */
public class RestConnection {

	private HttpClient client = HttpClient.newHttpClient();

	private URI uri;

	public RestConnection(String url) {
		this.uri = URI.create(url);
	}

	/**
	 * Returns the response body.
	 */
	public String doPostJson(String json, Map<String, String> headers) {
		HttpRequest.Builder builder = HttpRequest.newBuilder(uri).header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8));
		if (headers != null) {
			headers.forEach(builder::header);
		}
		try {
			return client.send(builder.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
	}

}
