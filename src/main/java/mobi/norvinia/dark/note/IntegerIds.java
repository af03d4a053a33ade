/*
 * Holds int constants, one per name, with no logic. Because they are static final ints, uses are
 * inlined at compile time, so changing a value requires recompiling the callers. The 77 values
 * cover 2131296256 through 2131296332 with no repeats. The fields are sorted by name, so a value
 * rarely follows the one on the line before it.
 */
package mobi.norvinia.dark.note;

/**
 * Integer resources. Base 2131296256 is 0x7f090000, type 0x09, one above the 0x08 of DimensionIds,
 * so these belong to a separate resource type rather than continuing that class. Entries run 0 to
 * 76 without gaps, e.g. spuit_exit_button_height = 2131296256 + 76.
 */
public final class IntegerIds {
    /**
     * The public constructor is never needed, since every member is static.
     */
    public IntegerIds() {}

    /**
     * Palette and picker entries run from 54 to 58: next image width is 54, height 55, wheel 56,
     * seekbar thumb 57 and point circle 58.
     */
    public static final int color_pallete_next_image_height             =  2131296311;
    public static final int color_pallete_next_image_width              =  2131296310;
    public static final int color_picker_popup_point_circle_size        =  2131296314;
    public static final int color_picker_popup_seekbar_thumb_size       =  2131296313;
    public static final int color_picker_popup_wheel_size               =  2131296312;
    /**
     * common_exit_button_width is entry 0 and its height entry 1. Listing is by name, so neighbors
     * in the source are often far apart in value.
     */
    public static final int common_exit_button_height                   =  2131296257;
    public static final int common_exit_button_width                    =  2131296256;
    /**
     * common_ripple_effect_opacity is entry 59, just before common_total_layout_width at 60. It
     * sits far from the other common entries, which take 0 to 11.
     */
    public static final int common_ripple_effect_opacity                =  2131296315;
    /**
     * The seekbar group takes entries 2 to 11: button width 2, button height 3, thumb 4, progress
     * width 5, progress height 6, and text offsets 7 to 11.
     */
    public static final int common_seekbar_button_height                =  2131296259;
    public static final int common_seekbar_button_width                 =  2131296258;
    public static final int common_seekbar_progress_height              =  2131296262;
    public static final int common_seekbar_progress_width               =  2131296261;
    public static final int common_seekbar_text_cursive_offset          =  2131296264;
    public static final int common_seekbar_text_dummy_offset            =  2131296266;
    public static final int common_seekbar_text_modulation_offset       =  2131296267;
    public static final int common_seekbar_text_offset                  =  2131296263;
    public static final int common_seekbar_text_sustance_offset         =  2131296265;
    public static final int common_seekbar_thumb_size                   =  2131296260;
    /**
     * Entry 60. DimensionIds.common_total_layout_width is 2131230725 instead. Six names are
     * duplicated this way, and importing the wrong class gives a different resource with no
     * compile error.
     */
    public static final int common_total_layout_width                   =  2131296316;
    /**
     * pen_beautify_enable_layout_height is entry 64 and pen_color_palette_layout_height is 65.
     * Both follow the block at 60 to 63 and are listed among the pen fields only because of their
     * names.
     */
    public static final int pen_beautify_enable_layout_height           =  2131296320;
    /**
     * The body layout entries are height at 20, chinese at 21 and height_beatify at 22.
     */
    public static final int pen_body_layout_chinese                     =  2131296277;
    public static final int pen_body_layout_height                      =  2131296276;
    public static final int pen_body_layout_height_beatify              =  2131296278;
    /**
     * Entries 23 to 26 are gradation height, seekbar layout height, bottom layout height and exit
     * button right margin, in that value order.
     */
    public static final int pen_bottom_layout_height                    =  2131296281;
    /**
     * Entries 13 to 17 are palette height 13, arrow width 14, arrow height 15, indicator width 16
     * and indicator height 17. Entry 12 is pen_pen_type_button_size.
     */
    public static final int pen_color_palette_arrow_button_height       =  2131296271;
    public static final int pen_color_palette_arrow_button_width        =  2131296270;
    public static final int pen_color_palette_height                    =  2131296269;
    public static final int pen_color_palette_layout_height             =  2131296321;
    public static final int pen_exit_button_right_margin                =  2131296282;
    public static final int pen_gradation_height                        =  2131296279;
    public static final int pen_indicator_height                        =  2131296273;
    public static final int pen_indicator_width                         =  2131296272;
    /**
     * Montblanc entries 30 to 34.
     */
    public static final int pen_montblanc_fountain_ef                   =  2131296290;
    public static final int pen_montblanc_fountain_step                 =  2131296289;
    public static final int pen_montblanc_oblique_pen_size_step         =  2131296287;
    public static final int pen_montblanc_oblique_size_b                =  2131296288;
    public static final int pen_montblanc_oblique_size_cal              =  2131296286;
    /**
     * These are entries 62 and 63. They follow pen_pen_type_scroll_view_side_padding at 61, though
     * the listing puts them before pen_pen_button_*.
     */
    public static final int pen_pen_alpha_preview_height_default        =  2131296318;
    public static final int pen_pen_alpha_preview_progress_divider      =  2131296319;
    /**
     * The pen button entries are width 27, unselected height 28 and selected height 29, so value
     * order runs opposite to listing order.
     */
    public static final int pen_pen_button_selected_height              =  2131296285;
    public static final int pen_pen_button_unselected_height            =  2131296284;
    public static final int pen_pen_button_width                        =  2131296283;
    public static final int pen_pen_type_button_size                    =  2131296268;
    public static final int pen_pen_type_scroll_view_side_padding       =  2131296317;
    /**
     * pen_scroll_bottom_padding at 18 and pen_total_bg_margin at 19 sit between the indicator
     * entries and the body layout entries.
     */
    public static final int pen_scroll_bottom_padding                   =  2131296274;
    public static final int pen_seekbar_layout_height                   =  2131296280;
    public static final int pen_total_bg_margin                         =  2131296275;
    /**
     * Entry 45, alone between the selection block, which ends at 44, and the text block, which
     * starts at 46.
     */
    public static final int remover_checkbox_button_drawable_size       =  2131296301;
    /**
     * The seekbar entries run from 66 to 70: button size 66, progress width 67, progress height
     * size 68, alpha 69 and divider margin 70.
     */
    public static final int seekbar_button_size                         =  2131296322;
    public static final int seekbar_divider_margin_side                 =  2131296326;
    public static final int seekbar_progress_height_alpha               =  2131296325;
    public static final int seekbar_progress_height_size                =  2131296324;
    public static final int seekbar_progress_width                      =  2131296323;
    /**
     * Selection entries run from 35 to 44. selection_content_layout_height is the lowest, at 35,
     * and the compound drawable padding is the highest, at 44.
     */
    public static final int selection_bottom_shadow                     =  2131296293;
    public static final int selection_bottom_shadow_dip                 =  2131296292;
    public static final int selection_button_compound_drawable_padding  =  2131296300;
    public static final int selection_button_drawable_size              =  2131296296;
    public static final int selection_button_lasso_height               =  2131296295;
    public static final int selection_button_lasso_left_margin          =  2131296298;
    public static final int selection_button_lasso_right_margin         =  2131296299;
    public static final int selection_button_lasso_width                =  2131296294;
    public static final int selection_button_text_size                  =  2131296297;
    public static final int selection_content_layout_height             =  2131296291;
    /**
     * Spuit entries 71 to 76, the highest values in the class.
     */
    public static final int spuit_exit_button_height                    =  2131296332;
    public static final int spuit_exit_button_width                     =  2131296331;
    /**
     * The handle image comes first, width 71 and height 72, then the icon at 73 and 74, then the
     * exit button at 75 and 76.
     */
    public static final int spuit_handle_image_height                   =  2131296328;
    public static final int spuit_handle_image_width                    =  2131296327;
    public static final int spuit_icon_image_height                     =  2131296330;
    public static final int spuit_icon_image_width                      =  2131296329;
    /**
     * The text group takes entries 46 to 53. Here value order and listing order differ.
     */
    public static final int text_cover_animation_duration               =  2131296308;
    public static final int text_cover_animation_start_delay            =  2131296309;
    public static final int text_dropdown_align_image_width             =  2131296304;
    /**
     * Icon width 46 and height 47 come first, then dropdown align width 48, visible delay 49,
     * upward 50, scroll 51, cover duration 52 and start delay 53.
     */
    public static final int text_icon_image_height                      =  2131296303;
    public static final int text_icon_image_width                       =  2131296302;
    public static final int text_scroll_animation_duration              =  2131296307;
    public static final int text_upward_animation_duration              =  2131296306;
    public static final int text_visible_delay_time                     =  2131296305;
}
