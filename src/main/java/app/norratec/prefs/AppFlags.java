package app.norratec.prefs;

/**
 * Process-wide switch that stays false until some code assigns it.
 */
public class AppFlags {
    public static boolean enabled;
}
