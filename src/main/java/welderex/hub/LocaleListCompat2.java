package welderex.hub;

import android.os.LocaleList;

public final class LocaleListCompat2 {
    /**
     * list must be non-null. A null other simply gives false.
     */
    public static boolean localeListEquals(Object other, LocaleList list) {
        return list.equals(other);
    }
}
