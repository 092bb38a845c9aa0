package fake.callandsms.simulator.ad;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import fake.callandsms.simulator.kop.Splash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A real HTTP server on this machine serving the ad server stand-in's ad file (/ad), a PNG (/img)
 * and an echo of each request's body (/echo); the app's ad address points at it.
 */
public class AdFixture {

	public static final String AD_HTML = "Test ad from the ad server stand-in";
	static HttpServer server;
	public static volatile int adRequests;
	static volatile String lastUserAgent;

	public static String url(String path) throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
			server.createContext("/ad", exchange -> {
				adRequests++;
				reply(exchange, Files.readAllBytes(Path.of("stubs", "ad.json")));
			});
			server.createContext("/img", exchange -> reply(exchange,
					Files.readAllBytes(Path.of("src/main/res/drawable/checked.png"))));
			server.createContext("/echo", exchange -> {
				lastUserAgent = exchange.getRequestHeaders().getFirst("User-Agent");
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try (InputStream in = exchange.getRequestBody()) {
					in.transferTo(body);
				}
				reply(exchange, ("got\n" + body).getBytes());
			});
			server.start();
		}
		return "http://localhost:" + server.getAddress().getPort() + path;
	}

	private static void reply(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** A fresh ad manager, pointed at this server. */
	public static void reset() throws Exception {
		Manage_Ad.instance = null;
		adRequests = 0;
		Splash.AD_SERVER_URL = url("/ad");
	}

	/** Runs the main looper until the condition holds, for five seconds at most. */
	public static void await(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("condition not reached in time", condition.getAsBoolean());
	}
}
