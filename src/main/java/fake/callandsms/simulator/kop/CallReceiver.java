/*
 * Whatever broadcast it receives, this receiver launches the simulated incoming-call screen in a
 * new task.
 */
package fake.callandsms.simulator.kop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallReceiver extends BroadcastReceiver {
	 @Override
	    public void onReceive(Context context, Intent intent) {

	        Intent callReceivedIntent = new Intent(context, CallReceivedActivity.class);
	        // This flag is needed when starting an activity from a context that is not an
	        // activity.
	        callReceivedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.getApplicationContext().startActivity(callReceivedIntent);

	    }
}
