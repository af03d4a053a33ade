/*
 * Thirteen color-table ID constants, using every value from 2131165184 to 2131165196 exactly once.
 */
package mobi.norvinia.dark.note;

public final class SpenColorTableIds {
    public SpenColorTableIds() {}

    public static final int spen_setting_color_table_1       = 2131165190;
    public static final int spen_setting_color_table_2       = 2131165191;
    public static final int spen_setting_color_table_3       = 2131165192;
    public static final int spen_setting_color_table_4       = 2131165193;
    public static final int spen_setting_color_table_5       = 2131165194;
    /**
     * The _string_ fields take the lower values: the four plain ones use 2131165184 to 2131165187
     * and the two v40 ones 2131165188 and 2131165189, before table_1 starts at 2131165190.
     */
    public static final int spen_setting_color_table_string_1= 2131165184;
    public static final int spen_setting_color_table_string_2= 2131165185;
    public static final int spen_setting_color_table_string_3= 2131165186;
    public static final int spen_setting_color_table_string_4= 2131165187;
    public static final int spen_setting_v40_color_table_1   = 2131165195;
    public static final int spen_setting_v40_color_table_2   = 2131165196;
    public static final int spen_setting_v40_color_table_string_1=2131165188;
    public static final int spen_setting_v40_color_table_string_2=2131165189;
}
