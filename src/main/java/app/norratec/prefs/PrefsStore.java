/*
 * Holds one lazily created shared instance with the "scratchandwin" SharedPreferences; prefs stays
 * null until init is called with a context.
 */
package app.norratec.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public static PrefsStore instance;
    public SharedPreferences prefs;

    public static PrefsStore getInstance() {
        if (instance == null)
            instance = new PrefsStore();
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("scratchandwin", Context.MODE_PRIVATE);
    }

}
