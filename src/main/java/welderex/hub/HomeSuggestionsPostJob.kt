/*
 * Refreshes the word page's collect icon, records the current word in history, then posts a map
 * setting home_main_activity and suggestion_activity to true on dictionaryMapData.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPageSliceActivity

import java.util.HashMap

class HomeSuggestionsPostJob(private val activity: WordPageSliceActivity) {
    fun run() {
        this.activity.updateCollectIcon()
        WordSearchViewModel2.saveHistoryWord(this.activity.currentUwid)
        val map: HashMap<String?, Boolean?> = hashMapOf(
            kotlin.Pair("home_main_activity", true),
            kotlin.Pair("suggestion_activity", true)
        )
        this.activity.appDependencies?.dictionaryMapData?.postValue(map)
    }
}
