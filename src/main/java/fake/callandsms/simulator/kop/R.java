package fake.callandsms.simulator.kop;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int left_out=0x7f040000;
        public static final int right_in=0x7f040001;
        public static final int splash_img_anim=0x7f040002;
    }
    public static final class array {
        public static final int CountryCodes=0x7f070000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int cancal=0x7f020000;
        public static final int checked=0x7f020001;
        public static final int close11=0x7f020002;
        public static final int colors_of_dialogs=0x7f020003;
        public static final int decline_call=0x7f020004;
        public static final int edittext_box=0x7f020005;
        public static final int endcall=0x7f020006;
        public static final int ex_no=0x7f020007;
        public static final int ex_rate_us=0x7f020008;
        public static final int ex_yes=0x7f020009;
        public static final int fakecall=0x7f02000a;
        public static final int fakesms=0x7f02000b;
        public static final int hlp=0x7f02000c;
        public static final int hold=0x7f02000d;
        public static final int home_bg=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int icon_144=0x7f020010;
        public static final int list_contact=0x7f020011;
        public static final int makecall=0x7f020012;
        public static final int makesms=0x7f020013;
        public static final int man=0x7f020014;
        public static final int message_img=0x7f020015;
        public static final int msg=0x7f020016;
        public static final int msg_box=0x7f020017;
        public static final int msg_box_full=0x7f020018;
        public static final int name_contact_icon=0x7f020019;
        public static final int phone_1=0x7f02001a;
        public static final int privacy=0x7f02001b;
        public static final int radio_button_check_uncheck=0x7f02001c;
        public static final int receivecall=0x7f02001d;
        public static final int sellect_time_bg=0x7f02001e;
        public static final int share_img=0x7f02001f;
        public static final int splash=0x7f020020;
        public static final int txtboxmsg=0x7f020021;
        public static final int uname=0x7f020022;
        public static final int unchecked=0x7f020023;
    }
    public static final class id {
        public static final int LinearLayout_app=0x7f09000a;
        public static final int LinearLayout_bottom=0x7f090006;
        public static final int LinearLayout_lower=0x7f090007;
        public static final int LinearLayout_top=0x7f090001;
        public static final int LinearLayout_upper=0x7f090002;
        public static final int RelativeLayout02=0x7f090000;
        public static final int adViewContainer=0x7f090008;
        public static final int bg=0x7f090019;
        public static final int body=0x7f09001a;
        public static final int buttonCancelHelp=0x7f09004a;
        public static final int button_contact=0x7f090023;
        public static final int button_pickContact=0x7f090021;
        public static final int button_pickName=0x7f090022;
        public static final int closebutton=0x7f090055;
        public static final int etCallerName=0x7f09001f;
        public static final int etName=0x7f090045;
        public static final int etPhoneNumber=0x7f090020;
        public static final int etSMS=0x7f090046;
        public static final int exit=0x7f09001b;
        public static final int exit_cancel=0x7f09001d;
        public static final int interstital_framelayout=0x7f090053;
        public static final int interstital_webView_internal=0x7f090005;
        public static final int iv10Min=0x7f090029;
        public static final int iv15Sec=0x7f090026;
        public static final int iv1Hour=0x7f09003b;
        public static final int iv1Min=0x7f090032;
        public static final int iv20Min=0x7f09002f;
        public static final int iv2Hours=0x7f090041;
        public static final int iv2Min=0x7f090038;
        public static final int iv30Min=0x7f090035;
        public static final int iv30Sec=0x7f09002c;
        public static final int iv5Min=0x7f09003e;
        public static final int ivDeclineCall=0x7f090018;
        public static final int ivEndCall=0x7f090016;
        public static final int ivFakeCall=0x7f09000c;
        public static final int ivFakeSMS=0x7f09000d;
        public static final int ivHelp=0x7f09000f;
        public static final int ivMakeACall=0x7f090043;
        public static final int ivMakeSMS=0x7f090047;
        public static final int ivPickCall=0x7f090017;
        public static final int ivPrivacy=0x7f090010;
        public static final int ivShare=0x7f09000e;
        public static final int layout10Min=0x7f090028;
        public static final int layout15Sec=0x7f090025;
        public static final int layout1Hour=0x7f09003a;
        public static final int layout1Min=0x7f090031;
        public static final int layout20Min=0x7f09002e;
        public static final int layout2Hour=0x7f090040;
        public static final int layout2Min=0x7f090037;
        public static final int layout30Min=0x7f090034;
        public static final int layout30Sec=0x7f09002b;
        public static final int layout5Min=0x7f09003d;
        public static final int linearlayoutsplash=0x7f090052;
        public static final int llCallerImage=0x7f090015;
        public static final int llCallerName=0x7f090011;
        public static final int llTypeSMS=0x7f090051;
        public static final int privacy_scroll=0x7f09004c;
        public static final int privacyaccept=0x7f09004e;
        public static final int privacyweb=0x7f09004d;
        public static final int rateus=0x7f09001c;
        public static final int scrollView1=0x7f090048;
        public static final int textView1=0x7f09004b;
        public static final int tv10Minutes=0x7f09002a;
        public static final int tv15Seconds=0x7f090027;
        public static final int tv1Hour=0x7f09003c;
        public static final int tv1Minute=0x7f090033;
        public static final int tv20Minutes=0x7f090030;
        public static final int tv2Hours=0x7f090042;
        public static final int tv2Minutes=0x7f090039;
        public static final int tv30Minutes=0x7f090036;
        public static final int tv30Seconds=0x7f09002d;
        public static final int tv5Minutes=0x7f09003f;
        public static final int tvAppName=0x7f09000b;
        public static final int tvCallerName=0x7f090012;
        public static final int tvFakeCall=0x7f09001e;
        public static final int tvFakeSMSHeader=0x7f090044;
        public static final int tvHelpBodyText=0x7f090049;
        public static final int tvIncomingCall=0x7f090014;
        public static final int tvPhoneNumber=0x7f090013;
        public static final int tvSMSDescription=0x7f090050;
        public static final int tvSMSSenderName=0x7f09004f;
        public static final int tvSelectTime=0x7f090024;
        public static final int webView_internal=0x7f090004;
        public static final int webView_intertital=0x7f090054;
        public static final int webView_lower=0x7f090009;
        public static final int webView_upper=0x7f090003;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int call_received=0x7f030001;
        public static final int exitdialog=0x7f030002;
        public static final int fake_call=0x7f030003;
        public static final int fake_sms=0x7f030004;
        public static final int help_dialog=0x7f030005;
        public static final int privacy_dialog=0x7f030006;
        public static final int privacypolicy=0x7f030007;
        public static final int sms_received=0x7f030008;
        public static final int splashlayout=0x7f030009;
        public static final int vertical_layout=0x7f03000a;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int DialogAnimation=0x7f080002;
        public static final int customDialog=0x7f080003;
    }
}
