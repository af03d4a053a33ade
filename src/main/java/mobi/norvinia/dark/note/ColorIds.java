/*
 * Five color ID constants using 2131492864 to 2131492868; the names are listed alphabetically, so
 * by value the order is black, white, gray, white_opaque, pitch_black.
 */
package mobi.norvinia.dark.note;

public final class ColorIds {
    public ColorIds() {}

    public static final int black                 =  2131492864;
    public static final int gray                  =  2131492866;
    public static final int pitch_black           =  2131492868;
    public static final int white                 =  2131492865;
    public static final int white_opaque          =  2131492867;
}
