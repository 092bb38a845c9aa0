/*
 * Lets the user set up a delayed fake SMS by entering a sender name and message text and choosing
 * one of ten delays. Clicking a delay row calls layoutClick, which stores the delay in time and
 * sets isTimeSet; the send button checks both fields and the inputs. The send button saves the
 * name and text through MyPreferences, sets an RTC_WAKEUP alarm that broadcasts to SMSReceiver,
 * and closes the activity. onResume and onPause switch the Manage_Ad instance between foreground
 * and background.
 */
package fake.callandsms.simulator.kop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fake.callandsms.simulator.ad.Manage_Ad;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class FakeSMSActivity extends Activity {

    /**
     * Delay in milliseconds set by layoutClick. It is 0 until a row is clicked, but isTimeSet
     * blocks scheduling before then.
     */
    int time = 0;
      EditText etName, etSMS;
    String name, SMSText;
  
    /**
     * Set true by any delay row click and never cleared; the send button needs it before
     * scheduling.
     */
    boolean isTimeSet;
    Typeface appFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fake_sms);
        new Splash().Adcounter(this);
        new Splash().showAppSlider(this);
        ImageView makeSMS;
        makeSMS     = (ImageView) findViewById(R.id.ivMakeSMS);
        etName      = (EditText) findViewById(R.id.etName);
        etSMS       = (EditText) findViewById(R.id.etSMS);

        makeSMS.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                name = etName.getText().toString();
                SMSText = etSMS.getText().toString();

                // Validation runs in order (name, then text, then delay) and stops at the first
                // missing item with a toast, without scheduling.
                if (name.length() == 0) {
                    Toast.makeText(FakeSMSActivity.this, "Please Enter Sender Name", Toast.LENGTH_SHORT).show();
                } else if (SMSText.length() == 0) {
                    Toast.makeText(FakeSMSActivity.this, "Please Enter SMS Text", Toast.LENGTH_SHORT).show();
                } else if (!isTimeSet) {
                    Toast.makeText(FakeSMSActivity.this, "Please select time", Toast.LENGTH_SHORT).show();
                } else {
                    // Sender name and text are stored before the alarm is set, since this activity
                    // finishes immediately and cannot hold them until delivery.
                    MyPreferences prefs = new MyPreferences(FakeSMSActivity.this);
                    prefs.setName(FakeSMSActivity.this, name);
                    prefs.setSMSText(FakeSMSActivity.this, SMSText);

                    // Wall-clock fire time. For example, choosing the 5-minute row (300000 ms) at
                    // T ms fires at T + 300000.
                    long when = time + System.currentTimeMillis();
                    Intent intent = new Intent(FakeSMSActivity.this, SMSReceiver.class);
                    // Request code 0 with FLAG_CANCEL_CURRENT cancels any existing matching
                    // PendingIntent for SMSReceiver, so a new schedule replaces a pending one.
                    PendingIntent pintent = PendingIntent.getBroadcast(FakeSMSActivity.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                    // From KitKat on, setExact keeps delivery at the chosen time, since set() may
                    // be deferred for batching. RTC_WAKEUP wakes the device.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, when, pintent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, when, pintent);
                    }

                    // Closes the screen once the alarm is set; the message is delivered later by
                    // the broadcast.
                    finish();
                }
            }
        });

        LinearLayout layout15Sec;
        LinearLayout layout30Sec;
        LinearLayout layout1Min;
        LinearLayout layout2Min;
        LinearLayout layout5Min;
        LinearLayout layout10Min;
        LinearLayout layout20Min;
        LinearLayout layout30Min;
        LinearLayout layout1Hour;
        LinearLayout layout2Hours;

        ImageView iv15Sec;
        ImageView iv30Sec;
        ImageView iv1Min;
        ImageView iv2Min;
        ImageView iv5Min;
        ImageView iv10Min;
        ImageView iv20Min;
        ImageView iv30Min;
        ImageView iv1Hour;
        ImageView iv2Hours;

        // Find Layouts
        layout15Sec = (LinearLayout)findViewById(R.id.layout15Sec);
        layout30Sec = (LinearLayout)findViewById(R.id.layout30Sec);
        layout1Min  = (LinearLayout)findViewById(R.id.layout1Min);
        layout2Min  = (LinearLayout)findViewById(R.id.layout2Min);
        layout5Min  = (LinearLayout)findViewById(R.id.layout5Min);
        layout10Min = (LinearLayout)findViewById(R.id.layout10Min);
        layout20Min = (LinearLayout)findViewById(R.id.layout20Min);
        layout30Min = (LinearLayout)findViewById(R.id.layout30Min);
        layout1Hour = (LinearLayout)findViewById(R.id.layout1Hour);
        layout2Hours = (LinearLayout)findViewById(R.id.layout2Hour);

        // Find Images
        iv15Sec = (ImageView)findViewById(R.id.iv15Sec);
        iv30Sec = (ImageView)findViewById(R.id.iv30Sec);
        iv1Min  = (ImageView)findViewById(R.id.iv1Min);
        iv2Min  = (ImageView)findViewById(R.id.iv2Min);
        iv5Min  = (ImageView)findViewById(R.id.iv5Min);
        iv10Min = (ImageView)findViewById(R.id.iv10Min);
        iv20Min = (ImageView)findViewById(R.id.iv20Min);
        iv30Min = (ImageView)findViewById(R.id.iv30Min);
        iv1Hour = (ImageView)findViewById(R.id.iv1Hour);
        iv2Hours = (ImageView)findViewById(R.id.iv2Hours);

        // Put Images to the ImageView List
        final List<ImageView> listImageView = new ArrayList<>();
        listImageView.add(iv15Sec);
        listImageView.add(iv30Sec);
        listImageView.add(iv1Min);
        listImageView.add(iv2Min);
        listImageView.add(iv5Min);
        listImageView.add(iv10Min);
        listImageView.add(iv20Min);
        listImageView.add(iv30Min);
        listImageView.add(iv1Hour);
        listImageView.add(iv2Hours);

        // Put Layouts to the LinearLayout List
        List<LinearLayout> listLayout = new ArrayList<>();
        listLayout.add(layout15Sec);
        listLayout.add(layout30Sec);
        listLayout.add(layout1Min);
        listLayout.add(layout2Min);
        listLayout.add(layout5Min);
        listLayout.add(layout10Min);
        listLayout.add(layout20Min);
        listLayout.add(layout30Min);
        listLayout.add(layout1Hour);
        listLayout.add(layout2Hours);

        // Clicking a layout selects its delay
        for (int i = 0; i < listLayout.size(); i++) {
            LinearLayout linearLayout = listLayout.get(i);
            // The captured final copy gives each listener its own index rather than the loop
            // counter's final value.
            final int position = i;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isTimeSet = true;
                    layoutClick(listImageView, position);
                }
            });
        }

        // Loads the asset font once and applies it to the headers, both inputs and the ten delay
        // labels.
        appFont = Typeface.createFromAsset(getAssets(), "amaranth.otf");
        TextView tvFakeSMSHeader, tvSelectTime;
        tvFakeSMSHeader = (TextView) findViewById(R.id.tvFakeSMSHeader);
        tvSelectTime = (TextView) findViewById(R.id.tvSelectTime);
        tvFakeSMSHeader.setTypeface(appFont);
        tvSelectTime.setTypeface(appFont);
        etName.setTypeface(appFont);
        etSMS.setTypeface(appFont);

        TextView tv15Seconds, tv30Seconds, tv1Minute, tv2Minutes, tv5Minutes, tv10Minutes, tv20Minutes, tv30Minutes, tv1Hour, tv2Hours;
        tv15Seconds = (TextView) findViewById(R.id.tv15Seconds);
        tv30Seconds = (TextView) findViewById(R.id.tv30Seconds);
        tv1Minute = (TextView) findViewById(R.id.tv1Minute);
        tv2Minutes = (TextView) findViewById(R.id.tv2Minutes);
        tv5Minutes = (TextView) findViewById(R.id.tv5Minutes);
        tv10Minutes = (TextView) findViewById(R.id.tv10Minutes);
        tv20Minutes = (TextView) findViewById(R.id.tv20Minutes);
        tv30Minutes = (TextView) findViewById(R.id.tv30Minutes);
        tv1Hour = (TextView) findViewById(R.id.tv1Hour);
        tv2Hours = (TextView) findViewById(R.id.tv2Hours);

        tv15Seconds.setTypeface(appFont);
        tv30Seconds.setTypeface(appFont);
        tv1Minute.setTypeface(appFont);
        tv2Minutes.setTypeface(appFont);
        tv5Minutes.setTypeface(appFont);
        tv10Minutes.setTypeface(appFont);
        tv20Minutes.setTypeface(appFont);
        tv30Minutes.setTypeface(appFont);
        tv1Hour.setTypeface(appFont);
        tv2Hours.setTypeface(appFont);
    }
    /**
     * Same selection logic as the call screen. It marks the row at position checked, stores its
     * delay in time, and unchecks the others. For example, position 8 gives 3600000 ms (1 hour).
     * time is set only for a position within 0..9.
     */
    public void layoutClick(List<ImageView> list, int position) {
        List<Integer> timeList = new ArrayList<>();
        timeList.add(15000);
        timeList.add(30000);
        timeList.add(60000);
        timeList.add(120000);
        timeList.add(300000);
        timeList.add(600000);
        timeList.add(1200000);
        timeList.add(1800000);
        timeList.add(3600000);
        timeList.add(3600000*2);

        for (int i = 0; i < list.size(); i++) {
            ImageView imgView = list.get(i);
            if (i == position) {
                imgView.setImageResource(R.drawable.checked);
                time = timeList.get(position);
            } else {
                imgView.setImageResource(R.drawable.unchecked);
            }
        }
    }
    @Override
    protected void onResume() {
        // Marks ads as foreground, enables them and shows one. This runs before super.onResume
        // here.
        Manage_Ad.getAdInstanceManage_Ad(this).isBackground(false);
        Manage_Ad.getAdInstanceManage_Ad(this).showAds(true);
        Manage_Ad.getAdInstanceManage_Ad(this).showAdvertisementNow();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Marks ads as background and disables them before the activity pauses.
        Manage_Ad.getAdInstanceManage_Ad(this).isBackground(true);
        Manage_Ad.getAdInstanceManage_Ad(this).showAds(false);
        super.onPause();
    }
}
