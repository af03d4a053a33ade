/*
 * Defines nothing but an empty public constructor; no style ID constants are present.
 */
package mobi.norvinia.dark.note;

public final class StyleIds {
    public StyleIds() {}
}
