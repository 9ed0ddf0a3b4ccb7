package app.norratec.prefs;

/**
 * Set when a share succeeds; the scratch screen's next resume clears it and adds one card.
 */
public class AppFlags {
    public static boolean extraCardPending;
}
