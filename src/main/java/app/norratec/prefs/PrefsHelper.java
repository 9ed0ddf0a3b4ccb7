/*
 * Reads and writes strings in a private SharedPreferences file whose name is derived from the
 * package name.
 */
package app.norratec.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public Context context;
    public static String prefsName;

    public PrefsHelper(Context context) {
        this.context = context;
        // Dots become underscores and the result is lowercased, so a.B.c gives a_b_c. The field is
        // static, so all instances share it.
        prefsName = context.getPackageName().replaceAll("\\.", "_").toLowerCase();
    }

    public String getString(String key) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key returns an empty string.
        return preferences.getString(key, "");
    }
    public void putString(String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply saves asynchronously.
        editor.apply();
    }
}
