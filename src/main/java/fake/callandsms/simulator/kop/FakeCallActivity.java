/*
 * Lets the user set up a delayed fake incoming call by entering a phone number and caller name,
 * either typed or filled from a picked contact, and choosing one of ten delays. Each delay row's
 * click handler calls layoutClick, which stores the delay in milliseconds in time and sets
 * isTimeSet; the call button reads both fields. When all inputs are present, the button saves the
 * name and number through MyPreferences, sets an RTC_WAKEUP alarm that broadcasts to CallReceiver,
 * and closes the activity. Picking a contact goes from pickContact to onActivityResult and then to
 * setContactNameAndNumber, which queries the contacts provider to fill both fields. onResume and
 * onPause switch the Manage_Ad instance between foreground and background.
 */
package fake.callandsms.simulator.kop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fake.callandsms.simulator.ad.Manage_Ad;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class FakeCallActivity extends Activity {

    /**
     * Holds the URI of the contact last returned by the picker; onActivityResult sets it and
     * setContactNameAndNumber reads it, so it must be set before that method runs.
     */
    Uri contactUri;
    String callerNameStr, phoneNum;
    EditText phoneNumber;
    EditText callerName;
    /**
     * Passed to startActivityForResult and matched in onActivityResult, so only the contact
     * picker's result fills the fields.
     */
    int REQUEST_CODE_PICK_CONTACTS = 1;
    /**
     * Delay in milliseconds, written only by layoutClick. It stays 0 until a delay row is clicked,
     * but the call button refuses to schedule while isTimeSet is false, so 0 is never used.
     */
    int time = 0;
    /**
     * Becomes true on the first click of any delay row and never goes back to false; the call
     * button needs it before scheduling.
     */
    boolean isTimeSet;
    Typeface appFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fake_call);
        new Splash().Adcounter(this);
        new Splash().showAppSlider(this);
        ImageView makeACall;
        phoneNumber = (EditText) findViewById(R.id.etPhoneNumber);
        callerName = (EditText) findViewById(R.id.etCallerName);
        makeACall = (ImageView) findViewById(R.id.ivMakeACall);

        Button pickContactButton = (Button) findViewById(R.id.button_pickContact);
        Button pickNameButton = (Button) findViewById(R.id.button_pickName);

        // Both buttons open the same picker, so either one fills both the name and the number
        // through onActivityResult.
        pickContactButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pickContact();
            }
        });

        pickNameButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pickContact();
            }
        });

        makeACall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                phoneNum = phoneNumber.getText().toString();
                callerNameStr = callerName.getText().toString();

                // The checks run in order and stop at the first failure: an empty number, then an
                // empty name, then no delay chosen. Each failure shows a toast and schedules
                // nothing.
                if (phoneNum.length() == 0) {
                    Toast.makeText(FakeCallActivity.this, "Please Enter Phone Number", Toast.LENGTH_SHORT).show();
                } else if (callerNameStr.length() == 0) {
                    Toast.makeText(FakeCallActivity.this, "Please Enter Caller Name", Toast.LENGTH_SHORT).show();
                } else if (!isTimeSet) {
                    Toast.makeText(FakeCallActivity.this, "Please select time", Toast.LENGTH_SHORT).show();
                } else {
                    // Name and number are stored through MyPreferences before the alarm is set,
                    // because this activity finishes right away and its fields are gone when the
                    // alarm fires.
                    MyPreferences sharedPreferences = new MyPreferences(FakeCallActivity.this);
                    sharedPreferences.setName(FakeCallActivity.this, callerNameStr);
                    sharedPreferences.setPhoneNo(FakeCallActivity.this, phoneNum);

                    // The alarm time is wall-clock time plus the chosen delay. For example, with
                    // the 30-second row chosen (time = 30000) at T ms, the alarm is set for T +
                    // 30000.
                    long when = time + System.currentTimeMillis();
                    Intent intent = new Intent(FakeCallActivity.this, CallReceiver.class);
                    // Request code 0 with FLAG_CANCEL_CURRENT cancels any existing matching
                    // PendingIntent for CallReceiver, so scheduling again replaces an earlier
                    // pending fake call instead of adding a second one.
                    PendingIntent pintent = PendingIntent.getBroadcast(FakeCallActivity.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                    // From KitKat on, set() may be batched and delivered late, so setExact keeps
                    // the call at the chosen second. RTC_WAKEUP wakes the device if it is asleep.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, when, pintent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, when, pintent);
                    }

                    // Closes the screen once the alarm is set; the call itself comes later from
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
        layout15Sec = (LinearLayout) findViewById(R.id.layout15Sec);
        layout30Sec = (LinearLayout) findViewById(R.id.layout30Sec);
        layout1Min = (LinearLayout) findViewById(R.id.layout1Min);
        layout2Min = (LinearLayout) findViewById(R.id.layout2Min);
        layout5Min = (LinearLayout) findViewById(R.id.layout5Min);
        layout10Min = (LinearLayout) findViewById(R.id.layout10Min);
        layout20Min = (LinearLayout) findViewById(R.id.layout20Min);
        layout30Min = (LinearLayout) findViewById(R.id.layout30Min);
        layout1Hour = (LinearLayout) findViewById(R.id.layout1Hour);
        layout2Hours = (LinearLayout) findViewById(R.id.layout2Hour);

        // Find Images
        iv15Sec = (ImageView) findViewById(R.id.iv15Sec);
        iv30Sec = (ImageView) findViewById(R.id.iv30Sec);
        iv1Min = (ImageView) findViewById(R.id.iv1Min);
        iv2Min = (ImageView) findViewById(R.id.iv2Min);
        iv5Min = (ImageView) findViewById(R.id.iv5Min);
        iv10Min = (ImageView) findViewById(R.id.iv10Min);
        iv20Min = (ImageView) findViewById(R.id.iv20Min);
        iv30Min = (ImageView) findViewById(R.id.iv30Min);
        iv1Hour = (ImageView) findViewById(R.id.iv1Hour);
        iv2Hours = (ImageView) findViewById(R.id.iv2Hours);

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
            // A final copy of i is captured, so each listener passes its own row index instead of
            // the loop's last value.
            final int position = i;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before layoutClick stores the delay, so after any row click
                    // both time and isTimeSet are ready for the call button.
                    isTimeSet = true;
                    layoutClick(listImageView, position);
                }
            });
        }

        // The font is loaded once from assets and applied to the headers, both input fields and
        // all ten delay labels.
        appFont = Typeface.createFromAsset(getAssets(), "amaranth.otf");
        TextView tvFakeCall = (TextView) findViewById(R.id.tvFakeCall);
        TextView tvSelectTime = (TextView) findViewById(R.id.tvSelectTime);
        tvFakeCall.setTypeface(appFont);
        tvSelectTime.setTypeface(appFont);
        phoneNumber.setTypeface(appFont);
        callerName.setTypeface(appFont);

        TextView tv15Seconds;
        TextView tv30Seconds;
        TextView tv1Minute;
        TextView tv2Minutes;
        TextView tv5Minutes;
        TextView tv10Minutes;
        TextView tv20Minutes;
        TextView tv30Minutes;
        TextView tv1Hour;
        TextView tv2Hours;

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
     * Builds a fixed table of ten delays in milliseconds, from 15 s to 2 h, then walks the image
     * list. It shows the checked drawable only at position, stores that delay in time, and
     * unchecks every other row. For example, position 2 gives 60000 ms (1 minute) and position 9
     * gives 3600000 * 2 = 7200000 ms (2 hours). position must fall within 0..9 for time to be set.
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
        timeList.add(3600000 * 2);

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

    /**
     * Starts the same contact picker as pickContact; the View argument is not used.
     */
    public void onClickContact(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
    }

    /**
     * Opens the system contact list. The chosen contact comes back to onActivityResult under
     * REQUEST_CODE_PICK_CONTACTS.
     */
    public void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {

        super.onActivityResult(reqCode, resultCode, data);

        // Only a successful result from the picker is handled. If the user cancels, the fields
        // keep what they held.
        if (reqCode == REQUEST_CODE_PICK_CONTACTS) {
            if (resultCode == Activity.RESULT_OK) {
                contactUri = data.getData();
                setContactNameAndNumber();
            }
        }
    }

    /**
     * Fills both fields from the picked contact using three provider queries. The display name
     * comes from the contact URI, the contact _ID comes from the same URI, and the number comes
     * from the Phone table, filtered to that contact's mobile numbers. Only the first row of each
     * query is used. A contact with no mobile entry leaves number null, and that null is written
     * to the field.
     */
    private void setContactNameAndNumber() {

        String name = null;

        Cursor c = getContentResolver().query(contactUri, null, null, null, null);
        if (c.moveToFirst()) {
            name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }
        c.close();
        callerName.setText(name);

        String number = null;
        String id = null;

        Cursor cursorID = getContentResolver().query(contactUri, new String[]{ContactsContract.Contacts._ID}, null, null, null);

        if (cursorID.moveToFirst()) {
            id = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
        }
        cursorID.close();

        // The contact id is bound through the "?" argument, while the mobile type constant is
        // built into the selection string.
        Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND "
                + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, new String[]{id}, null);
        if (phoneCursor.moveToFirst()) {
            number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        phoneCursor.close();
        phoneNumber.setText(number);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads are marked as foreground and enabled, and one is shown whenever this screen becomes
        // visible.
        Manage_Ad.getAdInstanceManage_Ad(this).isBackground(false);
        Manage_Ad.getAdInstanceManage_Ad(this).showAds(true);
        Manage_Ad.getAdInstanceManage_Ad(this).showAdvertisementNow();
    }

    @Override
    protected void onPause() {
        // Ads are marked as background and disabled before the activity pauses.
        Manage_Ad.getAdInstanceManage_Ad(this).isBackground(true);
        Manage_Ad.getAdInstanceManage_Ad(this).showAds(false);
        super.onPause();
    }
}
