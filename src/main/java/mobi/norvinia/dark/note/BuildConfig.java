package mobi.norvinia.dark.note;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
