/*
 * Adapts a (uwid, word) callback so that FloatingSearchRunnable runs on the activity's UI thread,
 * whichever thread invokes it.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.FloatingSearchActivity

class RunOnUiThreadCallback(private val activity: FloatingSearchActivity) : Function2<String, String?, Unit> {
    override fun invoke(uwid: String, word: String?) =
        activity.runOnUiThread(FloatingSearchRunnable(activity, uwid, word))
}
