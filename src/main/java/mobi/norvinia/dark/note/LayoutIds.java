/*
 * Lists 23 layout ID constants written in hexadecimal, 0x7f030000 through 0x7f030016, one value
 * per field with no gaps. The numeric order follows the alphabetical order of the names, so adding
 * a name in the middle shifts nothing automatically.
 */
package mobi.norvinia.dark.note;

public final class LayoutIds {
    public LayoutIds() {}

    /**
     * Hex and decimal spell the same ints: 0x7f030000 is 2130903040 and 0x7f030016 is 2130903062.
     * Converting is needed when comparing these with the decimal constants in the sibling classes.
     */
    public static final int activity_blank                        = 0x7f030000;
    public static final int activity_main                         = 0x7f030001;
    public static final int context_menu_seperatoritem            = 0x7f030002;
    public static final int context_menu_viewitem                 = 0x7f030003;
    public static final int context_menu_window                   = 0x7f030004;
    public static final int dialog                                = 0x7f030005;
    public static final int seekbar_dialog                        = 0x7f030006;
    /**
     * Several layouts come in _v40 and _v41 forms, such as setting_selection_layout_v40
     * (0x7f030013) and setting_selection_layout_v41 (0x7f030014). Each form is its own ID, so the
     * caller chooses one by picking the field.
     */
    public static final int setting_beautify_option_view_v40      = 0x7f030007;
    public static final int setting_beautify_option_view_v41      = 0x7f030008;
    public static final int setting_color_palette_layout_v41      = 0x7f030009;
    public static final int setting_color_pallet_layout_v40       = 0x7f03000a;
    public static final int setting_color_picker_layout_v40       = 0x7f03000b;
    public static final int setting_color_picker_layout_v41       = 0x7f03000c;
    public static final int setting_eraser_layout_v40             = 0x7f03000d;
    public static final int setting_font_color_layout_v40         = 0x7f03000e;
    public static final int setting_pen_layout_v40                = 0x7f03000f;
    public static final int setting_remover_layout_v40            = 0x7f030010;
    public static final int setting_remover_layout_v41            = 0x7f030011;
    public static final int setting_seekbar_layout_v40            = 0x7f030012;
    public static final int setting_selection_layout_v40          = 0x7f030013;
    public static final int setting_selection_layout_v41          = 0x7f030014;
    public static final int setting_spuit_layout_v40              = 0x7f030015;
    public static final int setting_text_body_layout_v40          = 0x7f030016;
}
