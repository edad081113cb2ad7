/*
 * Static helpers for filling and copying maps, labelling camera facing values and looking up app
 * strings.
 */
package welderex.hub;

import cn.telleto.android.digitize.app.BaseApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CameraUtils2 {
    public static void putFourEntries(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * The map is copied before it is wrapped, so later changes to the source map don't show
     * through the returned view.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static String cameraFacingToString(int facing) {
        // 1 maps to BACK and 2 to FRONT. Any other value, such as 0, maps to the string "null".
        return facing != 1 ? facing != 2 ? "null" : "FRONT" : "BACK";
    }

    /**
     * The companion argument is ignored. The string comes from the application instance.
     */
    public static String getAppString(BaseApplication.Companion companion, int resId) {
        return BaseApplication.Companion.getInstance().getString(resId);
    }
}
