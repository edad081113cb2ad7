package welderex.hub;

import android.os.LocaleList;

public final class LocaleListCompat2 {
    /**
     * list must be non-null. A null obj simply gives false.
     */
    public static boolean localeListEquals(Object obj, LocaleList list) {
        return list.equals(obj);
    }
}
