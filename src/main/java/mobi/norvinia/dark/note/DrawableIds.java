/*
 * Holds 489 drawable resource IDs as public static final int fields. The fields are numbered
 * consecutively from 2130837504 to 2130837992, in the character-code order of their names. Code
 * elsewhere reads a field to get the int that stands for one drawable, so there is no state,
 * behaviour or call order to keep. Each value is a compile-time constant expression, so the Java
 * compiler copies the literal into every class that reads it. A changed value here reaches only
 * the callers that are recompiled.
 */
package mobi.norvinia.dark.note;

/**
 * Drawable resource IDs.
 */
public final class DrawableIds {
    /**
     * Lowest ID in the class; each field below is exactly one greater than the field above it. A
     * field's value is therefore 2130837504 plus its zero-based position, e.g.
     * airview_pointer_rectangle is third and holds 2130837504 + 2 = 2130837506.
     */
    public static final int airview_pointer_eraser = 2130837504;
    public static final int airview_pointer_lasso = 2130837505;
    public static final int airview_pointer_rectangle = 2130837506;
    /**
     * The three brush entries sort focus, normal, select, so their IDs run 2130837507, 2130837508,
     * 2130837509 in that order and not in any order of use.
     */
    public static final int beautify_brush_focus_v40 = 2130837507;
    public static final int beautify_brush_normal_v40 = 2130837508;
    public static final int beautify_brush_select_v40 = 2130837509;
    /**
     * The six _mode_ entries (2130837510 to 2130837515) and the six _press_ entries (2130837516 to
     * 2130837521) form two unbroken runs. Mode N is therefore beautify_chinabrush_mode_01_v40 + (N
     * - 1), e.g. mode 04 is 2130837510 + 3 = 2130837513. That arithmetic holds only while no other
     * name sorts inside a run.
     */
    public static final int beautify_chinabrush_mode_01_v40 = 2130837510;
    public static final int beautify_chinabrush_mode_02_v40 = 2130837511;
    public static final int beautify_chinabrush_mode_03_v40 = 2130837512;
    public static final int beautify_chinabrush_mode_04_v40 = 2130837513;
    public static final int beautify_chinabrush_mode_05_v40 = 2130837514;
    public static final int beautify_chinabrush_mode_06_v40 = 2130837515;
    public static final int beautify_chinabrush_press_01_v40 = 2130837516;
    public static final int beautify_chinabrush_press_02_v40 = 2130837517;
    public static final int beautify_chinabrush_press_03_v40 = 2130837518;
    public static final int beautify_chinabrush_press_04_v40 = 2130837519;
    public static final int beautify_chinabrush_press_05_v40 = 2130837520;
    public static final int beautify_chinabrush_press_06_v40 = 2130837521;
    /**
     * off, on and thumb take three consecutive IDs, 2130837522 to 2130837524.
     */
    public static final int beautify_switch_off = 2130837522;
    public static final int beautify_switch_on = 2130837523;
    public static final int beautify_switch_thumb = 2130837524;
    public static final int button_bg = 2130837525;
    public static final int chinabrush_effect_btn_hold = 2130837526;
    public static final int chinabrush_effect_btn_normal = 2130837527;
    public static final int chinabrush_effect_btn_press = 2130837528;
    /**
     * Here each mode name is followed directly by its _press name, so the two alternate. mode_0N
     * sits at 2130837529 + 2(N - 1) with its press form one above, e.g. mode_03 = 2130837533 and
     * mode_03_press = 2130837534.
     */
    public static final int chinabrush_mode_01 = 2130837529;
    public static final int chinabrush_mode_01_press = 2130837530;
    public static final int chinabrush_mode_02 = 2130837531;
    public static final int chinabrush_mode_02_press = 2130837532;
    public static final int chinabrush_mode_03 = 2130837533;
    public static final int chinabrush_mode_03_press = 2130837534;
    public static final int chinabrush_mode_04 = 2130837535;
    public static final int chinabrush_mode_04_press = 2130837536;
    public static final int chinabrush_mode_05 = 2130837537;
    public static final int chinabrush_mode_05_press = 2130837538;
    public static final int chinabrush_mode_06 = 2130837539;
    public static final int chinabrush_mode_06_press = 2130837540;
    public static final int circle_btn = 2130837541;
    public static final int circle_btn_favorite_pen = 2130837542;
    public static final int color_circle_shape = 2130837543;
    /**
     * The color_picker_point entries sort by suffix: the bare name, then _circle, then _circle_2,
     * then _rectangle (2130837544 to 2130837547).
     */
    public static final int color_picker_point = 2130837544;
    public static final int color_picker_point_circle = 2130837545;
    public static final int color_picker_point_circle_2 = 2130837546;
    public static final int color_picker_point_rectangle = 2130837547;
    public static final int color_picker_preview_bg = 2130837548;
    public static final int color_picker_round = 2130837549;
    public static final int color_picker_round_2 = 2130837550;
    public static final int color_picker_slider = 2130837551;
    public static final int contextmenu_popup = 2130837552;
    public static final int contextmenu_seperator = 2130837553;
    public static final int copypaste_quick_popup_bg_mtrl = 2130837554;
    public static final int copypaste_quick_popup_divider_mtrl = 2130837555;
    public static final int dropdown_list_background = 2130837556;
    /**
     * Sorting is by character, not by number. The zero-padded droplet_02 to droplet_20 come first,
     * then the unpadded droplet_2 to droplet_9. That is why droplet_2 (2130837575) lands between
     * droplet_19 (2130837574) and droplet_20 (2130837576). Padded and unpadded names are separate
     * fields with distinct values, e.g. droplet_02 = 2130837557 while droplet_2 = 2130837575.
     */
    public static final int droplet_02 = 2130837557;
    public static final int droplet_03 = 2130837558;
    public static final int droplet_04 = 2130837559;
    public static final int droplet_05 = 2130837560;
    public static final int droplet_06 = 2130837561;
    public static final int droplet_07 = 2130837562;
    public static final int droplet_08 = 2130837563;
    public static final int droplet_09 = 2130837564;
    public static final int droplet_10 = 2130837565;
    public static final int droplet_11 = 2130837566;
    public static final int droplet_12 = 2130837567;
    public static final int droplet_13 = 2130837568;
    public static final int droplet_14 = 2130837569;
    public static final int droplet_15 = 2130837570;
    public static final int droplet_16 = 2130837571;
    public static final int droplet_17 = 2130837572;
    public static final int droplet_18 = 2130837573;
    public static final int droplet_19 = 2130837574;
    public static final int droplet_2 = 2130837575;
    public static final int droplet_20 = 2130837576;
    public static final int droplet_3 = 2130837577;
    public static final int droplet_4 = 2130837578;
    public static final int droplet_5 = 2130837579;
    public static final int droplet_6 = 2130837580;
    public static final int droplet_7 = 2130837581;
    public static final int droplet_8 = 2130837582;
    public static final int droplet_9 = 2130837583;
    /**
     * The letter 'n' has a higher code than any digit, so droplet_none follows droplet_9 and ends
     * the droplet run at 2130837584.
     */
    public static final int droplet_none = 2130837584;
    public static final int eraser_bar = 2130837585;
    /**
     * Each of eraser_handel and eraser_handel_press is a separate ID, one apart (2130837586 and
     * 2130837587); the names are used exactly as spelled.
     */
    public static final int eraser_handel = 2130837586;
    public static final int eraser_handel_press = 2130837587;
    public static final int expand_icon_01 = 2130837588;
    public static final int expand_icon_02 = 2130837589;
    public static final int fullscreen_indicator = 2130837590;
    public static final int handler_icon = 2130837591;
    public static final int handler_icon_rotate = 2130837592;
    public static final int hover_pointer_text = 2130837593;
    /**
     * The ic_ block spans ic_action_add (2130837594) to ic_share (2130837622), which is 2130837622
     * - 2130837594 + 1 = 29 IDs.
     */
    public static final int ic_action_add = 2130837594;
    public static final int ic_alarm = 2130837595;
    public static final int ic_delete = 2130837596;
    /**
     * The ic_icon_ names sort after ic_delete because 'i' follows 'd'. Within them,
     * ic_icon_info_press (2130837605) comes right after ic_icon_info (2130837604).
     */
    public static final int ic_icon_add = 2130837597;
    public static final int ic_icon_close = 2130837598;
    public static final int ic_icon_delete = 2130837599;
    public static final int ic_icon_done = 2130837600;
    public static final int ic_icon_eraser = 2130837601;
    public static final int ic_icon_fullscreen = 2130837602;
    public static final int ic_icon_fullscreen_exit = 2130837603;
    public static final int ic_icon_info = 2130837604;
    public static final int ic_icon_info_press = 2130837605;
    public static final int ic_icon_list_normal = 2130837606;
    public static final int ic_icon_list_press = 2130837607;
    public static final int ic_icon_more = 2130837608;
    public static final int ic_icon_pen = 2130837609;
    public static final int ic_icon_save = 2130837610;
    public static final int ic_icon_settings = 2130837611;
    /**
     * The _normal and _press pairs (info, more, open, settings) each take two adjacent IDs with
     * the normal form first, e.g. ic_more_normal = 2130837615 and ic_more_press = 2130837616.
     */
    public static final int ic_info_normal = 2130837612;
    public static final int ic_info_press = 2130837613;
    public static final int ic_launcher = 2130837614;
    public static final int ic_more_normal = 2130837615;
    public static final int ic_more_press = 2130837616;
    public static final int ic_open_normal = 2130837617;
    public static final int ic_open_press = 2130837618;
    public static final int ic_pin = 2130837619;
    public static final int ic_settings_normal = 2130837620;
    public static final int ic_settings_press = 2130837621;
    public static final int ic_share = 2130837622;
    /**
     * Names starting pen_ sort before pensetting_ because '_' (code 95) is lower than 's' (code
     * 115). That is why this block ends with pen_seekbar_bg_shape (2130837654) just before
     * pensetting_btn_center_focus (2130837655).
     */
    public static final int pen_basic_ic_moving_mtrl = 2130837623;
    /**
     * The four resizing frames, _00 to _03, are consecutive (2130837624 to 2130837627), so frame k
     * is pen_basic_ic_resizing_mtrl_00 + k.
     */
    public static final int pen_basic_ic_resizing_mtrl_00 = 2130837624;
    public static final int pen_basic_ic_resizing_mtrl_01 = 2130837625;
    public static final int pen_basic_ic_resizing_mtrl_02 = 2130837626;
    public static final int pen_basic_ic_resizing_mtrl_03 = 2130837627;
    public static final int pen_basic_ic_rotating_mtrl_00 = 2130837628;
    public static final int pen_detached_anim = 2130837629;
    public static final int pen_preset_alpha = 2130837630;
    /**
     * pen_preset_bg and its focus, press and selected variants take 2130837631 to 2130837634 in
     * that alphabetical order.
     */
    public static final int pen_preset_bg = 2130837631;
    public static final int pen_preset_bg_focus = 2130837632;
    public static final int pen_preset_bg_press = 2130837633;
    public static final int pen_preset_bg_selected = 2130837634;
    public static final int pen_preset_brush = 2130837635;
    public static final int pen_preset_calligraphypen = 2130837636;
    public static final int pen_preset_chinabrush = 2130837637;
    /**
     * The delete entries alternate between a plain name and a suffixed name for each of focus,
     * normal and press, so the six IDs 2130837638 to 2130837643 are not grouped by suffix.
     */
    public static final int pen_preset_delete_focus = 2130837638;
    public static final int pen_preset_delete_focus_chagall = 2130837639;
    public static final int pen_preset_delete_normal = 2130837640;
    public static final int pen_preset_delete_normal_chagall = 2130837641;
    public static final int pen_preset_delete_press = 2130837642;
    public static final int pen_preset_delete_press_chagall = 2130837643;
    public static final int pen_preset_fountainpen = 2130837644;
    public static final int pen_preset_marker = 2130837645;
    public static final int pen_preset_montblanc_calligraphypen = 2130837646;
    public static final int pen_preset_montblanc_fountainpen = 2130837647;
    public static final int pen_preset_montblanc_marker = 2130837648;
    public static final int pen_preset_montblanc_pen = 2130837649;
    public static final int pen_preset_montblanc_pencil = 2130837650;
    public static final int pen_preset_montblancpen = 2130837651;
    public static final int pen_preset_pen = 2130837652;
    public static final int pen_preset_pencil = 2130837653;
    public static final int pen_seekbar_bg_shape = 2130837654;
    /**
     * Three positions (center, left, right) times four states (focus, normal, press, select) give
     * 12 consecutive IDs from 2130837655 to 2130837666. State s of position p is the position's
     * _focus ID plus the state's index in that order, e.g. left press = 2130837659 + 2 =
     * 2130837661.
     */
    public static final int pensetting_btn_center_focus = 2130837655;
    public static final int pensetting_btn_center_normal = 2130837656;
    public static final int pensetting_btn_center_press = 2130837657;
    public static final int pensetting_btn_center_select = 2130837658;
    public static final int pensetting_btn_left_focus = 2130837659;
    public static final int pensetting_btn_left_normal = 2130837660;
    public static final int pensetting_btn_left_press = 2130837661;
    public static final int pensetting_btn_left_select = 2130837662;
    public static final int pensetting_btn_right_focus = 2130837663;
    public static final int pensetting_btn_right_normal = 2130837664;
    public static final int pensetting_btn_right_press = 2130837665;
    public static final int pensetting_btn_right_select = 2130837666;
    /**
     * The popup title delete icon has three adjacent states, focus, normal and press, at
     * 2130837667 to 2130837669.
     */
    public static final int popup_title_ic_delete_focus = 2130837667;
    public static final int popup_title_ic_delete_normal = 2130837668;
    public static final int popup_title_ic_delete_press = 2130837669;
    public static final int preview_alpha = 2130837670;
    public static final int progress_bg = 2130837671;
    /**
     * progress_bg_alpha_sdk4 follows progress_bg_alpha because an added suffix always sorts after
     * the bare name it extends.
     */
    public static final int progress_bg_alpha = 2130837672;
    public static final int progress_bg_alpha_sdk4 = 2130837673;
    public static final int progress_handle_focus = 2130837674;
    public static final int progress_handle_normal = 2130837675;
    public static final int progress_handle_press = 2130837676;
    public static final int progress_shadow = 2130837677;
    public static final int quick_popup_bg = 2130837678;
    public static final int quick_popup_bg_press = 2130837679;
    public static final int quick_popup_bg_press_vienna = 2130837680;
    public static final int quick_popup_dv = 2130837681;
    public static final int quick_popup_dv_vienna = 2130837682;
    /**
     * The selector_ entries run from selector_add (2130837685) to selector_tool_bg (2130837700),
     * 16 IDs in name order.
     */
    public static final int ripple_bg = 2130837683;
    public static final int selection_handler = 2130837684;
    public static final int selector_add = 2130837685;
    public static final int selector_bg = 2130837686;
    public static final int selector_change_stroke_frame_bg = 2130837687;
    public static final int selector_delete = 2130837688;
    public static final int selector_done = 2130837689;
    public static final int selector_eraser = 2130837690;
    public static final int selector_fullscreen = 2130837691;
    public static final int selector_fullscreen_exit = 2130837692;
    public static final int selector_info = 2130837693;
    public static final int selector_list = 2130837694;
    public static final int selector_more = 2130837695;
    public static final int selector_open = 2130837696;
    public static final int selector_pen = 2130837697;
    public static final int selector_save = 2130837698;
    public static final int selector_settings = 2130837699;
    public static final int selector_tool_bg = 2130837700;
    public static final int shadow_border = 2130837701;
    public static final int shadow_border_n1 = 2130837702;
    public static final int shadow_border_vienna = 2130837703;
    public static final int shape_point_connect = 2130837704;
    public static final int shape_point_edit = 2130837705;
    /**
     * The check box entries split by on and off, each with focused, ll and pressed variants. The
     * bare off name (2130837706) is therefore four IDs below the bare on name (2130837710).
     */
    public static final int snote_btn_check_off = 2130837706;
    public static final int snote_btn_check_off_focused = 2130837707;
    public static final int snote_btn_check_off_ll = 2130837708;
    public static final int snote_btn_check_off_pressed = 2130837709;
    public static final int snote_btn_check_on = 2130837710;
    public static final int snote_btn_check_on_focused = 2130837711;
    public static final int snote_btn_check_on_ll = 2130837712;
    public static final int snote_btn_check_on_pressed = 2130837713;
    /**
     * The snote_color_ entries end at snote_color_spoid_sdk4 (2130837728) before
     * snote_colorbox_mini (2130837729) because '_' (code 95) sorts ahead of 'b' (code 98).
     */
    public static final int snote_color_box = 2130837714;
    public static final int snote_color_box_grayscale = 2130837715;
    public static final int snote_color_focus = 2130837716;
    public static final int snote_color_gradient = 2130837717;
    public static final int snote_color_gradient_2 = 2130837718;
    public static final int snote_color_palette_arrow_next = 2130837719;
    public static final int snote_color_palette_arrow_previous = 2130837720;
    public static final int snote_color_select = 2130837721;
    public static final int snote_color_select_kit = 2130837722;
    public static final int snote_color_spoid_dim = 2130837723;
    public static final int snote_color_spoid_dim_sdk4 = 2130837724;
    public static final int snote_color_spoid_focus = 2130837725;
    public static final int snote_color_spoid_normal = 2130837726;
    public static final int snote_color_spoid_press = 2130837727;
    public static final int snote_color_spoid_sdk4 = 2130837728;
    public static final int snote_colorbox_mini = 2130837729;
    public static final int snote_colorchip = 2130837730;
    public static final int snote_colorchip_select_box = 2130837731;
    public static final int snote_colorchip_select_box_focus = 2130837732;
    public static final int snote_colorchip_shadow = 2130837733;
    public static final int snote_dropdown_focused = 2130837734;
    public static final int snote_dropdown_normal = 2130837735;
    public static final int snote_dropdown_pressed = 2130837736;
    public static final int snote_eraser_popup_draw = 2130837737;
    public static final int snote_eraser_popup_draw_press = 2130837738;
    public static final int snote_eraser_popup_text = 2130837739;
    public static final int snote_eraser_popup_text_press = 2130837740;
    public static final int snote_insert_video_icon_cue = 2130837741;
    public static final int snote_insert_video_rec_01 = 2130837742;
    public static final int snote_insert_video_rec_02 = 2130837743;
    public static final int snote_option_in_bg = 2130837744;
    public static final int snote_pageturn_shadow = 2130837745;
    public static final int snote_photoframe_refine = 2130837746;
    public static final int snote_photoframe_toggle = 2130837747;
    public static final int snote_photoframe_undo = 2130837748;
    /**
     * The add, arrow and close popup icons follow a base, _focus, _press pattern where it exists,
     * e.g. snote_popup_add = 2130837749, _focus = 2130837750 and _press = 2130837751.
     */
    public static final int snote_popup_add = 2130837749;
    public static final int snote_popup_add_focus = 2130837750;
    public static final int snote_popup_add_press = 2130837751;
    public static final int snote_popup_arrow_left_dim = 2130837752;
    public static final int snote_popup_arrow_left_focus = 2130837753;
    public static final int snote_popup_arrow_left_normal = 2130837754;
    public static final int snote_popup_arrow_left_press = 2130837755;
    public static final int snote_popup_arrow_max_normal = 2130837756;
    public static final int snote_popup_arrow_min_normal = 2130837757;
    public static final int snote_popup_arrow_right_dim = 2130837758;
    public static final int snote_popup_arrow_right_focus = 2130837759;
    public static final int snote_popup_arrow_right_normal = 2130837760;
    public static final int snote_popup_arrow_right_press = 2130837761;
    /**
     * snote_popup_bg02_left sorts right after snote_popup_bg and before snote_popup_bg_arrow,
     * because the digit '0' (code 48) is lower than '_' (code 95).
     */
    public static final int snote_popup_bg = 2130837762;
    public static final int snote_popup_bg02_left = 2130837763;
    public static final int snote_popup_bg02_right = 2130837764;
    public static final int snote_popup_bg_arrow = 2130837765;
    public static final int snote_popup_bg_expand = 2130837766;
    public static final int snote_popup_bg_expand_preset = 2130837767;
    public static final int snote_popup_bg_expand_preset_press = 2130837768;
    public static final int snote_popup_bg_expand_press = 2130837769;
    public static final int snote_popup_bg_left = 2130837770;
    public static final int snote_popup_bg_right = 2130837771;
    public static final int snote_popup_btn_focus = 2130837772;
    public static final int snote_popup_btn_normal = 2130837773;
    public static final int snote_popup_btn_press = 2130837774;
    public static final int snote_popup_close = 2130837775;
    public static final int snote_popup_close_focus = 2130837776;
    public static final int snote_popup_close_press = 2130837777;
    public static final int snote_popup_color_picker_focused = 2130837778;
    public static final int snote_popup_delete = 2130837779;
    public static final int snote_popup_delete_focus = 2130837780;
    public static final int snote_popup_delete_press = 2130837781;
    public static final int snote_popup_divider = 2130837782;
    public static final int snote_popup_handler = 2130837783;
    public static final int snote_popup_icon_close = 2130837784;
    public static final int snote_popup_icon_close_2 = 2130837785;
    public static final int snote_popup_icon_lasso = 2130837786;
    public static final int snote_popup_icon_rectangle = 2130837787;
    public static final int snote_popup_line = 2130837788;
    public static final int snote_popup_option_btn_center_focus = 2130837789;
    public static final int snote_popup_option_btn_center_normal = 2130837790;
    public static final int snote_popup_option_btn_center_press = 2130837791;
    public static final int snote_popup_option_btn_focus = 2130837792;
    public static final int snote_popup_option_btn_left_focus = 2130837793;
    public static final int snote_popup_option_btn_left_normal = 2130837794;
    public static final int snote_popup_option_btn_left_press = 2130837795;
    /**
     * The _press_1 names sit right after their _press names, e.g. left press 2130837795 and left
     * press_1 2130837796, because the suffix only extends the shorter name.
     */
    public static final int snote_popup_option_btn_left_press_1 = 2130837796;
    public static final int snote_popup_option_btn_normal = 2130837797;
    public static final int snote_popup_option_btn_press = 2130837798;
    public static final int snote_popup_option_btn_right_focus = 2130837799;
    public static final int snote_popup_option_btn_right_normal = 2130837800;
    public static final int snote_popup_option_btn_right_press = 2130837801;
    public static final int snote_popup_option_btn_right_press_1 = 2130837802;
    public static final int snote_popup_pen_bg = 2130837803;
    /**
     * The alpha, brush and later pen-setting entries group by pen name, but the number of variants
     * differs per pen, so no fixed stride separates them. For calligraphypen the order is base
     * 2130837810, _focus 2130837811, _sdk4 2130837812, _select 2130837813, _select_sdk4
     * 2130837814. Alpha has only three entries (2130837804 to 2130837806).
     */
    public static final int snote_popup_pensetting_alpha = 2130837804;
    public static final int snote_popup_pensetting_alpha_focus = 2130837805;
    public static final int snote_popup_pensetting_alpha_select = 2130837806;
    public static final int snote_popup_pensetting_brush = 2130837807;
    public static final int snote_popup_pensetting_brush_focus = 2130837808;
    public static final int snote_popup_pensetting_brush_select = 2130837809;
    public static final int snote_popup_pensetting_calligraphypen = 2130837810;
    public static final int snote_popup_pensetting_calligraphypen_focus = 2130837811;
    public static final int snote_popup_pensetting_calligraphypen_sdk4 = 2130837812;
    public static final int snote_popup_pensetting_calligraphypen_select = 2130837813;
    public static final int snote_popup_pensetting_calligraphypen_select_sdk4 = 2130837814;
    public static final int snote_popup_pensetting_chinabrush = 2130837815;
    public static final int snote_popup_pensetting_chinabrush_focus = 2130837816;
    public static final int snote_popup_pensetting_chinabrush_sdk4 = 2130837817;
    public static final int snote_popup_pensetting_chinabrush_select = 2130837818;
    public static final int snote_popup_pensetting_chinabrush_select_sdk4 = 2130837819;
    public static final int snote_popup_pensetting_correctpen_sdk4 = 2130837820;
    public static final int snote_popup_pensetting_correctpen_select_sdk4 = 2130837821;
    public static final int snote_popup_pensetting_focused = 2130837822;
    public static final int snote_popup_pensetting_fountainpen = 2130837823;
    public static final int snote_popup_pensetting_fountainpen_focus = 2130837824;
    public static final int snote_popup_pensetting_fountainpen_sdk4 = 2130837825;
    public static final int snote_popup_pensetting_fountainpen_select = 2130837826;
    public static final int snote_popup_pensetting_fountainpen_select_sdk4 = 2130837827;
    public static final int snote_popup_pensetting_marker = 2130837828;
    public static final int snote_popup_pensetting_marker_focus = 2130837829;
    public static final int snote_popup_pensetting_marker_sdk4 = 2130837830;
    public static final int snote_popup_pensetting_marker_select = 2130837831;
    public static final int snote_popup_pensetting_marker_select_sdk4 = 2130837832;
    public static final int snote_popup_pensetting_montblanc_calligraphypen = 2130837833;
    public static final int snote_popup_pensetting_montblanc_calligraphypen_focus = 2130837834;
    public static final int snote_popup_pensetting_montblanc_calligraphypen_select = 2130837835;
    public static final int snote_popup_pensetting_montblanc_fountainpen = 2130837836;
    public static final int snote_popup_pensetting_montblanc_fountainpen_focus = 2130837837;
    public static final int snote_popup_pensetting_montblanc_fountainpen_select = 2130837838;
    public static final int snote_popup_pensetting_montblanc_marker = 2130837839;
    public static final int snote_popup_pensetting_montblanc_marker_focus = 2130837840;
    public static final int snote_popup_pensetting_montblanc_marker_select = 2130837841;
    public static final int snote_popup_pensetting_montblanc_pen = 2130837842;
    public static final int snote_popup_pensetting_montblanc_pen_focus = 2130837843;
    public static final int snote_popup_pensetting_montblanc_pen_select = 2130837844;
    public static final int snote_popup_pensetting_montblanc_pencil = 2130837845;
    public static final int snote_popup_pensetting_montblanc_pencil_focus = 2130837846;
    public static final int snote_popup_pensetting_montblanc_pencil_select = 2130837847;
    public static final int snote_popup_pensetting_montblancpen = 2130837848;
    public static final int snote_popup_pensetting_montblancpen_focus = 2130837849;
    public static final int snote_popup_pensetting_montblancpen_select = 2130837850;
    public static final int snote_popup_pensetting_pen = 2130837851;
    public static final int snote_popup_pensetting_pen_focus = 2130837852;
    public static final int snote_popup_pensetting_pen_sdk4 = 2130837853;
    public static final int snote_popup_pensetting_pen_select = 2130837854;
    public static final int snote_popup_pensetting_pen_select_sdk4 = 2130837855;
    public static final int snote_popup_pensetting_pencil = 2130837856;
    public static final int snote_popup_pensetting_pencil_focus = 2130837857;
    public static final int snote_popup_pensetting_pencil_sdk4 = 2130837858;
    public static final int snote_popup_pensetting_pencil_select = 2130837859;
    public static final int snote_popup_pensetting_pencil_select_sdk4 = 2130837860;
    public static final int snote_popup_pensetting_preview_alpha = 2130837861;
    public static final int snote_popup_pensetting_preview_correctpen = 2130837862;
    public static final int snote_popup_preview_bg = 2130837863;
    /**
     * minus and plus each have five states in the same order (dim, focus, mtrl, normal, press).
     * Each plus ID is its minus ID + 5, e.g. minus_dim 2130837864 and plus_dim 2130837869.
     */
    public static final int snote_popup_progress_btn_minus_dim = 2130837864;
    public static final int snote_popup_progress_btn_minus_focus = 2130837865;
    public static final int snote_popup_progress_btn_minus_mtrl = 2130837866;
    public static final int snote_popup_progress_btn_minus_normal = 2130837867;
    public static final int snote_popup_progress_btn_minus_press = 2130837868;
    public static final int snote_popup_progress_btn_plus_dim = 2130837869;
    public static final int snote_popup_progress_btn_plus_focus = 2130837870;
    public static final int snote_popup_progress_btn_plus_mtrl = 2130837871;
    public static final int snote_popup_progress_btn_plus_normal = 2130837872;
    public static final int snote_popup_progress_btn_plus_press = 2130837873;
    public static final int snote_popup_progress_handler = 2130837874;
    public static final int snote_popup_progress_handler_line = 2130837875;
    public static final int snote_popup_scroll_handle_f = 2130837876;
    public static final int snote_popup_scroll_handle_n = 2130837877;
    public static final int snote_popup_scroll_handle_p = 2130837878;
    /**
     * The five textoption icons sort bold, italic, left, right, underline, which is alphabetical
     * and not grouped by style or alignment.
     */
    public static final int snote_popup_textoption_bold = 2130837879;
    public static final int snote_popup_textoption_italic = 2130837880;
    public static final int snote_popup_textoption_left = 2130837881;
    public static final int snote_popup_textoption_right = 2130837882;
    public static final int snote_popup_textoption_underline = 2130837883;
    public static final int snote_popup_title_bended = 2130837884;
    public static final int snote_popup_title_center = 2130837885;
    public static final int snote_popup_title_icon_favorite_pen = 2130837886;
    public static final int snote_popup_title_left = 2130837887;
    public static final int snote_popup_title_right = 2130837888;
    public static final int snote_popup_voicerec_delete = 2130837889;
    public static final int snote_save_btn_focus = 2130837890;
    public static final int snote_save_btn_normal = 2130837891;
    public static final int snote_save_btn_press = 2130837892;
    public static final int snote_sub_tab_bg = 2130837893;
    public static final int snote_sub_tab_bg_focus = 2130837894;
    public static final int snote_sub_tab_line = 2130837895;
    public static final int snote_sub_tab_selected = 2130837896;
    public static final int snote_sub_tab_selected_focus = 2130837897;
    /**
     * Each text style or alignment icon pairs with a _press name one greater, e.g.
     * snote_text_icon_bold = 2130837902 and snote_text_icon_bold_press = 2130837903.
     */
    public static final int snote_text_all_left = 2130837898;
    public static final int snote_text_all_right = 2130837899;
    public static final int snote_text_center = 2130837900;
    public static final int snote_text_center_press = 2130837901;
    public static final int snote_text_icon_bold = 2130837902;
    public static final int snote_text_icon_bold_press = 2130837903;
    public static final int snote_text_icon_italic = 2130837904;
    public static final int snote_text_icon_italic_press = 2130837905;
    public static final int snote_text_icon_underline = 2130837906;
    public static final int snote_text_icon_underline_press = 2130837907;
    public static final int snote_text_left = 2130837908;
    public static final int snote_text_left_press = 2130837909;
    public static final int snote_text_right = 2130837910;
    public static final int snote_text_right_press = 2130837911;
    /**
     * Suffixed names follow their base name in turn, e.g. snote_toolbar_handle 2130837922, then _2
     * at 2130837923, then _sdk4 at 2130837924, since '2' sorts before 's'.
     */
    public static final int snote_toolbar_bg = 2130837912;
    public static final int snote_toolbar_bg_center2_normal = 2130837913;
    public static final int snote_toolbar_bg_center_normal_2 = 2130837914;
    public static final int snote_toolbar_bg_right_focus = 2130837915;
    public static final int snote_toolbar_bg_right_focus_2 = 2130837916;
    public static final int snote_toolbar_bg_right_normal = 2130837917;
    public static final int snote_toolbar_bg_right_normal_2 = 2130837918;
    public static final int snote_toolbar_bg_right_selectedl = 2130837919;
    public static final int snote_toolbar_bg_right_selectedl_2 = 2130837920;
    public static final int snote_toolbar_color_outline = 2130837921;
    public static final int snote_toolbar_handle = 2130837922;
    public static final int snote_toolbar_handle_2 = 2130837923;
    public static final int snote_toolbar_handle_sdk4 = 2130837924;
    public static final int snote_toolbar_icon_close = 2130837925;
    public static final int snote_toolbar_icon_delete = 2130837926;
    public static final int snote_toolbar_icon_eraser_cancel = 2130837927;
    public static final int snote_toolbar_icon_eraser_normal = 2130837928;
    public static final int snote_toolbar_icon_lasso_mtrl = 2130837929;
    public static final int snote_toolbar_icon_pause = 2130837930;
    public static final int snote_toolbar_icon_rectangle_mtrl = 2130837931;
    public static final int snote_toolbar_icon_spoid_hover = 2130837932;
    public static final int snote_toolbar_icon_spuit = 2130837933;
    public static final int text_cue_bottom_press = 2130837934;
    /**
     * text_select_handle_left_2_browser (2130837935) comes before left_browser (2130837936)
     * because the digit '2' has a lower code than 'b'; the right-hand pair follows the same
     * pattern.
     */
    public static final int text_select_handle_left_2_browser = 2130837935;
    public static final int text_select_handle_left_browser = 2130837936;
    public static final int text_select_handle_middle = 2130837937;
    public static final int text_select_handle_reverse = 2130837938;
    public static final int text_select_handle_right_2_browser = 2130837939;
    public static final int text_select_handle_right_browser = 2130837940;
    /**
     * The four align entries sort allcenter, center, left, right, at 2130837941 to 2130837944.
     */
    public static final int text_setting_align_allcenter = 2130837941;
    public static final int text_setting_align_center = 2130837942;
    public static final int text_setting_align_left = 2130837943;
    public static final int text_setting_align_right = 2130837944;
    public static final int text_setting_bold = 2130837945;
    public static final int text_setting_italic = 2130837946;
    public static final int text_setting_list = 2130837947;
    public static final int text_setting_spinner = 2130837948;
    public static final int text_setting_textcolor = 2130837949;
    public static final int text_setting_underline = 2130837950;
    public static final int toast_bg = 2130837951;
    public static final int tw_btn_show_action_text_mtrl = 2130837952;
    public static final int tw_btn_show_bottom_bar_mtrl = 2130837953;
    public static final int tw_btn_show_common_bg_mtrl = 2130837954;
    public static final int tw_list_divider_holo_light = 2130837955;
    public static final int tw_list_selected_holo_light = 2130837956;
    public static final int tw_menu_dropdown_panel_holo_light = 2130837957;
    public static final int tw_quick_bubble_divider_holo_light = 2130837958;
    public static final int tw_scrollbar_holo_light = 2130837959;
    public static final int tw_spinner_list_focused_holo_light = 2130837960;
    public static final int tw_spinner_list_pressed_holo_light = 2130837961;
    public static final int vienna_popup_bg = 2130837962;
    public static final int vienna_popup_bg02 = 2130837963;
    public static final int vienna_popup_title_bg = 2130837964;
    public static final int vienna_progress_bg = 2130837965;
    public static final int vienna_progress_bg_alpha = 2130837966;
    public static final int vienna_progress_shadow = 2130837967;
    public static final int vienna_subtitle_line = 2130837968;
    public static final int zen = 2130837969;
    /**
     * Five zoompad_menu_ directions (down, enter, left, right, up) have a _dim partner one
     * greater, e.g. zoompad_menu_up 2130837987 and zoompad_menu_up_dim 2130837988. focus and press
     * instead have an _hd partner, and close has neither.
     */
    public static final int zoompad_bg = 2130837970;
    public static final int zoompad_button = 2130837971;
    public static final int zoompad_handle_bottom = 2130837972;
    public static final int zoompad_handler = 2130837973;
    public static final int zoompad_menu_close = 2130837974;
    public static final int zoompad_menu_down = 2130837975;
    public static final int zoompad_menu_down_dim = 2130837976;
    public static final int zoompad_menu_enter = 2130837977;
    public static final int zoompad_menu_enter_dim = 2130837978;
    public static final int zoompad_menu_focus = 2130837979;
    public static final int zoompad_menu_focus_hd = 2130837980;
    public static final int zoompad_menu_left = 2130837981;
    public static final int zoompad_menu_left_dim = 2130837982;
    public static final int zoompad_menu_press = 2130837983;
    public static final int zoompad_menu_press_hd = 2130837984;
    public static final int zoompad_menu_right = 2130837985;
    public static final int zoompad_menu_right_dim = 2130837986;
    public static final int zoompad_menu_up = 2130837987;
    public static final int zoompad_menu_up_dim = 2130837988;
    public static final int zoompad_selected_handle = 2130837989;
    public static final int zoompad_selected_handle_normal = 2130837990;
    public static final int zoompad_selected_handle_normal_arabic = 2130837991;
    /**
     * Highest ID, 2130837504 + 488 = 2130837992, so the class holds 489 values. No two fields
     * share a value, and each is a constant expression, so any of them can appear together as case
     * labels in one switch statement without a duplicate-label compile error.
     */
    public static final int zoompad_selected_handle_press = 2130837992;
}
