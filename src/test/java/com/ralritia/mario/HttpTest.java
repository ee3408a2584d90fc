/*
 * Starts an HTTP server on a local port before each test and checks Response and Webservice
 * against it; every request's method, Language header and body is recorded, so a test can check
 * what was sent as well as how replies and failures are handled.
 */
package com.ralritia.mario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

	HttpServer server;
	String url;
	final List<String> requests = new ArrayList<String>();

	/** Answers /fail with 500, and any other path with the body its name gives, after the request it got. */
	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; url is then built from the port the server
		// actually got.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// A request without a Language header records the word null, as getFirst returns null.
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Language") + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// /object and /array answer with JSON, and any other path with "got " and the path,
			// e.g. "got /post".
			byte[] body = (path.equals("/object") ? "{\"a\":1}" : path.equals("/array") ? "[1,2]" : "got " + path)
					.getBytes(StandardCharsets.UTF_8);
			// The length comes from the encoded bytes, so the client reads exactly the body.
			exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	ArrayList<NameValuePair> pairs() {
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("name", "a b"));
		pairs.add(new BasicNameValuePair("id", "7"));
		return pairs;
	}

	@Test
	public void responseSendsRequestsAndFallsBack() {
		Response response = new Response(url + "/post", pairs());
		response.setResponse("fallback");
		assertEquals("got /post", response.getPostResponse());
		assertEquals("got /post", response.getReviewResponse());
		response.setUrl(url + "/get");
		assertEquals("got /get", response.getGetResponse());
		// The requests show both POST calls send the pairs form-encoded, with "a b" as a+b, that
		// only getReviewResponse sends Language en-US, and that the GET has an empty body.
		assertEquals("[POST null name=a+b&id=7, POST en-US name=a+b&id=7, GET null ]", requests.toString());

		response.setUrl(url + "/fail");
		// A 500 reply makes getPostResponse return the value given to setResponse.
		assertEquals("fallback", response.getPostResponse());
		// With the server stopped the connection fails, and getGetResponse also falls back.
		server.stop(0);
		response.setUrl(url + "/get");
		assertEquals("fallback", response.getGetResponse());
	}

	@Test
	public void webserviceReadsJsonOrGivesNull() throws Exception {
		assertEquals(1, Webservice.getObjectFromPost(url + "/object", pairs()).getInt("a"));
		assertEquals(2, Webservice.getArrayFromPost(url + "/array", pairs()).getInt(1));
		// A reply of the wrong JSON shape gives null rather than an exception.
		assertNull(Webservice.getObjectFromPost(url + "/text", pairs()));
		assertNull(Webservice.getArrayFromPost(url + "/object", pairs()));
		assertEquals("POST null name=a+b&id=7", requests.get(0));
	}
}
