package app.launcher.shortcuts;

/**
 * An entry of MainActivity.appItems; the screens read the list but call nothing on its entries.
 */
public class AdManager {
}
