package welderex.hub;

import androidx.annotation.RequiresApi;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

@RequiresApi(26)
public final class JsonUtils implements ResponseHandler, Releasable {
    /**
     * Copies keys from first, then second, into a new object. On duplicate keys, second wins
     * because put replaces the value. Null sources are skipped.
     */
    public static JSONObject mergeJson(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();
        try {
            JSONObject[] sources = {first, second};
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
            ErrorReporter.report(e);
        }
        return merged;
    }

    public static void putBooleanOrRemove(JSONObject jsonObject, String key, Boolean value) throws JSONException {
        // A null value removes the key instead of storing a JSON null.
        if (value == null) {
            jsonObject.remove(key);
        } else {
            jsonObject.put(key, value);
        }
    }

    @Override // welderex.hub.ResponseHandler
    @Nullable
    public void handle(@Nullable NetworkRoute route, @NotNull NetworkResponse response) {
    }

    /** 文本是否为 JSON 对象或数组 */
    public static boolean isJson(@Nullable String text) {
        if (text == null) return false;
        String t = text.trim();
        if (t.isEmpty()) return false;
        try {
            if (t.startsWith("{")) {
                new JSONObject(t);
                return true;
            }
            if (t.startsWith("[")) {
                new org.json.JSONArray(t);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }

    /** 解析为 JSONObject，空文本或格式不对时为 null */
    @Nullable
    public static JSONObject toJsonObject(@Nullable String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /** 同 toJsonObject */
    @Nullable
    public static JSONObject parseJsonObject(@Nullable String text) {
        return toJsonObject(text);
    }

    /** 对象转 JSON 文本（Gson） */
    @NotNull
    public static String toJson(@Nullable Object value) {
        return new com.google.gson.Gson().toJson(value);
    }

    @Override // welderex.hub.Releasable
    public void release() {}
}
