package pt.veltevio.a2zplay;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
