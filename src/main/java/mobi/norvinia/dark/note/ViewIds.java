/*
 * Holds 40 view ID constants that together use every value from 2131623936 to 2131623975 exactly
 * once. The fields are listed alphabetically, so source order says nothing about value order.
 * Besides the static fields the class has only a public no-argument constructor, placed at the
 * end.
 */
package mobi.norvinia.dark.note;

public final class ViewIds {
    public static final int animatedView = 2131623938;

    public static final int blank                 =  2131623936;

    public static final int changestrokeframebg = 2131623975;

    public static final int checkbox              =  2131623961;

    public static final int clickbutton = 2131623959;
    /**
     * blank, container, animatedView, spenViewContainer, spenViewLayout and tool_menu take the six
     * lowest values, 2131623936 through 2131623941.
     */
    public static final int container             =  2131623937;

    public static final int cutter_seekbar        =  2131623969;
    public static final int deleteBtn             =  2131623945;
    public static final int eraserBtn             =  2131623943;
    public static final int exitBtn               =  2131623955;
    public static final int fontSize              =  2131623971;

    public static final int fontTypeName          =  2131623970;
    public static final int layout                =  2131623962;
    public static final int listBtn               =  2131623951;

    public static final int listview              =  2131623960;
    public static final int maxBtn                =  2131623948;

    public static final int more_menu             =  2131623949;
    public static final int more_submenu          =  2131623953;

    public static final int myselector = 2131623974;

    public static final int newBtn                =  2131623944;
    public static final int openBtn               =  2131623952;
    /**
     * The Btn fields sit in 2131623942 (penBtn) to 2131623956 (saveAndExitBtn). more_menu,
     * more_submenu and statusMessage are mixed in at 2131623949, 2131623953 and 2131623954.
     */
    public static final int penBtn                =  2131623942;

    public static final int pen_detached_view = 2131623957;
    public static final int prefBtn               =  2131623950;

    public static final int previewLayout = 2131623965;
    public static final int radio1 = 2131623967;
    public static final int radio2 = 2131623968;
    /**
     * radioGroup1 (2131623966) is numbered just below radio1 and radio2 (2131623967 and
     * 2131623968), even though it is listed after them.
     */
    public static final int radioGroup1 = 2131623966;
    public static final int restoreBtn            =  2131623947;

    public static final int saveAndExitBtn        =  2131623956;
    public static final int saveBtn               =  2131623946;
    public static final int seekbar = 2131623963;

    public static final int seekbar_text          =  2131623964;
    public static final int seperator = 2131623958;

    public static final int spenViewContainer     =  2131623939;

    public static final int spenViewLayout        =  2131623940;
    public static final int statusMessage         =  2131623954;

    /**
     * textAlignButton and textAlignImg are adjacent at 2131623972 and 2131623973; myselector
     * (2131623974) and changestrokeframebg (2131623975) hold the two highest values.
     */
    public static final int textAlignButton = 2131623972;

    public static final int textAlignImg = 2131623973;
    public static final int tool_menu             =  2131623941;

    /**
     * Instances hold no data, since every field is static.
     */
    public ViewIds() {}
}
