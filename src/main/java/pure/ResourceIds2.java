/*
 * Holds named int constants in a single holder class that has no methods and no instance state;
 * other code reads them as ResourceIds2.name. Each field is public static final and set from an
 * int literal, so each is a compile-time constant. javac copies that number into every class that
 * reads the field, and such a class keeps the old number until it is itself recompiled. The values
 * rise strictly down the list, which follows the alphabetical order of the names. They run from
 * 2131755012 to 2131755473 with gaps, so no two fields share a value.
 */
package pure;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default public no-argument one, but an instance would hold nothing because every field is
 * static.
 */
public final class ResourceIds2 {
    /**
     * The thirteen a_ names take 2131755012 through 2131755024, each one above the previous.
     * Because each is a compile-time constant, it can serve as a case label in a switch, and javac
     * rejects a switch in which two labels evaluate to the same number.
     */
    public static final int a_af_install = 2131755012;
    public static final int a_camp_aff = 2131755013;
    public static final int a_click = 2131755014;
    public static final int a_download = 2131755015;
    public static final int a_fail = 2131755016;
    public static final int a_fill = 2131755017;
    public static final int a_gp_install = 2131755018;
    public static final int a_kochava_install = 2131755019;
    public static final int a_play = 2131755020;
    public static final int a_request = 2131755021;
    public static final int a_show = 2131755022;
    public static final int a_submit_referrer = 2131755023;
    public static final int a_unknown_install = 2131755024;
    /**
     * The abc_ run continues without a break from the a_ run. Its twenty-seven names take
     * 2131755025 through 2131755051, and 2131755025 + 26 = 2131755051.
     */
    public static final int abc_action_bar_home_description = 2131755025;
    public static final int abc_action_bar_up_description = 2131755026;
    public static final int abc_action_menu_overflow_description = 2131755027;
    public static final int abc_action_mode_done = 2131755028;
    public static final int abc_activity_chooser_view_see_all = 2131755029;
    public static final int abc_activitychooserview_choose_application = 2131755030;
    public static final int abc_capital_off = 2131755031;
    public static final int abc_capital_on = 2131755032;
    public static final int abc_menu_alt_shortcut_label = 2131755033;
    public static final int abc_menu_ctrl_shortcut_label = 2131755034;
    public static final int abc_menu_delete_shortcut_label = 2131755035;
    public static final int abc_menu_enter_shortcut_label = 2131755036;
    public static final int abc_menu_function_shortcut_label = 2131755037;
    public static final int abc_menu_meta_shortcut_label = 2131755038;
    public static final int abc_menu_shift_shortcut_label = 2131755039;
    public static final int abc_menu_space_shortcut_label = 2131755040;
    public static final int abc_menu_sym_shortcut_label = 2131755041;
    public static final int abc_prepend_shortcut_label = 2131755042;
    public static final int abc_search_hint = 2131755043;
    public static final int abc_searchview_description_clear = 2131755044;
    public static final int abc_searchview_description_query = 2131755045;
    public static final int abc_searchview_description_search = 2131755046;
    public static final int abc_searchview_description_submit = 2131755047;
    public static final int abc_searchview_description_voice = 2131755048;
    public static final int abc_shareactionprovider_share_with = 2131755049;
    public static final int abc_shareactionprovider_share_with_application = 2131755050;
    public static final int abc_toolbar_collapse_description = 2131755051;
    /**
     * Numbering jumps here from 2131755051 to 2131755059, so the seven values 2131755052 through
     * 2131755058 are not used by any field in this class. From this field down to
     * bill_config_sh_key, sixty-four names run unbroken to 2131755122.
     */
    public static final int ads_config_key = 2131755059;
    public static final int ads_config_pref = 2131755060;
    public static final int ads_pref_ff = 2131755061;
    public static final int adv_ad_gray_key = 2131755062;
    public static final int adv_ch_key = 2131755063;
    public static final int adv_ch_old_key = 2131755064;
    public static final int adv_config_key = 2131755065;
    public static final int adv_config_old_key = 2131755066;
    public static final int adv_firstrun_key = 2131755067;
    public static final int adv_install_ref_action = 2131755068;
    public static final int adv_install_ut = 2131755069;
    public static final int adv_ref_key = 2131755070;
    public static final int adv_sh_app_ver = 2131755071;
    public static final int adv_sh_sdk_ver = 2131755072;
    public static final int adv_sh_update_time = 2131755073;
    public static final int af_error_data = 2131755074;
    public static final int af_open_data = 2131755075;
    public static final int am_banner_test = 2131755076;
    public static final int am_banner_type_default = 2131755077;
    public static final int am_in_test = 2131755078;
    public static final int am_native_adv_test = 2131755079;
    public static final int am_reward_test = 2131755080;
    public static final int app_half_year = 2131755081;
    public static final int app_monthly = 2131755082;
    public static final int app_name = 2131755083;
    public static final int app_three_months = 2131755084;
    public static final int app_weakly = 2131755085;
    public static final int app_yearly = 2131755086;
    public static final int appbar_scrolling_view_behavior = 2131755087;
    /**
     * The twenty-eight arc_mob_ names form one consecutive block from 2131755088 to 2131755115.
     * Like every field here, they are primitive int, so reading one can never yield null or unbox.
     */
    public static final int arc_mob_c_adid = 2131755088;
    public static final int arc_mob_c_br = 2131755089;
    public static final int arc_mob_c_ch = 2131755090;
    public static final int arc_mob_c_chsub = 2131755091;
    public static final int arc_mob_c_devid = 2131755092;
    public static final int arc_mob_c_dm = 2131755093;
    public static final int arc_mob_c_lan = 2131755094;
    public static final int arc_mob_c_mt = 2131755095;
    public static final int arc_mob_c_nt = 2131755096;
    public static final int arc_mob_c_osv = 2131755097;
    public static final int arc_mob_c_pid = 2131755098;
    public static final int arc_mob_c_rslt = 2131755099;
    public static final int arc_mob_c_sign = 2131755100;
    public static final int arc_mob_c_sv = 2131755101;
    public static final int arc_mob_c_ts = 2131755102;
    public static final int arc_mob_c_tz = 2131755103;
    public static final int arc_mob_c_uid = 2131755104;
    public static final int arc_mob_c_vc = 2131755105;
    public static final int arc_mob_cvc = 2131755106;
    public static final int arc_mob_cvn = 2131755107;
    public static final int arc_mob_dt = 2131755108;
    public static final int arc_mob_encoding = 2131755109;
    public static final int arc_mob_gz = 2131755110;
    public static final int arc_mob_json_keys = 2131755111;
    public static final int arc_mob_model = 2131755112;
    public static final int arc_mob_nc = 2131755113;
    public static final int arc_mob_nt = 2131755114;
    public static final int arc_mob_rs = 2131755115;
    public static final int base_module_click_exit_tip = 2131755116;
    public static final int base_module_feed_back = 2131755117;
    public static final int base_module_feed_back_text_1 = 2131755118;
    public static final int base_module_no_thanks = 2131755119;
    public static final int base_module_rate_desc = 2131755120;
    public static final int base_module_rate_title = 2131755121;
    public static final int bill_config_sh_key = 2131755122;
    /**
     * A gap of five values sits here, between 2131755122 on the line above and 2131755128 on this
     * one. No field in this class uses 2131755123 through 2131755127.
     */
    public static final int bottom_sheet_behavior = 2131755128;
    public static final int c_ad = 2131755129;
    public static final int c_area = 2131755130;
    public static final int c_data = 2131755131;
    public static final int c_func = 2131755132;
    public static final int cancel = 2131755133;
    /**
     * Three values are skipped before this field: cancel holds 2131755133 and this field holds
     * 2131755137, so 2131755134 to 2131755136 are unused here.
     */
    public static final int channel_list = 2131755137;
    public static final int character_counter_content_description = 2131755138;
    public static final int character_counter_overflowed_content_description = 2131755139;
    public static final int character_counter_pattern = 2131755140;
    /**
     * Four values, 2131755141 to 2131755144, lie unused between character_counter_pattern and this
     * field.
     */
    public static final int chip_text = 2131755145;
    /**
     * This field skips only 2131755146, one past chip_text. The next field then starts an unbroken
     * run.
     */
    public static final int clear_text_end_icon_content_description = 2131755147;
    /**
     * The twenty-three com_facebook_ names take 2131755148 through 2131755170 with no gaps, since
     * 2131755148 + 22 = 2131755170.
     */
    public static final int com_facebook_device_auth_instructions = 2131755148;
    public static final int com_facebook_image_download_unknown_error = 2131755149;
    public static final int com_facebook_internet_permission_error_message = 2131755150;
    public static final int com_facebook_internet_permission_error_title = 2131755151;
    public static final int com_facebook_like_button_liked = 2131755152;
    public static final int com_facebook_like_button_not_liked = 2131755153;
    public static final int com_facebook_loading = 2131755154;
    public static final int com_facebook_loginview_cancel_action = 2131755155;
    public static final int com_facebook_loginview_log_in_button = 2131755156;
    public static final int com_facebook_loginview_log_in_button_continue = 2131755157;
    public static final int com_facebook_loginview_log_in_button_long = 2131755158;
    public static final int com_facebook_loginview_log_out_action = 2131755159;
    public static final int com_facebook_loginview_log_out_button = 2131755160;
    public static final int com_facebook_loginview_logged_in_as = 2131755161;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131755162;
    public static final int com_facebook_send_button_text = 2131755163;
    public static final int com_facebook_share_button_text = 2131755164;
    public static final int com_facebook_smart_device_instructions = 2131755165;
    public static final int com_facebook_smart_device_instructions_or = 2131755166;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131755167;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131755168;
    public static final int com_facebook_smart_login_confirmation_title = 2131755169;
    public static final int com_facebook_tooltip_default = 2131755170;
    /**
     * After 2131755170 the numbering resumes at 2131755174, leaving three values unused. The
     * eighteen common_ names that follow run consecutively to 2131755191.
     */
    public static final int common_google_play_services_enable_button = 2131755174;
    public static final int common_google_play_services_enable_text = 2131755175;
    public static final int common_google_play_services_enable_title = 2131755176;
    public static final int common_google_play_services_install_button = 2131755177;
    public static final int common_google_play_services_install_text = 2131755178;
    public static final int common_google_play_services_install_title = 2131755179;
    public static final int common_google_play_services_notification_channel_name = 2131755180;
    public static final int common_google_play_services_notification_ticker = 2131755181;
    public static final int common_google_play_services_unknown_issue = 2131755182;
    public static final int common_google_play_services_unsupported_text = 2131755183;
    public static final int common_google_play_services_update_button = 2131755184;
    public static final int common_google_play_services_update_text = 2131755185;
    public static final int common_google_play_services_update_title = 2131755186;
    public static final int common_google_play_services_updating_text = 2131755187;
    public static final int common_google_play_services_wear_update_text = 2131755188;
    public static final int common_open_on_phone = 2131755189;
    public static final int common_signin_button_text = 2131755190;
    public static final int common_signin_button_text_long = 2131755191;
    /**
     * This field takes 2131755193, so 2131755192 is skipped, the only gap of one in this stretch.
     */
    public static final int debug_pwd = 2131755193;
    /**
     * This is the widest gap in the class. Nineteen values, 2131755194 through 2131755212, lie
     * between debug_pwd and this field. From here the numbering runs unbroken for thirty-six
     * names, through the exo_ block, to 2131755248.
     */
    public static final int error_icon_content_description = 2131755213;
    /**
     * The exo_ names hold thirty-two consecutive values, 2131755214 through 2131755245. The next
     * three fields continue the count to 2131755248 without a break.
     */
    public static final int exo_controls_fastforward_description = 2131755214;
    public static final int exo_controls_fullscreen_description = 2131755215;
    public static final int exo_controls_next_description = 2131755216;
    public static final int exo_controls_pause_description = 2131755217;
    public static final int exo_controls_play_description = 2131755218;
    public static final int exo_controls_previous_description = 2131755219;
    public static final int exo_controls_repeat_all_description = 2131755220;
    public static final int exo_controls_repeat_off_description = 2131755221;
    public static final int exo_controls_repeat_one_description = 2131755222;
    public static final int exo_controls_rewind_description = 2131755223;
    public static final int exo_controls_shuffle_description = 2131755224;
    public static final int exo_controls_stop_description = 2131755225;
    public static final int exo_download_completed = 2131755226;
    public static final int exo_download_description = 2131755227;
    public static final int exo_download_downloading = 2131755228;
    public static final int exo_download_failed = 2131755229;
    public static final int exo_download_notification_channel_name = 2131755230;
    public static final int exo_download_removing = 2131755231;
    public static final int exo_item_list = 2131755232;
    public static final int exo_track_bitrate = 2131755233;
    public static final int exo_track_mono = 2131755234;
    public static final int exo_track_resolution = 2131755235;
    public static final int exo_track_selection_auto = 2131755236;
    public static final int exo_track_selection_none = 2131755237;
    public static final int exo_track_selection_title_audio = 2131755238;
    public static final int exo_track_selection_title_text = 2131755239;
    public static final int exo_track_selection_title_video = 2131755240;
    public static final int exo_track_stereo = 2131755241;
    public static final int exo_track_surround = 2131755242;
    public static final int exo_track_surround_5_point_1 = 2131755243;
    public static final int exo_track_surround_7_point_1 = 2131755244;
    public static final int exo_track_unknown = 2131755245;
    public static final int exposed_dropdown_menu_content_description = 2131755246;
    public static final int fab_transformation_scrim_behavior = 2131755247;
    public static final int fab_transformation_sheet_behavior = 2131755248;
    /**
     * The fb_ group begins at 2131755250, so 2131755249 is skipped after
     * fab_transformation_sheet_behavior. The four fb_ names then run to 2131755253.
     */
    public static final int fb_banner_test = 2131755250;
    public static final int fb_banner_type_default = 2131755251;
    public static final int fb_in_test = 2131755252;
    public static final int fb_native_test = 2131755253;
    /**
     * Five values, 2131755254 to 2131755258, go unused before this field.
     */
    public static final int gift_get_more = 2131755259;
    /**
     * Seven values, 2131755260 through 2131755266, are skipped after gift_get_more. This field and
     * the next then take 2131755267 and 2131755268.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131755267;
    public static final int icon_content_description = 2131755268;
    /**
     * Three values, 2131755269 to 2131755271, are unused before the k_ group. From here the
     * numbering runs unbroken for thirty-one names up to 2131755302.
     */
    public static final int k_last_play_time = 2131755272;
    public static final int k_last_spin_t = 2131755273;
    public static final int k_last_v_reward_time = 2131755274;
    public static final int k_play_time_count = 2131755275;
    public static final int k_spin_reward_cost_num = 2131755276;
    public static final int k_spin_reward_num = 2131755277;
    public static final int k_spin_reward_time_count = 2131755278;
    public static final int k_vip_end_time = 2131755279;
    public static final int k_vip_reward_count = 2131755280;
    public static final int key_record_sub = 2131755281;
    public static final int l_18_disable = 2131755282;
    public static final int l_click_video_count = 2131755283;
    public static final int l_click_web_count = 2131755284;
    public static final int l_download_failed = 2131755285;
    public static final int l_download_success = 2131755286;
    public static final int l_fcm = 2131755287;
    public static final int l_new_download = 2131755288;
    public static final int l_play_btn = 2131755289;
    public static final int l_play_video = 2131755290;
    public static final int l_tab_play = 2131755291;
    public static final int l_trick_download = 2131755292;
    public static final int l_trick_download_btn = 2131755293;
    public static final int l_video_info_dialog = 2131755294;
    public static final int l_web_play = 2131755295;
    public static final int l_website = 2131755296;
    public static final int last_catch_url_shkey = 2131755297;
    public static final int load_sub_fail = 2131755298;
    public static final int log_addtime_key = 2131755299;
    public static final int log_sh_name = 2131755300;
    public static final int message_overlay_failed = 2131755301;
    public static final int messenger_send_button_text = 2131755302;
    /**
     * This field starts at 2131755306, so 2131755303 to 2131755305 are unused between
     * messenger_send_button_text and the mob_ group.
     */
    public static final int mob_old_sh_main = 2131755306;
    public static final int mob_old_uid_key = 2131755307;
    public static final int mob_organic = 2131755308;
    public static final int mob_sh_main = 2131755309;
    public static final int mob_sh_tt = 2131755310;
    public static final int mob_sh_uid = 2131755311;
    public static final int mp_banner_test = 2131755312;
    public static final int mp_in_test = 2131755313;
    public static final int mp_native_test = 2131755314;
    public static final int mp_reward_test = 2131755315;
    /**
     * The thirty-four mtrl_ names take 2131755316 through 2131755349 in one block. Counted from
     * mob_old_sh_main, the run continues unbroken through the mui__ names to 2131755353.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755316;
    public static final int mtrl_chip_close_icon_content_description = 2131755317;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755318;
    public static final int mtrl_picker_a11y_next_month = 2131755319;
    public static final int mtrl_picker_a11y_prev_month = 2131755320;
    public static final int mtrl_picker_announce_current_selection = 2131755321;
    public static final int mtrl_picker_cancel = 2131755322;
    public static final int mtrl_picker_confirm = 2131755323;
    public static final int mtrl_picker_date_header_selected = 2131755324;
    public static final int mtrl_picker_date_header_title = 2131755325;
    public static final int mtrl_picker_date_header_unselected = 2131755326;
    public static final int mtrl_picker_day_of_week_column_header = 2131755327;
    public static final int mtrl_picker_invalid_format = 2131755328;
    public static final int mtrl_picker_invalid_format_example = 2131755329;
    public static final int mtrl_picker_invalid_format_use = 2131755330;
    public static final int mtrl_picker_invalid_range = 2131755331;
    public static final int mtrl_picker_navigate_to_year_description = 2131755332;
    public static final int mtrl_picker_out_of_range = 2131755333;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755334;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755335;
    public static final int mtrl_picker_range_header_selected = 2131755336;
    public static final int mtrl_picker_range_header_title = 2131755337;
    public static final int mtrl_picker_range_header_unselected = 2131755338;
    public static final int mtrl_picker_save = 2131755339;
    public static final int mtrl_picker_text_input_date_hint = 2131755340;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755341;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755342;
    public static final int mtrl_picker_text_input_day_abbr = 2131755343;
    public static final int mtrl_picker_text_input_month_abbr = 2131755344;
    public static final int mtrl_picker_text_input_year_abbr = 2131755345;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755346;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755347;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755348;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755349;
    public static final int mui__empty_load_view_common = 2131755350;
    public static final int mui__load_error_retry = 2131755351;
    public static final int mui__load_wait = 2131755352;
    public static final int mui__loading = 2131755353;
    /**
     * An eight-value gap, 2131755354 through 2131755361, sits between mui__loading and this field.
     */
    public static final int no_ap_support = 2131755362;
    public static final int notification_channel_name = 2131755363;
    public static final int notification_channel_text = 2131755364;
    public static final int notification_channel_title = 2131755365;
    public static final int notification_organic_sub_text = 2131755366;
    public static final int notification_organic_text = 2131755367;
    public static final int notification_organic_title = 2131755368;
    /**
     * Only 2131755369 is skipped here. From this field through prefix_ad, nineteen names then run
     * to 2131755388.
     */
    public static final int password_toggle_content_description = 2131755370;
    public static final int path_password_eye = 2131755371;
    public static final int path_password_eye_mask_strike_through = 2131755372;
    public static final int path_password_eye_mask_visible = 2131755373;
    public static final int path_password_strike_through = 2131755374;
    public static final int poster_ad_user_recommend = 2131755375;
    public static final int poster_close = 2131755376;
    public static final int poster_record_ad_on_block = 2131755377;
    public static final int poster_record_ad_on_click = 2131755378;
    public static final int poster_record_ad_on_count_limited = 2131755379;
    public static final int poster_record_ad_on_fail = 2131755380;
    public static final int poster_record_ad_on_filled = 2131755381;
    public static final int poster_record_ad_on_filled_effective = 2131755382;
    public static final int poster_record_ad_on_load = 2131755383;
    public static final int poster_record_ad_on_load_activity = 2131755384;
    public static final int poster_record_ad_on_load_effective = 2131755385;
    public static final int poster_record_ad_on_show = 2131755386;
    public static final int poster_record_ad_on_show_effective = 2131755387;
    public static final int prefix_ad = 2131755388;
    /**
     * Four values, 2131755389 to 2131755392, are unused before this field.
     */
    public static final int rate_now = 2131755393;
    public static final int referrer_ga = 2131755394;
    /**
     * This field skips 2131755395, one past referrer_ga. The next line then jumps a further eight
     * values, to 2131755405.
     */
    public static final int repeated_camp = 2131755396;
    /**
     * The seven s-prefixed names take 2131755405 to 2131755411 consecutively, after a gap covering
     * 2131755397 through 2131755404.
     */
    public static final int s1 = 2131755405;
    public static final int s2 = 2131755406;
    public static final int s3 = 2131755407;
    public static final int s4 = 2131755408;
    public static final int s5 = 2131755409;
    public static final int s6 = 2131755410;
    public static final int s7 = 2131755411;
    /**
     * This field skips 2131755412. The next field then takes 2131755414, one above this one.
     */
    public static final int search_menu_title = 2131755413;
    public static final int setting = 2131755414;
    /**
     * Six values, 2131755415 through 2131755420, go unused before the share_ group. The group then
     * runs five names to 2131755425.
     */
    public static final int share_desc = 2131755421;
    public static final int share_later = 2131755422;
    public static final int share_now = 2131755423;
    public static final int share_tip1 = 2131755424;
    public static final int share_tip2 = 2131755425;
    /**
     * A gap of thirteen values, 2131755426 to 2131755438, precedes this field, the second widest
     * in the class after the nineteen before error_icon_content_description.
     */
    public static final int status_bar_notification_info_overflow = 2131755439;
    public static final int title_dialog = 2131755440;
    /**
     * The numbering jumps seven values, past 2131755441 through 2131755447. The upgrade_ names and
     * url_catch_switch then run consecutively from 2131755448 to 2131755455.
     */
    public static final int upgrade_desc_1 = 2131755448;
    public static final int upgrade_desc_2 = 2131755449;
    public static final int upgrade_desc_3 = 2131755450;
    public static final int upgrade_desc_5 = 2131755451;
    public static final int upgrade_free_title = 2131755452;
    public static final int upgrade_free_title_desc = 2131755453;
    public static final int upgrade_start = 2131755454;
    public static final int url_catch_switch = 2131755455;
    /**
     * Five values, 2131755456 to 2131755460, are skipped. The last thirteen names then run without
     * a break from here to 2131755473.
     */
    public static final int vip_congratulations = 2131755461;
    public static final int vip_download = 2131755462;
    public static final int vip_fast = 2131755463;
    public static final int vip_guide = 2131755464;
    public static final int vip_guide_tips = 2131755465;
    public static final int vip_no_ads = 2131755466;
    public static final int vip_policy_channel = 2131755467;
    public static final int vip_policy_organic = 2131755468;
    public static final int vip_privacy_policy = 2131755469;
    public static final int vip_reward_count_t = 2131755470;
    public static final int vip_unlock_sites = 2131755471;
    public static final int web_in_place_id = 2131755472;
    /**
     * At 2131755473, this field holds the highest value in the class. The range 2131755012 to
     * 2131755473 spans 462 values, 346 fields fill it, and 116 numbers stay unused. Below
     * Integer.MAX_VALUE, 2147483647, the literals leave 15728174 to spare.
     */
    public static final int web_in_web_url = 2131755473;
}
