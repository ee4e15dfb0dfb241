package com.framework.platform;

import com.alibaba.fastjson.JSON;
import com.framework.common.utils.JsonUtils;
import com.cylatro.common.entity.ResultBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the task platform that executors report to. It serves on 127.0.0.1 at the port
 * given, prints each POST (path, then body) and answers with a ResultBean; on /component/api its
 * data is the posted message's data. It runs until stopped.
 */
public class PlatformServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/component/report", PlatformServer::answer);
		server.createContext("/component-report-test", PlatformServer::answer);
		server.createContext("/component/api", PlatformServer::answer);
		server.start();
		System.out.println("Platform stand-in on http://127.0.0.1:" + args[0]);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println("POST " + path);
		System.out.println(body);
		ResultBean<Object> result = new ResultBean<Object>();
		result.setCode(200);
		result.setMessage("OK");
		if (path.equals("/component/api")) {
			result.setData(JSON.parseObject(body).get("data"));
		}
		byte[] answer = JsonUtils.serial(result).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

}
