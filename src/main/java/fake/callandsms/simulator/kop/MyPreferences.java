/*
 * Wraps one SharedPreferences file that stores the fake caller's phone number, the caller name and
 * the SMS text as strings. A single editor is created in the constructor and reused by every
 * setter, and each setter commits at once.
 */
package fake.callandsms.simulator.kop;

import android.content.Context;
import android.content.SharedPreferences;

class MyPreferences {
	
	public static final String PREF_NAME = "";

	public static final int MODE = Context.MODE_PRIVATE;

	public static String phoneNoKey = "PHONENO", callerNameKey = "NAME", SMSKey = "SMSSTRING";

	SharedPreferences sharedPreference;

	SharedPreferences.Editor preferenceEditor;

	Context context;

	/**
	 * Opens the preferences and creates the editor once. Getters read this same instance, so they
	 * see values already committed.
	 */
	public MyPreferences(Context context) {
		this.context = context;
		sharedPreference = getPreferences(context);
		preferenceEditor = sharedPreference.edit();
	}

	/**
	 * Static, so the same file can be opened without creating an instance.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, MODE);
	}

	public void setPhoneNo(Context context, String phNumber){
		preferenceEditor.putString(phoneNoKey, phNumber).commit();
	}

	public String getPhoneNo(Context context) {
		// Returns "0" when no number has been saved.
		return sharedPreference.getString(phoneNoKey, "0");
	}

	public void setName(Context context, String callerName){
		preferenceEditor.putString(callerNameKey, callerName).commit();
	}
	public String getName(Context context) {
		return sharedPreference.getString(callerNameKey, "");
	}

	public void setSMSText(Context context, String SMSText){
		preferenceEditor.putString(SMSKey, SMSText).commit();
	}
	public String getSMSText(Context context) {
		return sharedPreference.getString(SMSKey, "");
	}

}
