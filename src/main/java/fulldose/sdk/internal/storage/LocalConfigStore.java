/*
 * Process-wide holder of the fulldose_config SharedPreferences and an editor on them. init must
 * run before preferences or editor are read, since both stay null until then.
 */
package fulldose.sdk.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences in which the SDK keeps its last raw config.
 */
public class LocalConfigStore {

    private static volatile LocalConfigStore instance;

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    /**
     * Set true by init; nothing here sets it back.
     */
    public boolean loaded;

    public static LocalConfigStore getInstance() {
        if (instance == null) {
            synchronized (LocalConfigStore.class) {
                if (instance == null) {
                    instance = new LocalConfigStore();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Uses the application context, so the store keeps no activity alive.
        preferences = context.getApplicationContext().getSharedPreferences("fulldose_config", Context.MODE_PRIVATE);
        editor = preferences.edit();
        loaded = true;
    }
}
