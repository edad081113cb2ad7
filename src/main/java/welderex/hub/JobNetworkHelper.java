/*
 * Static helpers. One sets a job builder's required network. The others write and read string
 * values through KeyValueStore, either for the current user or for a given uid.
 */
package welderex.hub;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobNetworkHelper {

    public static void setNetwork(JobInfo.Builder builder, NetworkRequest network) {
        // JobInfo.Builder.setRequiredNetwork exists only from API level 28.
        builder.setRequiredNetwork(network);
    }

    /** 当前用户的键值（table_key_value_info），同 KeyValueStore.putCurrentUserValue */
    public static void putString(String domain, String key, String value) {
        KeyValueStore.putCurrentUserValue(domain, key, value);
    }

    /** 指定用户（uid）的键值，同 KeyValueStore.replaceValue */
    public static void putUserString(String uid, String domain, String key, String value) {
        KeyValueStore.replaceValue(uid, domain, key, value);
    }

    /**
     * Reads through getCurrentUserValue, the read counterpart of putString.
     */
    public static String getString(String domain, String key) {
        return KeyValueStore.getCurrentUserValue(domain, key);
    }

}
