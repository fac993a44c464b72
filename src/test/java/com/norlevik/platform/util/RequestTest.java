/*
 * Checks the Request helpers. The builders are expected to pair each request id with the web
 * service URL and a form made of act plus one argument. requestPost is run against a throwaway
 * local HTTP server. It must post the client id as a single URL-encoded jsons field, then load the
 * reply into the WebView on the main thread with the posted URL as base. When the connection
 * fails, nothing may be loaded.
 */
package com.norlevik.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
	@Test
	public void buildersGiveIdUrlAndForm() {
		// The expected strings fix both the field names and their order in nameValuePairs.
		Request img = Request.requestImg(7, "AAEC");
		assertEquals(Request.REQUEST_IMG_STREAM, img.reqID);
		assertEquals(Constant.webservice_url, img.url);
		assertEquals("[act=upload_img, user_id=7, photo_stream=AAEC]", img.nameValuePairs.toString());
		Request status = Request.requestStatus("A1");
		// The status request reuses REQUEST_PAY as its id and act=pay, while the pay-parameters
		// request has its own id and act=pay_info.
		assertEquals(Request.REQUEST_PAY, status.reqID);
		assertEquals(Constant.webservice_url, status.url);
		assertEquals("[act=pay, order_id=A1]", status.nameValuePairs.toString());
		Request params = Request.requestPayParams("A1");
		assertEquals(Request.REQUEST_PAY_PARAMS, params.reqID);
		assertEquals(Constant.webservice_url, params.url);
		assertEquals("[act=pay_info, order_id=A1]", params.nameValuePairs.toString());
	}

	@Test
	public void requestPostLoadsPortalPage() throws Exception {
		AtomicReference<String> form = new AtomicReference<String>();
		// Port 0 lets the system pick a free port, which is read back below to build the URL. A
		// backlog of 0 means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The handler runs on the server's own thread, so the AtomicReference carries the body
			// back to the test. The body is decoded first so the assertion compares plain
			// jsons=... text, not percent-encoded text.
			form.set(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
			byte[] page = "<p>门户</p>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/android.php";
			AtomicReference<Thread> loadedOn = new AtomicReference<Thread>();
			// Records which thread loads the page, because the shadow records only what was
			// loaded, not where.
			WebView webView = new WebView(RuntimeEnvironment.getApplication()) {
				@Override
				public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
					loadedOn.set(Thread.currentThread());
					super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
				}
			};
			// The reply may arrive on another thread and be posted back, so the result is polled
			// for below.
			Request.requestPost(webView, url, Constant.cli_id);
			ShadowWebView.LoadDataWithBaseURL loaded = null;
			// Polls for up to 100 rounds of 50 ms, about 5 seconds. Each round idles the paused
			// main looper so that a load posted to it can run.
			for (int i = 0; i < 100 && loaded == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
				loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
			}
			// In Robolectric the main looper's thread is the test thread, so this proves the load
			// went through the main looper and not the server-facing thread.
			assertEquals(Looper.getMainLooper().getThread(), loadedOn.get());
			// Constant.cli_id is expected to serialise into one JSON object under the jsons field.
			assertEquals("jsons={\"cli_id\":\"gdba\"}", form.get());
			assertEquals(url, loaded.baseUrl);
			assertEquals("<p>门户</p>", loaded.data);
		} finally {
			// Stopped with no delay inside finally, so a failed assertion does not leave the port
			// bound.
			server.stop(0);
		}
	}

	@Test
	public void failedPostLoadsNothing() throws Exception {
		WebView webView = new WebView(RuntimeEnvironment.getApplication());
		// Nothing is expected to listen on local port 1, so the connection fails.
		Request.requestPost(webView, "http://127.0.0.1:1/android.php", Constant.cli_id);
		// About one second of idling gives any failure callback time to be posted and run.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A failed request must leave the WebView with nothing loaded, not even empty data.
		assertNull(shadowOf(webView).getLastLoadDataWithBaseURL());
	}
}
