/*
 * Stores the given flag under the key isBot, replacing any earlier value there.
 */
package welderex.hub;

import android.os.PersistableBundle;

public final class BotFlagWriter {
    public static void putBotFlag(PersistableBundle persistableBundle, boolean bool) {
        persistableBundle.putBoolean("isBot", bool);
    }
}
