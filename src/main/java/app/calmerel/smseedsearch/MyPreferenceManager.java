/*
 * Loads the saved search settings from the default SharedPreferences into fields at construction,
 * and SavePreference writes a full replacement set. A store with no keys is first stamped with
 * PREF_VERSION, so a first run reads the defaults below. A store whose version differs leaves
 * every field at its Java default: null seeds, zero and false.
 */
package app.calmerel.smseedsearch;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

public class MyPreferenceManager {

    final static int PREF_VERSION = 1;

    String[] seeds = new String[4];
    int position, maxcount;
    boolean hasCharm, tsvKnown;
    int tsv;

    public MyPreferenceManager(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        //初期化
        Map<String, ?> map = sp.getAll();
        if (map.size() == 0) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("version", PREF_VERSION);
            editor.commit();
        }

        //読み込み
        int version = sp.getInt("version", 0);
        if (version == PREF_VERSION) {
            seeds[0]  = sp.getString("seed1", "");
            seeds[1]  = sp.getString("seed2", "");
            seeds[2]  = sp.getString("seed3", "");
            seeds[3]  = sp.getString("seed4", "");
            position  = sp.getInt("current_position", 0);
            // On first run these defaults apply: empty seed strings, position 0, max count 1000,
            // no charm, and TSV unknown at -1.
            maxcount  = sp.getInt("max_count", 1000);
            hasCharm  = sp.getBoolean("has_charm", false);
            tsvKnown  = sp.getBoolean("tsv_known", false);
            tsv       = sp.getInt("tsv", -1);
        }
    }

    /**
     * Returns the internal array itself, so callers that change its elements change this object.
     */
    public String[] GetSeeds() { return seeds; }
    public int GetCurrentPosition() { return position; }
    public int GetMaxCount() { return maxcount; }
    public boolean GetHasCharm() { return hasCharm; }
    public boolean GetTsvKnown() { return tsvKnown; }
    public int GetTsv() { return tsv; }

    public static void SavePreference(Context context, String[] seeds, int position, int maxcount, boolean hascharm, boolean tsvknown, int tsv) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // Clearing first removes any key outside this set, and commit writes synchronously before
        // returning.
        editor.clear();

        editor.putInt("version", PREF_VERSION);
        editor.putString("seed1", seeds[0]);
        editor.putString("seed2", seeds[1]);
        editor.putString("seed3", seeds[2]);
        editor.putString("seed4", seeds[3]);
        editor.putInt("current_position", position);
        editor.putInt("max_count", maxcount);
        editor.putBoolean("has_charm", hascharm);
        editor.putBoolean("tsv_known", tsvknown);
        editor.putInt("tsv", tsv);

        editor.commit();
    }
}
