/*
 * Holds one int constant, isTablet, plus an empty public constructor.
 */
package mobi.norvinia.dark.note;

public final class BoolIds {
    public BoolIds() {}

    public static final int isTablet                    =  2131558400;
}
