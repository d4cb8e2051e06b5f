package com.gardevo.app;

public final class R {
    public static final class anim {
        public static final int umeng_socialize_fade_in=0x7f040000;
        public static final int umeng_socialize_fade_out=0x7f040001;
        public static final int umeng_socialize_shareboard_animation_in=0x7f040002;
        public static final int umeng_socialize_shareboard_animation_out=0x7f040003;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f040004;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f040005;
    }
    public static final class attr {
        public static final int adapterViewBackground=0x7f010000;
        public static final int headerBackgroundColor=0x7f010001;
        public static final int headerTextColor=0x7f010002;
        public static final int mode=0x7f010003;
        public static final int progressResId=0x7f010004;
        public static final int errorResId=0x7f010005;
        public static final int itemColor=0x7f010006;
        public static final int itemSize=0x7f010007;
        public static final int itemSelectColor=0x7f010008;
        public static final int itemSelectIcon=0x7f010009;
        public static final int itemSelectIconFill=0x7f01000a;
    }
    public static final class color {
        public static final int bg_color=0x7f050008;
        public static final int bg_navigation=0x7f05000c;
        public static final int black=0x7f050001;
        public static final int blue=0x7f050003;
        public static final int common_divider_gray=0x7f050014;
        public static final int deep_black=0x7f05000a;
        public static final int gray=0x7f050002;
        public static final int green=0x7f050004;
        public static final int home_title=0x7f050016;
        public static final int light_black=0x7f05000b;
        public static final int line_gray=0x7f050009;
        public static final int navigation_bar_background=0x7f050010;
        public static final int navigation_bar_item_text=0x7f050011;
        public static final int navigation_bar_item_text_pressed=0x7f050012;
        public static final int navigation_bar_line=0x7f050013;
        public static final int red=0x7f050005;
        public static final int touch_gray_color=0x7f050015;
        public static final int transparent=0x7f050007;
        public static final int transparent_80=0x7f05000f;
        public static final int umeng_socialize_color_group=0x7f050018;
        public static final int umeng_socialize_comments_bg=0x7f050017;
        public static final int umeng_socialize_divider=0x7f05001b;
        public static final int umeng_socialize_edit_bg=0x7f050022;
        public static final int umeng_socialize_grid_divider_line=0x7f050023;
        public static final int umeng_socialize_list_item_bgcolor=0x7f05001a;
        public static final int umeng_socialize_list_item_textcolor=0x7f050019;
        public static final int umeng_socialize_text_friends_list=0x7f05001e;
        public static final int umeng_socialize_text_share_content=0x7f05001f;
        public static final int umeng_socialize_text_time=0x7f05001c;
        public static final int umeng_socialize_text_title=0x7f05001d;
        public static final int umeng_socialize_text_ucenter=0x7f050021;
        public static final int umeng_socialize_ucenter_bg=0x7f050020;
        public static final int white=0x7f050000;
        public static final int white_f9=0x7f05000d;
        public static final int white_fd=0x7f05000e;
        public static final int yellow=0x7f050006;
    }
    public static final class dimen {
        public static final int alphabet_size=0x7f090000;
        public static final int umeng_socialize_pad_window_height=0x7f090001;
        public static final int umeng_socialize_pad_window_width=0x7f090002;
    }
    public static final class drawable {
        public static final int alert_white=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int arrow_left=0x7f020002;
        public static final int btn_back=0x7f020003;
        public static final int checkbox_yellow=0x7f020004;
        public static final int checkbox_yellow_checked=0x7f020005;
        public static final int checkbox_yellow_selector=0x7f020006;
        public static final int common_toast_bg=0x7f020007;
        public static final int float_box=0x7f020008;
        public static final int home_buy_car_process=0x7f020009;
        public static final int home_search=0x7f02000a;
        public static final int ico_back=0x7f02000b;
        public static final int icon_account=0x7f02000c;
        public static final int icon_account_hover=0x7f02000d;
        public static final int icon_activity=0x7f02000e;
        public static final int icon_activity_hover=0x7f02000f;
        public static final int icon_button_buy=0x7f020010;
        public static final int icon_help=0x7f020011;
        public static final int icon_help_hover=0x7f020012;
        public static final int icon_hoe_sale=0x7f020013;
        public static final int icon_home=0x7f020014;
        public static final int icon_home_hover=0x7f020015;
        public static final int icon_home_message=0x7f020016;
        public static final int icon_home_sale=0x7f020017;
        public static final int icon_navigation=0x7f020018;
        public static final int icon_push=0x7f020019;
        public static final int icon_sale_left=0x7f02001a;
        public static final int icon_sale_right=0x7f02001b;
        public static final int icon_smile=0x7f02001c;
        public static final int icon_tracking=0x7f02001d;
        public static final int icon_tracking_hover=0x7f02001e;
        public static final int index1=0x7f02001f;
        public static final int index2=0x7f020020;
        public static final int index3=0x7f020021;
        public static final int lline_dash=0x7f020022;
        public static final int loading=0x7f020023;
        public static final int loading_1=0x7f020024;
        public static final int loading_10=0x7f020025;
        public static final int loading_10_center=0x7f020026;
        public static final int loading_11=0x7f020027;
        public static final int loading_11_center=0x7f020028;
        public static final int loading_12=0x7f020029;
        public static final int loading_12_center=0x7f02002a;
        public static final int loading_1_center=0x7f02002b;
        public static final int loading_2=0x7f02002c;
        public static final int loading_2_center=0x7f02002d;
        public static final int loading_3=0x7f02002e;
        public static final int loading_3_center=0x7f02002f;
        public static final int loading_4=0x7f020030;
        public static final int loading_4_center=0x7f020031;
        public static final int loading_5=0x7f020032;
        public static final int loading_5_center=0x7f020033;
        public static final int loading_6=0x7f020034;
        public static final int loading_6_center=0x7f020035;
        public static final int loading_7=0x7f020036;
        public static final int loading_7_center=0x7f020037;
        public static final int loading_8=0x7f020038;
        public static final int loading_8_center=0x7f020039;
        public static final int loading_9=0x7f02003a;
        public static final int loading_9_center=0x7f02003b;
        public static final int loadingimg_banner=0x7f02003c;
        public static final int login_button_nomal=0x7f02003d;
        public static final int login_button_pressed=0x7f02003e;
        public static final int login_weixin=0x7f02003f;
        public static final int page_loading_anim=0x7f020040;
        public static final int point=0x7f020041;
        public static final int point_normal=0x7f020042;
        public static final int point_select=0x7f020043;
        public static final int pulltorefresh_down_arrow=0x7f020044;
        public static final int pulltorefresh_up_arrow=0x7f020045;
        public static final int rounded_corners_box_gray=0x7f020046;
        public static final int rounded_corners_button_yellow=0x7f020047;
        public static final int small_loading_1=0x7f020048;
        public static final int small_loading_10=0x7f020049;
        public static final int small_loading_10_center=0x7f02004a;
        public static final int small_loading_11=0x7f02004b;
        public static final int small_loading_11_center=0x7f02004c;
        public static final int small_loading_12=0x7f02004d;
        public static final int small_loading_12_center=0x7f02004e;
        public static final int small_loading_1_center=0x7f02004f;
        public static final int small_loading_2=0x7f020050;
        public static final int small_loading_2_center=0x7f020051;
        public static final int small_loading_3=0x7f020052;
        public static final int small_loading_3_center=0x7f020053;
        public static final int small_loading_4=0x7f020054;
        public static final int small_loading_4_center=0x7f020055;
        public static final int small_loading_5=0x7f020056;
        public static final int small_loading_5_center=0x7f020057;
        public static final int small_loading_6=0x7f020058;
        public static final int small_loading_6_center=0x7f020059;
        public static final int small_loading_7=0x7f02005a;
        public static final int small_loading_7_center=0x7f02005b;
        public static final int small_loading_8=0x7f02005c;
        public static final int small_loading_8_center=0x7f02005d;
        public static final int small_loading_9=0x7f02005e;
        public static final int small_loading_9_center=0x7f02005f;
        public static final int small_loading_anim=0x7f020060;
        public static final int start=0x7f020061;
        public static final int start_btn=0x7f020062;
        public static final int umeng_socialize_action_back=0x7f020063;
        public static final int umeng_socialize_action_back_normal=0x7f020064;
        public static final int umeng_socialize_action_back_selected=0x7f020065;
        public static final int umeng_socialize_at_button=0x7f020066;
        public static final int umeng_socialize_at_normal=0x7f020067;
        public static final int umeng_socialize_at_selected=0x7f020068;
        public static final int umeng_socialize_bind_bg=0x7f020069;
        public static final int umeng_socialize_button_blue=0x7f02006a;
        public static final int umeng_socialize_button_grey=0x7f02006b;
        public static final int umeng_socialize_button_grey_blue=0x7f02006c;
        public static final int umeng_socialize_button_login=0x7f02006d;
        public static final int umeng_socialize_button_login_normal=0x7f02006e;
        public static final int umeng_socialize_button_login_pressed=0x7f02006f;
        public static final int umeng_socialize_button_red=0x7f020070;
        public static final int umeng_socialize_button_red_blue=0x7f020071;
        public static final int umeng_socialize_button_white=0x7f020072;
        public static final int umeng_socialize_button_white_blue=0x7f020073;
        public static final int umeng_socialize_default_avatar=0x7f020074;
        public static final int umeng_socialize_douban_off=0x7f020075;
        public static final int umeng_socialize_douban_on=0x7f020076;
        public static final int umeng_socialize_facebook=0x7f020077;
        public static final int umeng_socialize_fetch_image=0x7f020078;
        public static final int umeng_socialize_follow_check=0x7f020079;
        public static final int umeng_socialize_follow_off=0x7f02007a;
        public static final int umeng_socialize_follow_on=0x7f02007b;
        public static final int umeng_socialize_google=0x7f02007c;
        public static final int umeng_socialize_light_bar_bg=0x7f02007d;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f02007e;
        public static final int umeng_socialize_location_ic=0x7f02007f;
        public static final int umeng_socialize_location_off=0x7f020080;
        public static final int umeng_socialize_location_on=0x7f020081;
        public static final int umeng_socialize_nav_bar_bg=0x7f020082;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f020083;
        public static final int umeng_socialize_oauth_check=0x7f020084;
        public static final int umeng_socialize_oauth_check_off=0x7f020085;
        public static final int umeng_socialize_oauth_check_on=0x7f020086;
        public static final int umeng_socialize_qq_off=0x7f020087;
        public static final int umeng_socialize_qq_on=0x7f020088;
        public static final int umeng_socialize_qzone_off=0x7f020089;
        public static final int umeng_socialize_qzone_on=0x7f02008a;
        public static final int umeng_socialize_refersh=0x7f02008b;
        public static final int umeng_socialize_renren_off=0x7f02008c;
        public static final int umeng_socialize_renren_on=0x7f02008d;
        public static final int umeng_socialize_search_icon=0x7f02008e;
        public static final int umeng_socialize_shape_solid_black=0x7f02008f;
        public static final int umeng_socialize_shape_solid_grey=0x7f020090;
        public static final int umeng_socialize_share_music=0x7f020091;
        public static final int umeng_socialize_share_pic=0x7f020092;
        public static final int umeng_socialize_share_to_button=0x7f020093;
        public static final int umeng_socialize_share_transparent_corner=0x7f020094;
        public static final int umeng_socialize_share_video=0x7f020095;
        public static final int umeng_socialize_shareboard_item_background=0x7f020096;
        public static final int umeng_socialize_sidebar_normal=0x7f020097;
        public static final int umeng_socialize_sidebar_selected=0x7f020098;
        public static final int umeng_socialize_sidebar_selector=0x7f020099;
        public static final int umeng_socialize_sina_off=0x7f02009a;
        public static final int umeng_socialize_sina_on=0x7f02009b;
        public static final int umeng_socialize_title_back_bt=0x7f02009c;
        public static final int umeng_socialize_title_back_bt_normal=0x7f02009d;
        public static final int umeng_socialize_title_back_bt_selected=0x7f02009e;
        public static final int umeng_socialize_title_right_bt=0x7f02009f;
        public static final int umeng_socialize_title_right_bt_normal=0x7f0200a0;
        public static final int umeng_socialize_title_right_bt_selected=0x7f0200a1;
        public static final int umeng_socialize_title_tab_button_left=0x7f0200a2;
        public static final int umeng_socialize_title_tab_button_right=0x7f0200a3;
        public static final int umeng_socialize_title_tab_left_normal=0x7f0200a4;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f0200a5;
        public static final int umeng_socialize_title_tab_right_normal=0x7f0200a6;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f0200a7;
        public static final int umeng_socialize_twitter=0x7f0200a8;
        public static final int umeng_socialize_tx_off=0x7f0200a9;
        public static final int umeng_socialize_tx_on=0x7f0200aa;
        public static final int umeng_socialize_wechat=0x7f0200ab;
        public static final int umeng_socialize_wechat_gray=0x7f0200ac;
        public static final int umeng_socialize_window_shadow_pad=0x7f0200ad;
        public static final int umeng_socialize_wxcircle=0x7f0200ae;
        public static final int umeng_socialize_wxcircle_gray=0x7f0200af;
        public static final int umeng_socialize_x_button=0x7f0200b0;
        public static final int vertical_separate_line=0x7f0200b1;
        public static final int yindaobut=0x7f0200b2;
    }
    public static final class id {
        public static final int activity_title=0x7f07001c;
        public static final int auto_focus=0x7f070006;
        public static final int back=0x7f07004c;
        public static final int back_button=0x7f07001a;
        public static final int baidumap_navigation=0x7f07004f;
        public static final int banner_viewpager=0x7f070040;
        public static final int baseprice_textview=0x7f070048;
        public static final int bg_img=0x7f070070;
        public static final int bmapView=0x7f07004d;
        public static final int both=0x7f07000d;
        public static final int btn_left_normal_btn=0x7f07001b;
        public static final int btn_right_normal_btn=0x7f07001d;
        public static final int clause_webview=0x7f070062;
        public static final int common_toast_textview_message=0x7f070019;
        public static final int confirm_password_edittext=0x7f070017;
        public static final int container_layout=0x7f070043;
        public static final int content=0x7f070003;
        public static final int decode=0x7f070007;
        public static final int decode_failed=0x7f070008;
        public static final int decode_succeeded=0x7f070009;
        public static final int divider_view=0x7f07004b;
        public static final int error=0x7f070001;
        public static final int exit_login_button=0x7f070056;
        public static final int first_start_app_viewpager=0x7f070015;
        public static final int forgot_password_textview=0x7f070052;
        public static final int gridview=0x7f070004;
        public static final int guide1=0x7f070037;
        public static final int guide2=0x7f070038;
        public static final int guide3=0x7f070039;
        public static final int help_iv=0x7f07003a;
        public static final int help_navigation_view=0x7f07003b;
        public static final int home_recommand_cell_imageview=0x7f07003c;
        public static final int home_view=0x7f07003d;
        public static final int navigation_imageview=0x7f07003e;
        public static final int home_scheme_imageview=0x7f07003f;
        public static final int indicator=0x7f070041;
        public static final int home_more_textview=0x7f070042;
        public static final int home_hot_sale_button=0x7f070044;
        public static final int home_iv=0x7f070045;
        public static final int navigation_view=0x7f070046;
        public static final int item_imageview=0x7f070047;
        public static final int price_textview=0x7f070049;
        public static final int item_button=0x7f07004a;
        public static final int loading=0x7f070000;
        public static final int retry=0x7f070002;
        public static final int webview=0x7f070005;
        public static final int viewpager=0x7f070035;
        public static final int quit=0x7f07000a;
        public static final int restart_preview=0x7f07000b;
        public static final int return_scan_result=0x7f07000c;
        public static final int pullDownFromTop=0x7f07000e;
        public static final int pullUpFromBottom=0x7f07000f;
        public static final int phone_edittext=0x7f070010;
        public static final int verification_code_edittext=0x7f070011;
        public static final int send_verification_code_textview=0x7f070012;
        public static final int password_login_textview=0x7f070013;
        public static final int login_textview=0x7f070014;
        public static final int new_password_edittext=0x7f070016;
        public static final int next_button=0x7f070018;
        public static final int navigation_login_layout=0x7f07001e;
        public static final int navigation_login_imageview=0x7f070020;
        public static final int navigation_home_imageview=0x7f070022;
        public static final int navigation_login_textview=0x7f07001f;
        public static final int navigation_home_layout=0x7f070021;
        public static final int navigation_activity_layout=0x7f070024;
        public static final int navigation_tracking_imageview=0x7f070028;
        public static final int navigation_home_textview=0x7f070023;
        public static final int navigation_activity_imageview=0x7f070025;
        public static final int navigation_activity_textview=0x7f070026;
        public static final int navigation_tracking_layout=0x7f070027;
        public static final int navigation_tracking_textview=0x7f070029;
        public static final int navigation_account_layout=0x7f07002a;
        public static final int navigation_account_imageview=0x7f07002b;
        public static final int navigation_help_layout=0x7f07002d;
        public static final int navigation_account_textview=0x7f07002c;
        public static final int navigation_help_imageview=0x7f07002e;
        public static final int navigation_help_textview=0x7f07002f;
        public static final int navigation_change_login_layout=0x7f070030;
        public static final int navigation_change_login_textview=0x7f070031;
        public static final int pull_to_refresh_text=0x7f070032;
        public static final int pull_to_refresh_progress=0x7f070033;
        public static final int pull_to_refresh_image=0x7f070034;
        public static final int point=0x7f070036;
        public static final int my_location=0x7f07004e;
        public static final int password_edittext=0x7f070050;
        public static final int verification_code_fast_login_textview=0x7f070051;
        public static final int login_wx_textview=0x7f070053;
        public static final int my_account_home_view=0x7f070054;
        public static final int login_button=0x7f070055;
        public static final int my_account_iv=0x7f070057;
        public static final int my_account_navigation_view=0x7f070058;
        public static final int my_message_box_title_textview=0x7f070059;
        public static final int my_message_box_textview=0x7f07005a;
        public static final int notification_icon=0x7f07005b;
        public static final int notification_title=0x7f07005c;
        public static final int notification_text=0x7f07005d;
        public static final int notification_time=0x7f07005e;
        public static final int product_iv=0x7f07005f;
        public static final int product_navigation_view=0x7f070060;
        public static final int product_viewpager_img=0x7f070061;
        public static final int register_phone_edittext=0x7f070063;
        public static final int register_verification_code_edittext=0x7f070064;
        public static final int register_send_verification_code_textview=0x7f070065;
        public static final int register_password_edittext=0x7f070066;
        public static final int myaccount_register_agreement=0x7f070067;
        public static final int register_agreement_textview=0x7f070068;
        public static final int register_button=0x7f070069;
        public static final int submit_textview=0x7f07006a;
        public static final int wx_friend_iv=0x7f07006b;
        public static final int wx_friend_circle_iv=0x7f07006c;
        public static final int tencent_share_iv=0x7f07006d;
        public static final int sina_share_iv=0x7f07006e;
        public static final int navigation=0x7f07006f;
        public static final int progress_bar=0x7f070071;
        public static final int wx_friend_textview=0x7f070072;
        public static final int wx_friend_circle_textview=0x7f070073;
    }
    public static final class layout {
        public static final int fast_login_layout=0x7f030000;
        public static final int first_start_app_layout=0x7f030001;
        public static final int forgot_password_layout=0x7f030002;
        public static final int frm_common_toast=0x7f030003;
        public static final int frm_custom_title=0x7f030004;
        public static final int frm_navigation_bar_layout=0x7f030005;
        public static final int frm_pull_to_refresh_header=0x7f030006;
        public static final int guide_layout=0x7f030007;
        public static final int guide_page1=0x7f030008;
        public static final int guide_page2=0x7f030009;
        public static final int guide_page3=0x7f03000a;
        public static final int help_layout=0x7f03000b;
        public static final int home_banner_viewpager_cell=0x7f03000c;
        public static final int home_layout=0x7f03000d;
        public static final int home_list_item_layout=0x7f03000e;
        public static final int location_main_layout=0x7f03000f;
        public static final int login_layout=0x7f030010;
        public static final int my_account_layout=0x7f030011;
        public static final int my_message_box_layout=0x7f030012;
        public static final int notification_custom_builder=0x7f030013;
        public static final int product_layout=0x7f030014;
        public static final int product_viewpager_cell=0x7f030015;
        public static final int register_agreement_layout=0x7f030016;
        public static final int register_layout=0x7f030017;
        public static final int reset_password_layout=0x7f030018;
        public static final int share_app_layout=0x7f030019;
        public static final int share_select_item_sina_blog=0x7f03001a;
        public static final int share_select_item_tencent_blog=0x7f03001b;
        public static final int share_select_item_wx_friend=0x7f03001c;
        public static final int share_select_item_wx_friend_circle=0x7f03001d;
        public static final int share_select_layout=0x7f03001e;
        public static final int version_layout=0x7f03001f;
        public static final int webinfo_main_layout=0x7f030020;
        public static final int wx_select_layout=0x7f030021;
        public static final int wxentry_layout=0x7f030022;
    }
    public static final class string {
        public static final int alert_dialog_title=0x7f06003b;
        public static final int app_name=0x7f06002e;
        public static final int button_cancel=0x7f06002f;
        public static final int cancel_label=0x7f060008;
        public static final int checkupdate_process_title=0x7f06003c;
        public static final int confirm1_label=0x7f060024;
        public static final int confirm2_label=0x7f060025;
        public static final int confirm3_label=0x7f060026;
        public static final int confirm4_label=0x7f060027;
        public static final int errcode_cancel=0x7f06004a;
        public static final int errcode_deny=0x7f06004b;
        public static final int errcode_success=0x7f060049;
        public static final int errcode_unknown=0x7f06004c;
        public static final int forgot_password_label=0x7f06001f;
        public static final int forgot_password_title_label=0x7f060021;
        public static final int home_base_price=0x7f060003;
        public static final int home_buy=0x7f060006;
        public static final int home_hot_sale=0x7f060007;
        public static final int home_more=0x7f060002;
        public static final int home_price=0x7f060004;
        public static final int home_price_unit=0x7f060005;
        public static final int home_sale_title=0x7f060001;
        public static final int json_error_message=0x7f060039;
        public static final int loading_message_tip=0x7f060035;
        public static final int login_label=0x7f060009;
        public static final int login_other_label=0x7f06002d;
        public static final int my_account_title_label=0x7f06002b;
        public static final int myaccount_login_logining=0x7f06002c;
        public static final int navigation_bar_cart=0x7f060047;
        public static final int navigation_bar_category=0x7f060046;
        public static final int navigation_bar_home=0x7f060044;
        public static final int navigation_bar_more=0x7f060048;
        public static final int navigation_bar_search=0x7f060045;
        public static final int navigation_left_account=0x7f060042;
        public static final int navigation_left_activity=0x7f060040;
        public static final int navigation_left_change_login=0x7f06003e;
        public static final int navigation_left_help=0x7f060043;
        public static final int navigation_left_home=0x7f06003f;
        public static final int navigation_left_login_register=0x7f06003d;
        public static final int navigation_left_tracking=0x7f060041;
        public static final int networkerror_message=0x7f060036;
        public static final int next_label=0x7f060023;
        public static final int password1_label=0x7f060016;
        public static final int password2_label=0x7f060017;
        public static final int password3_label=0x7f060018;
        public static final int password_hint=0x7f060019;
        public static final int password_login_label=0x7f06001e;
        public static final int phone1_label=0x7f06000c;
        public static final int phone2_label=0x7f06000d;
        public static final int phone3_label=0x7f06000e;
        public static final int phone4_label=0x7f06000f;
        public static final int phone_error_label=0x7f06002a;
        public static final int phone_hint=0x7f060010;
        public static final int pull_to_refresh_pull_label=0x7f060031;
        public static final int pull_to_refresh_refreshing_label=0x7f060033;
        public static final int pull_to_refresh_release_label=0x7f060032;
        public static final int pull_to_refresh_tap_label=0x7f060057;
        public static final int register_agreement1_label=0x7f06001a;
        public static final int register_agreement2_label=0x7f06001b;
        public static final int register_agreement_title_label=0x7f06001c;
        public static final int register_label=0x7f06000a;
        public static final int register_title_label=0x7f06000b;
        public static final int reset_password_title_label=0x7f060022;
        public static final int retry=0x7f060034;
        public static final int search=0x7f060000;
        public static final int search_barcode_url_prefix=0x7f06004d;
        public static final int send_verification_code_label=0x7f060015;
        public static final int send_verification_code_time_label=0x7f060029;
        public static final int share_select=0x7f060056;
        public static final int share_sina_blog=0x7f06004e;
        public static final int share_tencent_blog=0x7f06004f;
        public static final int share_wx_friend=0x7f060050;
        public static final int share_wx_friend_circle=0x7f060051;
        public static final int submit_label=0x7f060028;
        public static final int umeng_example_home_btn_plus=0x7f060088;
        public static final int umeng_socialize_back=0x7f06005b;
        public static final int umeng_socialize_cancel_btn_str=0x7f06008b;
        public static final int umeng_socialize_comment=0x7f060059;
        public static final int umeng_socialize_comment_detail=0x7f06005a;
        public static final int umeng_socialize_content_hint=0x7f06008a;
        public static final int umeng_socialize_friends=0x7f06005d;
        public static final int umeng_socialize_img_des=0x7f06008d;
        public static final int umeng_socialize_login=0x7f060068;
        public static final int umeng_socialize_login_qq=0x7f060067;
        public static final int umeng_socialize_msg_hor=0x7f060063;
        public static final int umeng_socialize_msg_min=0x7f060062;
        public static final int umeng_socialize_msg_sec=0x7f060061;
        public static final int umeng_socialize_near_At=0x7f06005c;
        public static final int umeng_socialize_network_break_alert=0x7f060058;
        public static final int umeng_socialize_send=0x7f06005e;
        public static final int umeng_socialize_send_btn_str=0x7f06008c;
        public static final int umeng_socialize_share=0x7f06008e;
        public static final int umeng_socialize_share_content=0x7f060066;
        public static final int umeng_socialize_text_add_custom_platform=0x7f060087;
        public static final int umeng_socialize_text_authorize=0x7f06006a;
        public static final int umeng_socialize_text_choose_account=0x7f060069;
        public static final int umeng_socialize_text_comment_hint=0x7f06006e;
        public static final int umeng_socialize_text_douban_key=0x7f060084;
        public static final int umeng_socialize_text_friend_list=0x7f06006f;
        public static final int umeng_socialize_text_loading_message=0x7f06007e;
        public static final int umeng_socialize_text_login_fail=0x7f06006d;
        public static final int umeng_socialize_text_qq_key=0x7f060081;
        public static final int umeng_socialize_text_qq_zone_key=0x7f060082;
        public static final int umeng_socialize_text_renren_key=0x7f060083;
        public static final int umeng_socialize_text_sina_key=0x7f060080;
        public static final int umeng_socialize_text_tencent_key=0x7f06007f;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f060071;
        public static final int umeng_socialize_text_tencent_no_install=0x7f060074;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f060072;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f060073;
        public static final int umeng_socialize_text_ucenter=0x7f06006c;
        public static final int umeng_socialize_text_unauthorize=0x7f06006b;
        public static final int umeng_socialize_text_visitor=0x7f060070;
        public static final int umeng_socialize_text_waitting=0x7f060075;
        public static final int umeng_socialize_text_waitting_message=0x7f06007d;
        public static final int umeng_socialize_text_waitting_qq=0x7f06007a;
        public static final int umeng_socialize_text_waitting_qzone=0x7f06007b;
        public static final int umeng_socialize_text_waitting_redirect=0x7f06007c;
        public static final int umeng_socialize_text_waitting_share=0x7f060089;
        public static final int umeng_socialize_text_waitting_weixin=0x7f060076;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f060077;
        public static final int umeng_socialize_text_waitting_yixin=0x7f060078;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f060079;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f060086;
        public static final int umeng_socialize_text_weixin_key=0x7f060085;
        public static final int umeng_socialize_tip_blacklist=0x7f06005f;
        public static final int umeng_socialize_tip_loginfailed=0x7f060060;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f060064;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f060065;
        public static final int user_agent=0x7f060030;
        public static final int verification_code1_label=0x7f060011;
        public static final int verification_code2_label=0x7f060012;
        public static final int verification_code3_label=0x7f060013;
        public static final int verification_code_fast_login_label=0x7f06001d;
        public static final int verification_code_hint=0x7f060014;
        public static final int verification_code_login_label=0x7f060020;
        public static final int web_client_error_message=0x7f060037;
        public static final int web_io_error_message=0x7f06003a;
        public static final int web_server_error_message=0x7f060038;
        public static final int weibosdk_demo_not_support_api_hint=0x7f060055;
        public static final int weibosdk_demo_toast_share_canceled=0x7f060054;
        public static final int weibosdk_demo_toast_share_failed=0x7f060053;
        public static final int weibosdk_demo_toast_share_success=0x7f060052;
    }
    public static final class style {
        public static final int Custom_AutoCompleteTextViewLight=0x7f080003;
        public static final int Custom_Title_Style=0x7f080002;
        public static final int NavigationBar=0x7f080006;
        public static final int NavigationBarItem=0x7f080007;
        public static final int NavigationBarItemLine=0x7f080009;
        public static final int NavigationBarItemSeparateLine=0x7f08000a;
        public static final int NavigationBarItemValue=0x7f080008;
        public static final int Theme_CustomTitle=0x7f080000;
        public static final int Theme_FloatActivity=0x7f080010;
        public static final int Theme_NoTitle=0x7f080001;
        public static final int Theme_UMDefault=0x7f08001a;
        public static final int Theme_UMDialog=0x7f080019;
        public static final int Widget_DropDownItemLight=0x7f080004;
        public static final int custom_dialog_style=0x7f08000b;
        public static final int custom_page_loading=0x7f08000c;
        public static final int custom_small_loading=0x7f08000d;
        public static final int no_animation=0x7f08000f;
        public static final int page_content_style=0x7f080005;
        public static final int style_product_photo_spec_no_trans=0x7f08000e;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f080011;
        public static final int umeng_socialize_action_bar_item_im=0x7f080012;
        public static final int umeng_socialize_action_bar_item_tv=0x7f080013;
        public static final int umeng_socialize_dialog_animations=0x7f080016;
        public static final int umeng_socialize_dialog_anim_fade=0x7f080017;
        public static final int umeng_socialize_divider=0x7f08001b;
        public static final int umeng_socialize_edit_padding=0x7f08001d;
        public static final int umeng_socialize_list_item=0x7f08001c;
        public static final int umeng_socialize_popup_dialog=0x7f080015;
        public static final int umeng_socialize_popup_dialog_anim=0x7f080014;
        public static final int umeng_socialize_shareboard_animation=0x7f080018;
    }
    public static final class styleable {
        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.gardevo.app.R.attr#adapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @see #PullToRefresh
        */
        public static final int PullToRefresh_adapterViewBackground = 0;
        /**
          <p>This symbol is the offset where the {@link com.gardevo.app.R.attr#headerBackgroundColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @see #PullToRefresh
        */
        public static final int PullToRefresh_headerBackgroundColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.gardevo.app.R.attr#headerTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @see #PullToRefresh
        */
        public static final int PullToRefresh_headerTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.gardevo.app.R.attr#mode}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @see #PullToRefresh
        */
        public static final int PullToRefresh_mode = 3;
        public static final int[] WebImageView = {
            0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.gardevo.app.R.attr#errorResId}
          attribute's value can be found in the {@link #WebImageView} array.
          @see #WebImageView
        */
        public static final int WebImageView_errorResId = 1;
        /**
          <p>This symbol is the offset where the {@link com.gardevo.app.R.attr#progressResId}
          attribute's value can be found in the {@link #WebImageView} array.
          @see #WebImageView
        */
        public static final int WebImageView_progressResId = 0;
        public static final int[] CustomView = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
        };
        /**
          <p>This symbol is the offset where the {@link com.gardevo.app.R.attr#itemColor}
          attribute's value can be found in the {@link #CustomView} array.
          @see #CustomView
        */
        public static final int CustomView_itemColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.gardevo.app.R.attr#itemSelectColor}
          attribute's value can be found in the {@link #CustomView} array.
          @see #CustomView
        */
        public static final int CustomView_itemSelectColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.gardevo.app.R.attr#itemSelectIcon}
          attribute's value can be found in the {@link #CustomView} array.
          @see #CustomView
        */
        public static final int CustomView_itemSelectIcon = 3;
        /**
          <p>This symbol is the offset where the {@link com.gardevo.app.R.attr#itemSelectIconFill}
          attribute's value can be found in the {@link #CustomView} array.
          @see #CustomView
        */
        public static final int CustomView_itemSelectIconFill = 4;
        /**
          <p>This symbol is the offset where the {@link com.gardevo.app.R.attr#itemSize}
          attribute's value can be found in the {@link #CustomView} array.
          @see #CustomView
        */
        public static final int CustomView_itemSize = 1;
    };
}
