package pt.veltevio.a2zplay;

public final class R {
    public static final class anim {
        public static final int slide_in_left=0x7f040000;
        public static final int slide_in_right=0x7f040001;
        public static final int slide_out_left=0x7f040002;
        public static final int slide_out_right=0x7f040003;
    }
    public static final class attr {
        public static final int cameraBearing=0x7f010001;
        public static final int cameraTargetLat=0x7f010002;
        public static final int cameraTargetLng=0x7f010003;
        public static final int cameraTilt=0x7f010004;
        public static final int cameraZoom=0x7f010005;
        public static final int mapType=0x7f010000;
        public static final int uiCompass=0x7f010006;
        public static final int uiRotateGestures=0x7f010007;
        public static final int uiScrollGestures=0x7f010008;
        public static final int uiTiltGestures=0x7f010009;
        public static final int uiZoomControls=0x7f01000a;
        public static final int uiZoomGestures=0x7f01000b;
        public static final int useViewLifecycle=0x7f01000c;
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f090000;
        public static final int ga_reportUncaughtExceptions=0x7f090001;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f060009;
        public static final int common_signin_btn_dark_text_default=0x7f060000;
        public static final int common_signin_btn_dark_text_disabled=0x7f060002;
        public static final int common_signin_btn_dark_text_focused=0x7f060003;
        public static final int common_signin_btn_dark_text_pressed=0x7f060001;
        public static final int common_signin_btn_default_background=0x7f060008;
        public static final int common_signin_btn_light_text_default=0x7f060004;
        public static final int common_signin_btn_light_text_disabled=0x7f060006;
        public static final int common_signin_btn_light_text_focused=0x7f060007;
        public static final int common_signin_btn_light_text_pressed=0x7f060005;
        public static final int common_signin_btn_text_dark=0x7f06000b;
        public static final int common_signin_btn_text_light=0x7f06000c;
        public static final int lime_green=0x7f06000a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0003;
        public static final int activity_vertical_margin=0x7f0a0004;
        public static final int chronometer=0x7f0a0008;
        public static final int font_size=0x7f0a0005;
        public static final int geek_mode_font_size=0x7f0a000d;
        public static final int menu_button_height=0x7f0a000c;
        public static final int menu_button_width=0x7f0a000b;
        public static final int next_letter_big=0x7f0a0006;
        public static final int next_letter_big_width=0x7f0a000a;
        public static final int next_letter_small=0x7f0a0007;
        public static final int next_letter_small_width=0x7f0a0009;
        public static final int padding_large=0x7f0a0002;
        public static final int padding_medium=0x7f0a0001;
        public static final int padding_small=0x7f0a0000;
    }
    public static final class drawable {
        public static final int bg_sunburst=0x7f020000;
        public static final int btn_container=0x7f020001;
        public static final int btn_normal=0x7f020002;
        public static final int common_signin_btn_icon_dark=0x7f020003;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020004;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020006;
        public static final int common_signin_btn_icon_disabled_light=0x7f020007;
        public static final int common_signin_btn_icon_focus_dark=0x7f020008;
        public static final int common_signin_btn_icon_focus_light=0x7f020009;
        public static final int common_signin_btn_icon_light=0x7f02000a;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000b;
        public static final int common_signin_btn_icon_normal_light=0x7f02000c;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000d;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000e;
        public static final int common_signin_btn_text_dark=0x7f02000f;
        public static final int common_signin_btn_text_disabled_dark=0x7f020010;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020012;
        public static final int common_signin_btn_text_disabled_light=0x7f020013;
        public static final int common_signin_btn_text_focus_dark=0x7f020014;
        public static final int common_signin_btn_text_focus_light=0x7f020015;
        public static final int common_signin_btn_text_light=0x7f020016;
        public static final int common_signin_btn_text_normal_dark=0x7f020017;
        public static final int common_signin_btn_text_normal_light=0x7f020018;
        public static final int common_signin_btn_text_pressed_dark=0x7f020019;
        public static final int common_signin_btn_text_pressed_light=0x7f02001a;
        public static final int divider_horz=0x7f02001b;
        public static final int gamemode_a2z=0x7f02001c;
        public static final int gamemode_blind=0x7f02001d;
        public static final int gamemode_digital=0x7f02001e;
        public static final int gamemode_disco=0x7f02001f;
        public static final int gamemode_geek=0x7f020020;
        public static final int gamemode_hard=0x7f020021;
        public static final int gamemode_normal=0x7f020022;
        public static final int gamemode_shuffle=0x7f020023;
        public static final int ic_launcher=0x7f020024;
        public static final int image_gradient=0x7f020025;
        public static final int logo_transparent=0x7f020026;
        public static final int logo_transparent_condensed=0x7f020027;
    }
    public static final class id {
        public static final int btn_0=0x7f070011;
        public static final int btn_1=0x7f07000a;
        public static final int btn_10=0x7f070018;
        public static final int btn_11=0x7f070019;
        public static final int btn_12=0x7f07001a;
        public static final int btn_13=0x7f07001b;
        public static final int btn_14=0x7f07001c;
        public static final int btn_15=0x7f07001d;
        public static final int btn_2=0x7f07000b;
        public static final int btn_3=0x7f07000c;
        public static final int btn_4=0x7f070012;
        public static final int btn_5=0x7f070013;
        public static final int btn_6=0x7f070014;
        public static final int btn_7=0x7f070015;
        public static final int btn_8=0x7f070016;
        public static final int btn_9=0x7f070017;
        public static final int btn_menu=0x7f07002c;
        public static final int btn_tryagain=0x7f07002d;
        public static final int chronometer=0x7f070010;
        public static final int fragment_container=0x7f070005;
        public static final int hybrid=0x7f070004;
        public static final int iv_background=0x7f070006;
        public static final int iv_icon=0x7f07002e;
        public static final int iv_logo=0x7f070007;
        public static final int ll_menu=0x7f070021;
        public static final int ll_signin=0x7f070025;
        public static final int lv_gamemodes=0x7f070020;
        public static final int next_letter=0x7f07000d;
        public static final int next_letter_2=0x7f07000e;
        public static final int next_letter_3=0x7f07000f;
        public static final int none=0x7f070000;
        public static final int normal=0x7f070001;
        public static final int play_button=0x7f070022;
        public static final int satellite=0x7f070002;
        public static final int scrollView1=0x7f070008;
        public static final int show_achievements_button=0x7f070023;
        public static final int show_leaderboards_button=0x7f070024;
        public static final int sign_in_button=0x7f070026;
        public static final int sign_out_button=0x7f070027;
        public static final int terrain=0x7f070003;
        public static final int tv_countdown=0x7f07001f;
        public static final int tv_description=0x7f070030;
        public static final int tv_gamemode=0x7f07002f;
        public static final int tv_msg=0x7f070009;
        public static final int tv_new_personal_record=0x7f070029;
        public static final int tv_victory_label=0x7f070028;
        public static final int tv_victory_message=0x7f07002a;
        public static final int tv_victory_message2=0x7f07002b;
        public static final int view1=0x7f070031;
        public static final int view_dark=0x7f07001e;
    }
    public static final class layout {
        public static final int activity_game=0x7f030000;
        public static final int activity_splash=0x7f030001;
        public static final int dialog_rate=0x7f030002;
        public static final int fragment_game=0x7f030003;
        public static final int fragment_menu=0x7f030004;
        public static final int fragment_win=0x7f030005;
        public static final int list_item_gamemode=0x7f030006;
    }
    public static final class raw {
        public static final int changelog=0x7f050000;
        public static final int disco_loop=0x7f050001;
    }
    public static final class string {
        public static final int achievements=0x7f080031;
        public static final int app_id=0x7f080018;
        public static final int app_name=0x7f080016;
        public static final int auth_client_availability_notification_title=0x7f08000f;
        public static final int auth_client_play_services_err_notification_msg=0x7f080010;
        public static final int auth_client_requested_by_msg=0x7f080011;
        public static final int blind_mode=0x7f080023;
        public static final int blind_mode_description=0x7f08001c;
        public static final int changelog_full_title=0x7f08003a;
        public static final int changelog_ok_button=0x7f08003c;
        public static final int changelog_show_full=0x7f08003d;
        public static final int changelog_title=0x7f08003b;
        public static final int common_google_play_services_enable_button=0x7f080006;
        public static final int common_google_play_services_enable_text=0x7f080005;
        public static final int common_google_play_services_enable_title=0x7f080004;
        public static final int common_google_play_services_install_button=0x7f080003;
        public static final int common_google_play_services_install_text_phone=0x7f080001;
        public static final int common_google_play_services_install_text_tablet=0x7f080002;
        public static final int common_google_play_services_install_title=0x7f080000;
        public static final int common_google_play_services_unknown_issue=0x7f080009;
        public static final int common_google_play_services_unsupported_text=0x7f08000b;
        public static final int common_google_play_services_unsupported_title=0x7f08000a;
        public static final int common_google_play_services_update_button=0x7f08000c;
        public static final int common_google_play_services_update_text=0x7f080008;
        public static final int common_google_play_services_update_title=0x7f080007;
        public static final int common_signin_button_text=0x7f08000d;
        public static final int common_signin_button_text_long=0x7f08000e;
        public static final int dialog_rate_later=0x7f080037;
        public static final int dialog_rate_message=0x7f080036;
        public static final int dialog_rate_no_thanks=0x7f080038;
        public static final int dialog_rate_title=0x7f080035;
        public static final int dialog_rate_you_sure=0x7f080039;
        public static final int digital_mode=0x7f080026;
        public static final int digital_mode_description=0x7f08001f;
        public static final int disco_mode=0x7f080024;
        public static final int disco_mode_description=0x7f08001d;
        public static final int ga_trackingId=0x7f080015;
        public static final int geek_mode=0x7f080022;
        public static final int geek_mode_description=0x7f08001b;
        public static final int google_play_package_name=0x7f080017;
        public static final int hard_mode=0x7f080021;
        public static final int hard_mode_description=0x7f08001a;
        public static final int leaderboards=0x7f080032;
        public static final int location_client_ulr_inactive_age_under_13=0x7f080012;
        public static final int location_client_ulr_inactive_age_unknown=0x7f080013;
        public static final int location_client_ulr_inactive_unknown_restriction=0x7f080014;
        public static final int menu=0x7f080029;
        public static final int new_personal_record_all_time=0x7f08002f;
        public static final int new_personal_record_daily=0x7f08002d;
        public static final int new_personal_record_weekly=0x7f08002e;
        public static final int normal_mode=0x7f080020;
        public static final int normal_mode_description=0x7f080019;
        public static final int play=0x7f080030;
        public static final int please_signin=0x7f080034;
        public static final int shuffle_mode=0x7f080025;
        public static final int shuffle_mode_description=0x7f08001e;
        public static final int sign_out=0x7f080033;
        public static final int try_again=0x7f080028;
        public static final int victory=0x7f080027;
        public static final int victory_msg=0x7f08002a;
        public static final int victory_msg_logged_in=0x7f08002b;
        public static final int victory_msg_logged_off=0x7f08002c;
    }
    public static final class style {
        public static final int AppTheme=0x7f0b0000;
        public static final int MenuButton=0x7f0b0001;
        public static final int TextShadow=0x7f0b0002;
    }
    public static final class styleable {
        public static final int[] MapAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**
		  <p>This symbol is the offset where the {@link R.attr#cameraBearing}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:cameraBearing
		*/
        public static final int MapAttrs_cameraBearing = 1;
        /**
		  <p>This symbol is the offset where the {@link R.attr#cameraTargetLat}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:cameraTargetLat
		*/
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
		  <p>This symbol is the offset where the {@link R.attr#cameraTargetLng}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:cameraTargetLng
		*/
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
		  <p>This symbol is the offset where the {@link R.attr#cameraTilt}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:cameraTilt
		*/
        public static final int MapAttrs_cameraTilt = 4;
        /**
		  <p>This symbol is the offset where the {@link R.attr#cameraZoom}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:cameraZoom
		*/
        public static final int MapAttrs_cameraZoom = 5;
        /**
		  <p>This symbol is the offset where the {@link R.attr#mapType}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:mapType
		*/
        public static final int MapAttrs_mapType = 0;
        /**
		  <p>This symbol is the offset where the {@link R.attr#uiCompass}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:uiCompass
		*/
        public static final int MapAttrs_uiCompass = 6;
        /**
		  <p>This symbol is the offset where the {@link R.attr#uiRotateGestures}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:uiRotateGestures
		*/
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
		  <p>This symbol is the offset where the {@link R.attr#uiScrollGestures}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:uiScrollGestures
		*/
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
		  <p>This symbol is the offset where the {@link R.attr#uiTiltGestures}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:uiTiltGestures
		*/
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
		  <p>This symbol is the offset where the {@link R.attr#uiZoomControls}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:uiZoomControls
		*/
        public static final int MapAttrs_uiZoomControls = 10;
        /**
		  <p>This symbol is the offset where the {@link R.attr#uiZoomGestures}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:uiZoomGestures
		*/
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
		  <p>This symbol is the offset where the {@link R.attr#useViewLifecycle}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:useViewLifecycle
		*/
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
		  <p>This symbol is the offset where the {@link R.attr#zOrderOnTop}
		  attribute's value can be found in the {@link #MapAttrs} array.
		  @attr name pt.veltevio.a2zplay:zOrderOnTop
		*/
        public static final int MapAttrs_zOrderOnTop = 13;
    };
}
