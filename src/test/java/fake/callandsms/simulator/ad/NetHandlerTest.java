/*
 * Tests NetHandler's four request helpers against AdFixture's local server: text, a PNG image, a
 * GET and a form POST. They check the User-Agent the helpers send and that each helper returns
 * null when nothing listens on the port.
 */
package fake.callandsms.simulator.ad;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import fake.callandsms.simulator.kop.Splash;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class NetHandlerTest {

	@Before
	public void setUp() throws Exception {
		AdFixture.reset();
	}

	@Test
	public void fourCallsFetchTextImageGetAndPostWithTheAppsUserAgent() throws Exception {
		// The fetched text is compared with the ad file with its line breaks removed, because the
		// helper returns the body without them.
		String ad = Files.readString(Path.of("stubs", "ad.json")).replace("\n", "");
		assertEquals(ad, NetHandler.getApplicationDataFromWebUrl(AdFixture.url("/ad")));

		Bitmap image = NetHandler.getAdvertisementImageFromWebUrl(AdFixture.url("/img"));
		// The served PNG decodes to a bitmap 32 pixels wide.
		assertEquals(32, image.getWidth());

		AdFixture.lastUserAgent = null;
		// The echo server answers, yet this helper returns null; only the header it sent is
		// checked.
		assertNull(NetHandler.get_DataFromWebUrl2(AdFixture.url("/echo")));
		assertEquals(Splash.AD_USERAGENT_STRING, AdFixture.lastUserAgent);

		HashMap<String, String> form = new HashMap<>();
		form.put("name", "Ann Lee");
		// The echo reply is "got\n" plus the body, and the expected value has no newline. The form
		// is URL-encoded with the space as '+'.
		assertEquals("gotname=Ann+Lee", NetHandler.sendAppPostDataString(AdFixture.url("/echo"), form));
		assertEquals(Splash.AD_USERAGENT_STRING, AdFixture.lastUserAgent);
	}

	@Test
	public void eachCallGivesNullWhenTheServerCannotBeReached() throws Exception {
		String closed;
		// Port 0 takes a free port; closing the socket leaves a port with nothing listening, so
		// each connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = "http://localhost:" + socket.getLocalPort() + "/ad";
		}
		assertNull(NetHandler.getApplicationDataFromWebUrl(closed));
		assertNull(NetHandler.getAdvertisementImageFromWebUrl(closed));
		assertNull(NetHandler.get_DataFromWebUrl2(closed));
		assertNull(NetHandler.sendAppPostDataString(closed, new HashMap<String, String>()));
	}
}
