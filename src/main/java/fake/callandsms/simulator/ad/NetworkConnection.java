package fake.callandsms.simulator.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Static helpers that read the active network from ConnectivityManager.
 */
public class NetworkConnection {

	/**
	 * 
	 * @param context Context
	 * @return NetworkInfo, if not connected than null
	 */
	public static NetworkInfo getNetworkConnectionInformation(Context context) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when there is no default network, which is why every caller checks for null
		// first.
		return connectivityManager.getActiveNetworkInfo();
	}

	// Validate the network connection is available or not
	/**
	 * 
	 * @param context Context
	 * @return boolean ,connectedOff =True or false
	 */
	public static boolean isInternetConnected(Context context) {
		NetworkInfo networkInfo = getNetworkConnectionInformation(context);
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		else
			return false;
	}

	/**
	 * Validate the network connection is wifi or not
	 * 
	 * @param context Context
	 * @return boolean ,connectedOff =True or false
	 */

	public static boolean isWifiConnected(Context context) {
		NetworkInfo networkInfo = getNetworkConnectionInformation(context);
		if (networkInfo != null && networkInfo.isConnected()
				&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Validate the network connection is MobileData or not
	 * 
	 * @param context Context
	 * @return boolean , connectedOff =True or false
	 */
	public static boolean isMobileDataConnected(Context context) {
		NetworkInfo networkInfo = getNetworkConnectionInformation(context);
		if (networkInfo != null && networkInfo.isConnected()
				&& networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Validate the network connection is fast or not
	 * 
	 * @param context Context
	 * @return boolean , Fast Connection=True or false
	 */

	@SuppressLint("NewApi")
	public static boolean isFastConnected(Context context) {
		NetworkInfo networkInfo = getNetworkConnectionInformation(context);
		// isConnected is checked first, so the subtype is only judged for a live connection.
		if (networkInfo != null && networkInfo.isConnected()
				&& isFastConnection(networkInfo.getType(),
						networkInfo.getSubtype(), context)) {

			return true;

		} else {

			return false;
		}
	}

	/**
	 * Send the connected type values
	 * 
	 * @param context
	 *            Context
	 * @return String , connectedOff =2G or 3G or 4G and so on
	 */
	public static String ConnectedType(Context context) {
		// Returns "NA" when there is no network or it is not connected; otherwise returns the
		// label from ConnectionType.
		NetworkInfo networkInfo = getNetworkConnectionInformation(context);
		if (networkInfo != null) {
			if (networkInfo.isConnected()) {

				return ConnectionType(networkInfo.getType(),
						networkInfo.getSubtype());

			} else {
				return "NA";

			}
		} else {
			return "NA";
		}
	}

	/**
	 * Validate the network connection is fast for different telecom type
	 * 
	 * @param type
	 *            Int
	 * @param subType
	 *            Int
	 * @param context
	 *            Context
	 * @return boolean , Fast Connection=True or false
	 */
	public static boolean isFastConnection(int type, int subType,
			Context context) {
		// Wi-Fi always counts as fast. Every other type, not only mobile, is judged by its subtype
		// alone.
		if (type == ConnectivityManager.TYPE_WIFI)
			return true;
		else {
			// Logs each subtype that is checked, at verbose level.
			Log.v("**************************SubType:", "Subtype:" + subType);
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT: // ~ 50-100 kbps
				return false;
			case TelephonyManager.NETWORK_TYPE_CDMA: // ~ 14-64 kbps
				return false;
			case TelephonyManager.NETWORK_TYPE_EDGE: // ~ 50-100 kbps
				return false;
			case TelephonyManager.NETWORK_TYPE_EVDO_0: // ~ 400-1000 kbps
				return true;
			case TelephonyManager.NETWORK_TYPE_EVDO_A: // ~ 600-1400 kbps
				return true;
			case TelephonyManager.NETWORK_TYPE_GPRS: // ~ 100 kbps
				return false;
			case TelephonyManager.NETWORK_TYPE_HSDPA: // ~ 2-14 Mbps
				return true;
			case TelephonyManager.NETWORK_TYPE_HSPA: // ~ 700-1700 kbps
				return true;
			case TelephonyManager.NETWORK_TYPE_HSUPA: // ~ 1-23 Mbps
				return true;
			case TelephonyManager.NETWORK_TYPE_UMTS: // ~ 400-7000 kbps
				return true;
			case TelephonyManager.NETWORK_TYPE_EHRPD: // ~ 1-2 Mbps
				return true;
			case TelephonyManager.NETWORK_TYPE_EVDO_B: // ~ 5 Mbps
				return true;
			case TelephonyManager.NETWORK_TYPE_HSPAP: // ~ 10-20 Mbps
				return true;
			case TelephonyManager.NETWORK_TYPE_IDEN: // ~25 kbps
				return false;
			case TelephonyManager.NETWORK_TYPE_LTE: // ~ 10+ Mbps
				return true;
			// Unknown subtypes, and any subtype not listed here, count as slow.
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			// NA
			default:
				return false;
			}
		}
	}

	/**
	 * Map the network type and subtype to a connection class
	 * 
	 * @param type
	 *            Int
	 * @param subType
	 *            Int
	 * @return String 2G or 3G and so on
	 */
	public static String ConnectionType(int type, int subType) {
		// Unlike isFastConnection, this checks for TYPE_MOBILE explicitly; any other non-Wi-Fi
		// type yields "NA".
		String sConnectionType = "NA";
		if (type == ConnectivityManager.TYPE_WIFI)
			sConnectionType = "wifi";
		else if (type == ConnectivityManager.TYPE_MOBILE) {
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				sConnectionType = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				sConnectionType = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				sConnectionType = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				sConnectionType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				sConnectionType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				sConnectionType = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				sConnectionType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				sConnectionType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				sConnectionType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				sConnectionType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				sConnectionType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				sConnectionType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				sConnectionType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				sConnectionType = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				sConnectionType = "4G";
				break;
			default:
				sConnectionType = "NA";

			}
		} else {
			sConnectionType = "NA";
		}
		return sConnectionType;

	}

}
