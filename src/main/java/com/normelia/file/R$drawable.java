/*
 * Maps each drawable resource name to an int ID, so callers can choose images and shapes by
 * constant rather than by string lookup. The values are compile-time constants, so classes that
 * read them hold copies and must be recompiled when one changes. Every ID starts with 0x7f08, and
 * the low 16 bits climb by one per entry in the alphabetical order of the names, from 0x0299 to
 * 0x032f. The private constructor prevents instances.
 */
package com.normelia.file;

public final class R$drawable {
    /**
     * This is the first drawable ID. Under the standard Android resource ID layout, 0x7f080299
     * reads as package byte 0x7f, type byte 0x08 and entry index 0x0299.
     */
    public static final int mbridge_banner_close = 0x7f080299;
    public static final int mbridge_bottom_media_control = 0x7f08029a;
    /**
     * The cancel and confirm entries each appear as a base name followed by _nor and _pressed
     * names. Together they take six consecutive IDs, 0x7f08029c through 0x7f0802a1, and the plain
     * alertview_bg comes just before them.
     */
    public static final int mbridge_cm_alertview_bg = 0x7f08029b;
    public static final int mbridge_cm_alertview_cancel_bg = 0x7f08029c;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f08029d;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f08029e;
    public static final int mbridge_cm_alertview_confirm_bg = 0x7f08029f;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0802a0;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0802a1;
    /**
     * Backward, exits, forward and refresh each appear as a base name followed by suffixed names.
     * The base name sorts first, so its ID is one below the first suffixed one: for example,
     * backward is 0x7f0802a2 and backward_disabled is 0x7f0802a3.
     */
    public static final int mbridge_cm_backward = 0x7f0802a2;
    public static final int mbridge_cm_backward_disabled = 0x7f0802a3;
    public static final int mbridge_cm_backward_nor = 0x7f0802a4;
    public static final int mbridge_cm_backward_selected = 0x7f0802a5;
    public static final int mbridge_cm_btn_shake = 0x7f0802a6;
    public static final int mbridge_cm_circle_50black = 0x7f0802a7;
    public static final int mbridge_cm_end_animation = 0x7f0802a8;
    public static final int mbridge_cm_exits = 0x7f0802a9;
    public static final int mbridge_cm_exits_nor = 0x7f0802aa;
    public static final int mbridge_cm_exits_selected = 0x7f0802ab;
    public static final int mbridge_cm_feedback_btn_bg = 0x7f0802ac;
    public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0802ad;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0802ae;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0802af;
    public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0802b0;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0802b1;
    public static final int mbridge_cm_forward = 0x7f0802b2;
    public static final int mbridge_cm_forward_disabled = 0x7f0802b3;
    public static final int mbridge_cm_forward_nor = 0x7f0802b4;
    public static final int mbridge_cm_forward_selected = 0x7f0802b5;
    public static final int mbridge_cm_head = 0x7f0802b6;
    public static final int mbridge_cm_highlight = 0x7f0802b7;
    public static final int mbridge_cm_progress = 0x7f0802b8;
    public static final int mbridge_cm_progress_drawable = 0x7f0802b9;
    public static final int mbridge_cm_progress_icon = 0x7f0802ba;
    public static final int mbridge_cm_refresh = 0x7f0802bb;
    public static final int mbridge_cm_refresh_nor = 0x7f0802bc;
    public static final int mbridge_cm_refresh_selected = 0x7f0802bd;
    public static final int mbridge_cm_tail = 0x7f0802be;
    public static final int mbridge_demo_star_nor = 0x7f0802bf;
    public static final int mbridge_demo_star_sel = 0x7f0802c0;
    public static final int mbridge_download_message_dialog_star_sel = 0x7f0802c1;
    public static final int mbridge_download_message_dilaog_star_nor = 0x7f0802c2;
    public static final int mbridge_finger_media_control = 0x7f0802c3;
    public static final int mbridge_icon_click_circle = 0x7f0802c4;
    public static final int mbridge_icon_click_hand = 0x7f0802c5;
    public static final int mbridge_icon_play_bg = 0x7f0802c6;
    public static final int mbridge_interstitial_close = 0x7f0802c7;
    public static final int mbridge_interstitial_over = 0x7f0802c8;
    public static final int mbridge_native_advanced_close_icon = 0x7f0802c9;
    public static final int mbridge_native_bg_loading_camera = 0x7f0802ca;
    public static final int mbridge_nativex_close = 0x7f0802cb;
    public static final int mbridge_nativex_cta_land_nor = 0x7f0802cc;
    public static final int mbridge_nativex_cta_land_pre = 0x7f0802cd;
    public static final int mbridge_nativex_cta_por_nor = 0x7f0802ce;
    public static final int mbridge_nativex_cta_por_pre = 0x7f0802cf;
    public static final int mbridge_nativex_full_land_close = 0x7f0802d0;
    public static final int mbridge_nativex_full_protial_close = 0x7f0802d1;
    public static final int mbridge_nativex_fullview_background = 0x7f0802d2;
    public static final int mbridge_nativex_pause = 0x7f0802d3;
    public static final int mbridge_nativex_play = 0x7f0802d4;
    public static final int mbridge_nativex_play_bg = 0x7f0802d5;
    public static final int mbridge_nativex_play_progress = 0x7f0802d6;
    /**
     * The eight numbered sound entries run from 0x7f0802d7 to 0x7f0802de with no gap, and
     * sound_animation follows at 0x7f0802df. The numbered names sort in numeric order only because
     * every suffix is a single digit; a sound10 would sort between sound1 and sound2.
     */
    public static final int mbridge_nativex_sound1 = 0x7f0802d7;
    public static final int mbridge_nativex_sound2 = 0x7f0802d8;
    public static final int mbridge_nativex_sound3 = 0x7f0802d9;
    public static final int mbridge_nativex_sound4 = 0x7f0802da;
    public static final int mbridge_nativex_sound5 = 0x7f0802db;
    public static final int mbridge_nativex_sound6 = 0x7f0802dc;
    public static final int mbridge_nativex_sound7 = 0x7f0802dd;
    public static final int mbridge_nativex_sound8 = 0x7f0802de;
    public static final int mbridge_nativex_sound_animation = 0x7f0802df;
    public static final int mbridge_nativex_sound_bg = 0x7f0802e0;
    public static final int mbridge_nativex_sound_close = 0x7f0802e1;
    public static final int mbridge_nativex_sound_open = 0x7f0802e2;
    public static final int mbridge_order_layout_list_bg = 0x7f0802e3;
    /**
     * This is the first reward entry, at 0x7f0802e4. All reward names form one unbroken run up to
     * 0x7f080312, because no other name in this class sorts between the reward_ and shape_
     * prefixes.
     */
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0802e4;
    public static final int mbridge_reward_close = 0x7f0802e5;
    public static final int mbridge_reward_close_ec = 0x7f0802e6;
    public static final int mbridge_reward_end_close_shape_oval = 0x7f0802e7;
    public static final int mbridge_reward_end_land_shape = 0x7f0802e8;
    public static final int mbridge_reward_end_pager_logo = 0x7f0802e9;
    public static final int mbridge_reward_end_shape_oval = 0x7f0802ea;
    /**
     * The cn and en entries take adjacent IDs, 0x7f0802eb and 0x7f0802ec. This class only supplies
     * the IDs, so choosing between them is left to the code that reads them.
     */
    public static final int mbridge_reward_flag_cn = 0x7f0802eb;
    public static final int mbridge_reward_flag_en = 0x7f0802ec;
    public static final int mbridge_reward_more_offer_default_bg = 0x7f0802ed;
    public static final int mbridge_reward_notice = 0x7f0802ee;
    public static final int mbridge_reward_popview_close = 0x7f0802ef;
    public static final int mbridge_reward_shape_choice = 0x7f0802f0;
    public static final int mbridge_reward_shape_choice_rl = 0x7f0802f1;
    public static final int mbridge_reward_shape_end_pager = 0x7f0802f2;
    public static final int mbridge_reward_shape_mf_selector = 0x7f0802f3;
    public static final int mbridge_reward_shape_mof_like_normal = 0x7f0802f4;
    public static final int mbridge_reward_shape_mof_like_pressed = 0x7f0802f5;
    public static final int mbridge_reward_shape_order = 0x7f0802f6;
    public static final int mbridge_reward_shape_order_history = 0x7f0802f7;
    public static final int mbridge_reward_shape_progress = 0x7f0802f8;
    public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f0802f9;
    public static final int mbridge_reward_sound_close = 0x7f0802fa;
    public static final int mbridge_reward_sound_open = 0x7f0802fb;
    /**
     * Fourteen two_title entries follow for seven suffixes, and each suffix has a _land and a _por
     * ID. The _land ID sorts first, as with en_land at 0x7f0802fe and en_por at 0x7f0802ff. The zh
     * and zh_trad entries after them have no _land or _por pair.
     */
    public static final int mbridge_reward_two_title_arabia_land = 0x7f0802fc;
    public static final int mbridge_reward_two_title_arabia_por = 0x7f0802fd;
    public static final int mbridge_reward_two_title_en_land = 0x7f0802fe;
    public static final int mbridge_reward_two_title_en_por = 0x7f0802ff;
    public static final int mbridge_reward_two_title_france_land = 0x7f080300;
    public static final int mbridge_reward_two_title_france_por = 0x7f080301;
    public static final int mbridge_reward_two_title_germany_land = 0x7f080302;
    public static final int mbridge_reward_two_title_germany_por = 0x7f080303;
    public static final int mbridge_reward_two_title_japan_land = 0x7f080304;
    public static final int mbridge_reward_two_title_japan_por = 0x7f080305;
    public static final int mbridge_reward_two_title_korea_land = 0x7f080306;
    public static final int mbridge_reward_two_title_korea_por = 0x7f080307;
    public static final int mbridge_reward_two_title_russian_land = 0x7f080308;
    public static final int mbridge_reward_two_title_russian_por = 0x7f080309;
    public static final int mbridge_reward_two_title_zh = 0x7f08030a;
    public static final int mbridge_reward_two_title_zh_trad = 0x7f08030b;
    public static final int mbridge_reward_user = 0x7f08030c;
    public static final int mbridge_reward_vast_end_close = 0x7f08030d;
    public static final int mbridge_reward_vast_end_ok = 0x7f08030e;
    public static final int mbridge_reward_video_icon = 0x7f08030f;
    public static final int mbridge_reward_video_progress_bg = 0x7f080310;
    public static final int mbridge_reward_video_progressbar_bg = 0x7f080311;
    public static final int mbridge_reward_video_time_count_num_bg = 0x7f080312;
    /**
     * The shape entries start after the reward run. The trailing numbers in the three splash shape
     * names are part of the names only and have no link to their IDs, 0x7f080316 through
     * 0x7f080318.
     */
    public static final int mbridge_shape_btn = 0x7f080313;
    public static final int mbridge_shape_corners_bg = 0x7f080314;
    public static final int mbridge_shape_line = 0x7f080315;
    public static final int mbridge_shape_splash_circle_14 = 0x7f080316;
    public static final int mbridge_shape_splash_corners_14 = 0x7f080317;
    public static final int mbridge_shape_splash_rightbottom_corners_10 = 0x7f080318;
    public static final int mbridge_slide_hand = 0x7f080319;
    public static final int mbridge_slide_rightarrow = 0x7f08031a;
    /**
     * The splash entries start at 0x7f08031b. The corner_en and corner_zh names, like pop_ad and
     * pop_ad_en, are separate IDs, so a caller that wants one of them must pick that constant
     * directly.
     */
    public static final int mbridge_splash_ad_right_bottom_corner_en = 0x7f08031b;
    public static final int mbridge_splash_ad_right_bottom_corner_zh = 0x7f08031c;
    public static final int mbridge_splash_adchoice = 0x7f08031d;
    public static final int mbridge_splash_btn_arrow_right = 0x7f08031e;
    public static final int mbridge_splash_btn_circle = 0x7f08031f;
    public static final int mbridge_splash_btn_finger = 0x7f080320;
    public static final int mbridge_splash_btn_go = 0x7f080321;
    public static final int mbridge_splash_btn_light = 0x7f080322;
    public static final int mbridge_splash_button_bg_gray = 0x7f080323;
    public static final int mbridge_splash_button_bg_gray_55 = 0x7f080324;
    public static final int mbridge_splash_button_bg_green = 0x7f080325;
    public static final int mbridge_splash_close_bg = 0x7f080326;
    public static final int mbridge_splash_m_circle = 0x7f080327;
    public static final int mbridge_splash_notice = 0x7f080328;
    public static final int mbridge_splash_pop_ad = 0x7f080329;
    public static final int mbridge_splash_pop_ad_en = 0x7f08032a;
    public static final int mbridge_splash_popview_close = 0x7f08032b;
    public static final int mbridge_splash_popview_default = 0x7f08032c;
    /**
     * The last three star entries end the class at 0x7f08032f. 0x32f minus 0x299 is 0x96, or 150,
     * so 151 drawable IDs are declared.
     */
    public static final int mbridge_video_common_full_star = 0x7f08032d;
    public static final int mbridge_video_common_full_while_star = 0x7f08032e;
    public static final int mbridge_video_common_half_star = 0x7f08032f;

    private R$drawable() {
    }
}
