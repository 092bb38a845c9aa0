/*
 * Tests NetworkConnection's answers for a faked active network. A helper sets the application's
 * ConnectivityManager shadow to a built NetworkInfo, or to null for no network. The checks cover
 * connected, wifi, mobile, fast and the type label, then the label for each network class given as
 * a type and subtype.
 */
package fake.callandsms.simulator.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectionTest {

	private static Context phoneOn(NetworkInfo network) {
		Context context = RuntimeEnvironment.getApplication();
		// The static checks are expected to read this same ConnectivityManager, so the next call
		// sees the network set here.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
		return context;
	}

	private static NetworkInfo network(NetworkInfo.DetailedState state, int type, int subType) {
		// The arguments are detailed state, type, subtype, available and connected; the connected
		// flag is true only for the CONNECTED state, so state and flag agree.
		return ShadowNetworkInfo.newInstance(state, type, subType, true, state == NetworkInfo.DetailedState.CONNECTED);
	}

	@Test
	public void tellsConnectedWifiMobileFastAndTheTypeLabel() {
		Context wifi = phoneOn(network(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0));
		assertTrue(NetworkConnection.isInternetConnected(wifi));
		assertTrue(NetworkConnection.isWifiConnected(wifi));
		assertFalse(NetworkConnection.isMobileDataConnected(wifi));
		// Wifi counts as fast, and its label is "wifi" whatever the subtype.
		assertTrue(NetworkConnection.isFastConnected(wifi));
		assertEquals("wifi", NetworkConnection.ConnectedType(wifi));

		Context edge = phoneOn(network(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
		assertTrue(NetworkConnection.isMobileDataConnected(edge));
		assertFalse(NetworkConnection.isWifiConnected(edge));
		// EDGE is mobile but not fast, and it is labelled "2G".
		assertFalse(NetworkConnection.isFastConnected(edge));
		assertEquals("2G", NetworkConnection.ConnectedType(edge));
	}

	@Test
	public void noOrDisconnectedNetworkIsOfflineAndNA() {
		for (NetworkInfo none : new NetworkInfo[]{null,
				network(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0)}) {
			Context offline = phoneOn(none);
			assertFalse(NetworkConnection.isInternetConnected(offline));
			assertFalse(NetworkConnection.isWifiConnected(offline));
			assertFalse(NetworkConnection.isMobileDataConnected(offline));
			assertFalse(NetworkConnection.isFastConnected(offline));
			assertEquals("NA", NetworkConnection.ConnectedType(offline));
		}
	}

	@Test
	public void eachNetworkClassGetsItsLabel() {
		int mobile = ConnectivityManager.TYPE_MOBILE;
		assertEquals("wifi", NetworkConnection.ConnectionType(ConnectivityManager.TYPE_WIFI, 0));
		// IDEN maps to 2G, HSPA to 3G and LTE to 4G; an unknown subtype gives "NA".
		assertEquals("2G", NetworkConnection.ConnectionType(mobile, TelephonyManager.NETWORK_TYPE_IDEN));
		assertEquals("3G", NetworkConnection.ConnectionType(mobile, TelephonyManager.NETWORK_TYPE_HSPA));
		assertEquals("4G", NetworkConnection.ConnectionType(mobile, TelephonyManager.NETWORK_TYPE_LTE));
		assertEquals("NA", NetworkConnection.ConnectionType(mobile, TelephonyManager.NETWORK_TYPE_UNKNOWN));
		// Ethernet with an LTE subtype still gives "NA", so the subtype is read only for the
		// mobile type.
		assertEquals("NA", NetworkConnection.ConnectionType(ConnectivityManager.TYPE_ETHERNET, TelephonyManager.NETWORK_TYPE_LTE));
	}
}
