/*
 * Each time it is invoked, opens the private preferences file named by the delegate through its
 * application context.
 */
package welderex.hub

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesProvider(
    private val source: PreferenceDelegate5<*>
) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        val appContext = source.context.applicationContext
        return appContext.getSharedPreferences(source.fileName, Context.MODE_PRIVATE)
    }
}
