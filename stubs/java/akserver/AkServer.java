// Stand-in for the game's AK server: sdkframe.php's init, login and pay, on 127.0.0.1.
package akserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AkServer {
	public static String start(final String appId) throws IOException {
		final Map<String, String> uids = new HashMap<String, String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/sdkframe.php", new HttpHandler() {
			private int orders;

			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> q = new HashMap<String, String>();
				for (String pair : exchange.getRequestURI().getRawQuery().split("&"))
					q.put(pair.replaceAll("=.*", ""), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), "UTF-8"));
				String act = q.get("act"), token = q.get("token"), data = null;
				if ("init".equals(act)) {
					data = "{\"appid\":\"" + appId + "\",\"appkey\":\"" + UUID.randomUUID() + "\"}";
				} else if ("login".equals(act) && token != null && !token.isEmpty()) {
					if (!uids.containsKey(token))
						uids.put(token, String.valueOf(10001 + uids.size()));
					data = String.format("{\"uid\":\"%s\",\"account\":\"player%1$s\"}", uids.get(token));
				} else if ("pay".equals(act) && uids.containsValue(q.get("uid"))) {
					data = "{\"orderid\":\"AK" + ++orders + "\"}";
				}
				byte[] body = (data == null ? "{\"code\":1,\"msg\":\"refused\"}" : "{\"code\":0,\"data\":" + data + "}")
						.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
}
