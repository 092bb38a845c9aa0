// Stand-in for the app's ad server, an outside service that is not rebuilt here. It serves the one
// ad in the data file beside it (stubs/ad.json) at http://localhost:PORT/ad, which is where the
// app's setting Splash.AD_SERVER_URL points. Run from the project's root: java stubs/AdServer.java [PORT]
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		Path adFile = Path.of("stubs", "ad.json");
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/ad", exchange -> {
			byte[] body = Files.readAllBytes(adFile);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("ad server stand-in: http://localhost:" + port + "/ad");
	}
}
