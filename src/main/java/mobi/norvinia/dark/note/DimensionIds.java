/*
 * Maps dimension resource names to int IDs as public static final constants, with no methods and
 * no other state. Each value from 2131230720 through 2131230856 is used by exactly one of the 137
 * fields. The fields are listed alphabetically, so neighbouring lines rarely hold neighbouring
 * numbers. Because the fields are compile-time constants, classes that read them copy the numbers
 * in when they are compiled and must be rebuilt after any change here. Nothing checks these ints,
 * so a mistyped value still compiles.
 */
package mobi.norvinia.dark.note;

/**
 * Final, so it cannot be subclassed; every field is static, so code reads the constants through
 * the class name, as in DimensionIds.tool_size.
 */
public final class DimensionIds {
    /**
     * An instance carries no data of its own, since every field is static.
     */
    public DimensionIds() {}

    /**
     * activity_horizontal_margin and activity_vertical_margin take 2131230851 and 2131230852,
     * between beautify_option_reset_button_text_size (2131230850) and tool_size (2131230853) in
     * numeric order.
     */
    public static final int activity_horizontal_margin                            = 2131230851;
    public static final int activity_vertical_margin                              = 2131230852;
    /**
     * The beautify_option_ group fills 2131230795 through 2131230801 in one run, except
     * reset_button_text_size, which sits at 2131230850 near the top of the range, so the group
     * cannot be covered by a single start value and a count.
     */
    public static final int beautify_option_reset_button_height                   = 2131230798;
    public static final int beautify_option_reset_button_layout_height            = 2131230799;
    public static final int beautify_option_reset_button_margin_left              = 2131230795;
    public static final int beautify_option_reset_button_margin_right             = 2131230796;
    public static final int beautify_option_reset_button_text_size                = 2131230850;
    public static final int beautify_option_reset_margin_top                      = 2131230797;
    public static final int beautify_option_switch_layout_height                  = 2131230801;
    public static final int beautify_option_total_layout_height                   = 2131230800;
    /**
     * Color picker entries 82 to 97. color_picker_popup_wheel_size is 2131230810 here but
     * 2131296312 in IntegerIds, so the two classes are not interchangeable.
     */
    public static final int color_picker_popup_color_focus_wheel_thickness        = 2131230809;
    /**
     * By value, the color_picker_popup_ fields start at portrait_wheel_size (2131230802) and
     * lanscape_wheel_size (2131230803) and end at content_point_size_v41_2 (2131230815).
     */
    public static final int color_picker_popup_content_point_size                 = 2131230812;
    public static final int color_picker_popup_content_point_size_v41_2           = 2131230815;
    public static final int color_picker_popup_gradient_cursor_size               = 2131230805;
    public static final int color_picker_popup_gradient_size                      = 2131230808;
    public static final int color_picker_popup_lanscape_wheel_size                = 2131230803;
    public static final int color_picker_popup_point_size                         = 2131230804;
    public static final int color_picker_popup_point_size_v41                     = 2131230811;
    public static final int color_picker_popup_portrait_wheel_size                = 2131230802;
    public static final int color_picker_popup_scroll_view_margin_top             = 2131230807;
    public static final int color_picker_popup_seekbar_offset                     = 2131230814;
    public static final int color_picker_popup_seekbar_track_height               = 2131230813;
    public static final int color_picker_popup_wheel_size                         = 2131230810;
    public static final int color_picker_popup_wheel_thickness                    = 2131230806;
    /**
     * color_picker_spuit_width (2131230816) comes before color_picker_spuit_height (2131230817) in
     * value, though the height line is listed first.
     */
    public static final int color_picker_spuit_height                             = 2131230817;
    public static final int color_picker_spuit_width                              = 2131230816;
    /**
     * The nine common_ fields hold the lowest values, from 2131230720 for
     * common_done_button_padding up to 2131230728 for common_bottom_devider_height.
     */
    public static final int common_bottom_devider_height                          = 2131230728;
    public static final int common_bottom_layout_height                           = 2131230727;
    public static final int common_done_button_padding                            = 2131230720;
    public static final int common_indicator_height                               = 2131230723;
    public static final int common_indicator_width                                = 2131230722;
    public static final int common_right_indicator_width                          = 2131230724;
    public static final int common_seekbar_layout_height                          = 2131230726;
    public static final int common_title_layout_height                            = 2131230721;
    public static final int common_total_layout_width                             = 2131230725;
    /**
     * eraser_ fields occupy 2131230729 to 2131230735, starting with eraser_total_layout_height and
     * ending with eraser_clear_all_button_height, directly after the common_ run.
     */
    public static final int eraser_clear_all_button_height                        = 2131230735;
    public static final int eraser_seekbar_text_progress_offset                   = 2131230734;
    public static final int eraser_seekbar_text_start_offset                      = 2131230733;
    public static final int eraser_seekbar_thumb_offset                           = 2131230732;
    public static final int eraser_title_text_max_width                           = 2131230730;
    public static final int eraser_title_text_size_default                        = 2131230731;
    public static final int eraser_total_layout_height                            = 2131230729;
    /**
     * The pen_ fields form two separate runs. The first is 2131230737 to 2131230754, from
     * pen_total_layout_height_normal through pen_montblanc_text_size. The second is 2131230818 to
     * 2131230828, from pen_title_layout_height through pen_show_background_padding.
     * seekbar_layout_height, at 2131230736, sits just before the first run.
     */
    public static final int pen_beautify_style_button_height                      = 2131230741;
    public static final int pen_beautify_style_button_width                       = 2131230740;
    public static final int pen_beutify_reset_button_height                       = 2131230747;
    public static final int pen_body_layout_height_beatify_rainbow                = 2131230746;
    public static final int pen_color_gradation_height                            = 2131230744;
    public static final int pen_color_gradation_width                             = 2131230743;
    public static final int pen_color_palette_layout_height                       = 2131230742;
    /**
     * pen_favorite_layout_portrait_margin_top belongs to the second pen_ run at 2131230827, while
     * the fields on the lines around it are in the first run.
     */
    public static final int pen_favorite_layout_portrait_margin_top               = 2131230827;
    /**
     * The seven pen_montblanc_ fields are consecutive, 2131230748 through 2131230754. By value
     * they go left margin, right margin, right top, width, height, layout height, text size.
     */
    public static final int pen_montblanc_style_button_height                     = 2131230752;
    public static final int pen_montblanc_style_button_left_margin                = 2131230748;
    public static final int pen_montblanc_style_button_right_margin               = 2131230749;
    public static final int pen_montblanc_style_button_right_top                  = 2131230750;
    public static final int pen_montblanc_style_button_width                      = 2131230751;
    public static final int pen_montblanc_style_layout_height                     = 2131230753;
    public static final int pen_montblanc_text_size                               = 2131230754;
    public static final int pen_pen_alpha_preview_height                          = 2131230745;
    /**
     * pen_pen_button_selected_height, pen_seekbar_layout_height, pen_color_palette_layout_height
     * and pen_pen_type_scroll_view_side_padding also exist in IntegerIds with other values.
     */
    public static final int pen_pen_button_selected_height                        = 2131230823;
    /**
     * pen_pen_preview_layout_width (2131230821) and pen_pen_preview_layout_height (2131230822)
     * follow pen_pen_type_scroll_view_side_padding (2131230820) directly in value.
     */
    public static final int pen_pen_preview_layout_height                         = 2131230822;
    public static final int pen_pen_preview_layout_width                          = 2131230821;
    /**
     * pen_pen_type_button_height (2131230739) and pen_pen_type_layout_height (2131230738) are in
     * the first pen_ run, but pen_pen_type_button_width (2131230826) is in the second, so the
     * button's two sizes are far apart numerically.
     */
    public static final int pen_pen_type_button_height                            = 2131230739;
    public static final int pen_pen_type_button_width                             = 2131230826;
    public static final int pen_pen_type_layout_height                            = 2131230738;
    public static final int pen_pen_type_scroll_view_height                       = 2131230819;
    public static final int pen_pen_type_scroll_view_side_padding                 = 2131230820;
    public static final int pen_preset_bitmap_width                               = 2131230824;
    public static final int pen_seekbar_layout_height                             = 2131230825;
    public static final int pen_show_background_padding                           = 2131230828;
    public static final int pen_title_layout_height                               = 2131230818;
    public static final int pen_total_layout_height_normal                        = 2131230737;
    /**
     * remover_ fields fill 2131230755 to 2131230763; remover_layout_height_remover (2131230761)
     * and remover_layout_height_cutter (2131230762) are adjacent.
     */
    public static final int remover_layout_height_cutter                          = 2131230762;
    public static final int remover_layout_height_remover                         = 2131230761;
    public static final int remover_seekbar_text_progress_offset                  = 2131230760;
    public static final int remover_seekbar_text_start_offset                     = 2131230759;
    public static final int remover_seekbar_thumb_offset                          = 2131230758;
    public static final int remover_show_bg_button_padding                        = 2131230763;
    public static final int remover_title_text_max_width                          = 2131230756;
    public static final int remover_title_text_size_default                       = 2131230757;
    public static final int remover_total_layout_height                           = 2131230755;
    /**
     * Most seekbar_ fields fill 2131230829 (seekbar_button_ripple_effect_size) through 2131230849
     * (seekbar_divider_height); seekbar_layout_height is the exception at 2131230736, far below
     * the rest.
     */
    public static final int seekbar_button_image_margin                           = 2131230839;
    public static final int seekbar_button_margin_side                            = 2131230838;
    public static final int seekbar_button_margin_top                             = 2131230837;
    public static final int seekbar_button_ripple_effect_size                     = 2131230829;
    public static final int seekbar_divider_height                                = 2131230849;
    public static final int seekbar_height                                        = 2131230841;
    public static final int seekbar_layout_height                                 = 2131230736;
    public static final int seekbar_margin_left                                   = 2131230842;
    public static final int seekbar_margin_top                                    = 2131230843;
    public static final int seekbar_padding_bottom                                = 2131230846;
    public static final int seekbar_padding_side                                  = 2131230844;
    public static final int seekbar_padding_top                                   = 2131230845;
    /**
     * The seekbar_progress_text_ values run from 2131230830 to 2131230836, in the order check
     * width, delta position x, width normal, width beautify, height, margin top, text size.
     */
    public static final int seekbar_progress_text_check_width                     = 2131230830;
    public static final int seekbar_progress_text_delta_position_x                = 2131230831;
    public static final int seekbar_progress_text_height                          = 2131230834;
    public static final int seekbar_progress_text_margin_top                      = 2131230835;
    public static final int seekbar_progress_text_size                            = 2131230836;
    public static final int seekbar_progress_text_width_beautify                  = 2131230833;
    public static final int seekbar_progress_text_width_normal                    = 2131230832;
    public static final int seekbar_thumb_inset                                   = 2131230847;
    public static final int seekbar_thumb_offset                                  = 2131230848;
    public static final int seekbar_width                                         = 2131230840;
    /**
     * selection_ fields occupy 2131230764 (selection_total_layout_height) through 2131230774
     * (selection_button_rectangle_text_padding_top) without gaps.
     */
    public static final int selection_button_drawable_padding                     = 2131230769;
    public static final int selection_button_lasso_text_padding_gap               = 2131230773;
    public static final int selection_button_lasso_text_padding_top               = 2131230772;
    public static final int selection_button_rectangle_text_padding_top           = 2131230774;
    public static final int selection_button_text_max_width                       = 2131230770;
    public static final int selection_button_text_size_default                    = 2131230771;
    public static final int selection_title_text_max_width                        = 2131230765;
    public static final int selection_title_text_size_default                     = 2131230766;
    public static final int selection_total_layout_height                         = 2131230764;
    public static final int selection_type_layout_padding_bottom                  = 2131230768;
    public static final int selection_type_layout_padding_top                     = 2131230767;
    /**
     * The text_ fields span 2131230775 (text_body_layout_height) to 2131230794
     * (text_scrollview_vi_start_x) with no gaps. The four text_font_color_ fields take 2131230776
     * to 2131230779, although they are listed near the end.
     */
    public static final int text_body_layout_height                               = 2131230775;
    /**
     * The five text_dropdown_align_list_ fields run from width at 2131230780 to padding_bottom at
     * 2131230785, with item height, padding left, padding top and padding right in between.
     */
    public static final int text_dropdown_align_list_item_height                  = 2131230781;
    public static final int text_dropdown_align_list_item_padding_bottom          = 2131230785;
    public static final int text_dropdown_align_list_item_padding_left            = 2131230782;
    public static final int text_dropdown_align_list_item_padding_right           = 2131230784;
    public static final int text_dropdown_align_list_item_padding_top             = 2131230783;
    public static final int text_dropdown_align_list_width                        = 2131230780;
    public static final int text_dropdown_align_width                             = 2131230788;
    public static final int text_dropdown_font_name_end_size                      = 2131230790;
    public static final int text_dropdown_font_name_width                         = 2131230786;
    public static final int text_dropdown_font_size                               = 2131230792;
    public static final int text_dropdown_font_size_width                         = 2131230787;
    public static final int text_dropdown_height                                  = 2131230789;
    public static final int text_dropdown_position_y                              = 2131230791;
    public static final int text_dropdown_window_elevation_value                  = 2131230793;
    public static final int text_font_color_popup_height                          = 2131230776;
    public static final int text_font_color_popup_margine_bottom                  = 2131230777;
    public static final int text_font_color_popup_min_y                           = 2131230778;
    public static final int text_font_color_show_bg_padding                       = 2131230779;
    public static final int text_scrollview_vi_start_x                            = 2131230794;

    /**
     * tool_size and the three toolbar_padding fields hold the four highest values in the class,
     * 2131230853 to 2131230856.
     */
    public static final int tool_size = 2131230853;

    public static final int toolbar_padding = 2131230854;

    public static final int toolbar_padding_x = 2131230855;

    public static final int toolbar_padding_y = 2131230856;
}
