package teltevia.app.ticket_blue_en;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
