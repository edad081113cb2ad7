/*
 * Wraps one named private SharedPreferences file. getString reads through it, remove queues
 * deletions on a lazily created editor, and save commits that editor and reloads the preferences.
 * A null Context leaves prefs null, which turns reads into empty strings and removals into no-ops.
 * The key t is reserved for a save timestamp.
 */
package welderex.hub;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class SharedPrefsStore {
    public String name = "";
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;
    public Context context = null;
    public boolean timestamped = false;

    /**
     * timestamped starts true here, so save writes the t key only if a caller first clears that
     * public field.
     */
    public SharedPrefsStore(Context context, String name) {
        timestamped = true;
        this.name = name;
        this.context = context;
        if (context != null) {
            this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns the stored value, or an empty string when prefs is null, the key is absent or the
     * stored value is empty.
     */
    public final String getString(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            String string = sharedPreferences.getString(key, "");
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
        }
        return "";
    }

    /**
     * commit runs synchronously. The editor is kept afterwards, so later remove calls reuse it.
     * Reloading prefs needs both prefs and context to be non-null.
     */
    public final void save() {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            if (!this.timestamped && this.prefs != null) {
                editor.putLong("t", currentTimeMillis);
            }
            this.editor.commit();
        }
        if (this.prefs == null || this.context == null) {
            return;
        }
        this.prefs = this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
    }

    /**
     * An empty key or the reserved t key is ignored, and no removal reaches the file until save
     * commits it.
     */
    public final void remove(String key) {
        if (TextUtils.isEmpty(key) || key.equals("t")) {
            return;
        }
        if (this.editor == null) {
            SharedPreferences sharedPreferences = this.prefs;
            if (sharedPreferences == null) {
                return;
            }
            this.editor = sharedPreferences.edit();
        }
        this.editor.remove(key);
    }
}
