/*
 * Holds one interpolator ID constant, accelerate_quint, and an empty constructor.
 */
package mobi.norvinia.dark.note;

public final class InterpolatorIds {
    public InterpolatorIds() {}

    public static final int accelerate_quint       = 2131034112;
}
