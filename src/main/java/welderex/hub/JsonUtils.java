/*
 * JSON helpers that merge two objects into a new one and set or clear a boolean field.
 */
package welderex.hub;

import androidx.annotation.RequiresApi;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

@RequiresApi(26)
public final class JsonUtils {
    public static JSONObject mergeJson(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();
        try {
            JSONObject[] sources = {first, second};
            // The second source is copied after the first, so its value wins on a shared key:
            // {"a":1} merged with {"a":2} gives {"a":2}. Null sources are skipped.
            for (int i = 0; i < 2; i++) {
                JSONObject source = sources[i];
                if (source != null) {
                    Iterator<String> keys = source.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        merged.put(next, source.get(next));
                    }
                }
            }
        } catch (JSONException e) {
            // On a JSON error, the error is reported and the keys merged so far are returned.
            ErrorReporter.report(e);
        }
        return merged;
    }

    public static void putBooleanOrRemove(JSONObject jsonObject, String key, Boolean value) throws JSONException {
        // A null value removes the key instead of storing JSON null.
        if (value == null) {
            jsonObject.remove(key);
        } else {
            jsonObject.put(key, value);
        }
    }

    @Nullable
    public void handle(@Nullable NetworkRoute route, @NotNull NetworkResponse response) {
    }

    public void release() {}
}
