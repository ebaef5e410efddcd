package com.gartetor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

/**
 * Stand-in for the api.app.example server, which can't be had here. It answers school4One.jspx,
 * the banner list and a user's subscription list from stubs/server/api-data.properties, picked by
 * the request's parameters; /opac/ addresses redirect to /opac/home, and /images/ answers a plain
 * PNG. Runs reach it as their HTTP proxy on a free loopback port (see useAsProxy).
 */
public class ApiServer implements HttpHandler {
	private final Properties data = new Properties();
	private final HttpServer server;

	public ApiServer() throws Exception {
		try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/server/api-data.properties"), "UTF-8")) {
			data.load(in);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Points the JVM's HTTP proxy at this server, so the app's fixed addresses reach it. */
	public ApiServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String type = "application/json; charset=utf-8";
		byte[] body;
		if (path.endsWith("/school4One.jspx")) {
			body = data.getProperty("school4One." + q.get("areaId") + "." + q.get("schoolId"),
					"{\"result\":0,\"msg\":\"没有该学校\"}").getBytes("UTF-8");
		} else if (path.endsWith("/banners.jspx")) {
			body = data.getProperty("banners." + q.get("unitId"), "[]").getBytes("UTF-8");
		} else if (path.endsWith("/userRss.jspx")) {
			body = data.getProperty("userRss." + q.get("unitId") + "." + q.get("userId"), "[]").getBytes("UTF-8");
		} else if (path.startsWith("/opac/") && !path.equals("/opac/home")) {
			exchange.getResponseHeaders().set("Location", "http://api.app.example/opac/home");
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
			return;
		} else if (path.startsWith("/images/")) {
			BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
			image.setRGB(0, 0, Color.ORANGE.getRGB());
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			type = "image/png";
			body = png.toByteArray();
		} else {
			body = "opac".getBytes("UTF-8");
			type = "text/plain";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
