/*
 * Runs as a dialog callback that deletes each listed history word and posts a refresh map through
 * the app view model. It then updates the screen hosting the edit fragment: on MainPadActivity it
 * posts a hide event, and elsewhere it shows and reloads the LookupHistoryActivity history
 * fragment.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryEditFragment
import cn.telleto.android.digitize.module.dict.ui.LookupHistoryActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity

class DismissHistoryClearAction(private val historyItems: ArrayList<String>, private val editFragment: LookupEnglishHistoryEditFragment) :
    (DialogInterface?) -> Unit {

    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        for (word in historyItems) {
            val historyWord = editFragment.historyViewModel as WordSearchViewModel2
            WordSearchViewModel2.deleteHistoryWord(word)
            // The same map is posted once per word; with LiveData postValue, posts made before the
            // main thread runs collapse to the last one.
            val map: HashMap<String?, Boolean?> = hashMapOf("home_main_activity" to true, "suggestion_activity" to true)
            val mutableLiveData = editFragment.appViewModel?.dictionaryMapData
            mutableLiveData?.postValue(map)
        }
        if (editFragment.activity is MainPadActivity) {
            val historyFragmentPhoneViewModel =
                editFragment.selectionViewModel as HomeViewModel
            historyFragmentPhoneViewModel.hideEvent.postValue(Event(false))
        } else {
            // Any host other than MainPadActivity is cast directly, so a host of another class
            // would throw ClassCastException here.
            val lookupHistoryActivity = editFragment.activity as LookupHistoryActivity
            val canRefresh = true
            lookupHistoryActivity.showHistoryFragment()
            if (canRefresh) {
                val historyFragment = lookupHistoryActivity.historyFragment
                historyFragment?.loadData()
            }
        }
    }
}
