/*
 * Two animation ID constants, exit and video_recording_ani, numbered consecutively.
 */
package mobi.norvinia.dark.note;

public final class AnimIds {
    public AnimIds() {}

    public static final int exit                   = 2130968576;
    public static final int video_recording_ani    = 2130968577;
}
