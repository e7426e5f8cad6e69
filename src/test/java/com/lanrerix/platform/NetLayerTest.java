/*
 * Checks how the request layer reports failures: a stopped server and a reply that is not JSON
 * both come back as results with code -1 and an explaining msg rather than as exceptions, while a
 * code the server itself sends, such as -9 for a missing token, is passed through unchanged.
 */
package com.lanrerix.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrerix.ShopTestCase;
import com.lanrerix.platform.request.user.RequestUser;
import com.lanrerix.platform.request.user.data.ReauestUserItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;

public class NetLayerTest extends ShopTestCase {

	private ReauestUserItem requestUser() throws Exception {
		return send(RequestUser::new, q -> {
		});
	}

	@Test
	public void anUnreachableServerGivesAFailedResult() throws Exception {
		login();
		// With nothing listening the request fails at the connection.
		server.stop();
		ReauestUserItem r = requestUser();
		assertEquals(-1, r.code);
		assertTrue(r.msg, r.msg.startsWith("网络请求失败"));
	}

	@Test
	public void aReplyThatIsNotJsonGivesAFailedResult() throws Exception {
		// Port 0 lets the system choose a free port, read back through getAddress.
		HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		html.createContext("/", exchange -> {
			byte[] body = "<html>维护中</html>".getBytes("UTF-8");
			// The length must be the UTF-8 byte count, not the character count, since each Chinese
			// character takes three bytes.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		html.start();
		System.setProperty("http.proxyPort", String.valueOf(html.getAddress().getPort()));
		ReauestUserItem r = requestUser();
		html.stop(0);
		assertEquals(-1, r.code);
		assertTrue(r.msg, r.msg.contains("JSON"));
	}

	@Test
	public void aRefusedTokenComesBackAsTheServersCode() throws Exception {
		// No login() here, so the request carries no token.
		ReauestUserItem r = requestUser();
		assertEquals(-9, r.code);
		assertEquals("请先登录", r.msg);
	}
}
