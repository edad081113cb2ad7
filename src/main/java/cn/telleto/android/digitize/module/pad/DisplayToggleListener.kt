/*
 * Keeps three display options of the collection word page in step with the settings popup. Each
 * toggle logs the change and sets the matching flag on the fragment's collection view model. It
 * then adds or removes that option's id in the shared mutable set, writes the set into the
 * observable state and reapplies the show type. The three handlers differ only in the flag and the
 * id they touch.
 */
package cn.telleto.android.digitize.module.pad

import com.welderex.log.api.WelderexLogApi
import welderex.hub.ObservableState
import welderex.hub.ShowSettingPopup

class DisplayToggleListener(
    private val fragment: CollectionWordsPadFragment,
    private val selectedIds: MutableSet<Int>,
    private val selectedIdsState: ObservableState<Set<Int>>
) : ShowSettingPopup.ToggleListener {

    override fun onFyChanged(fyChecked: Boolean) {
        WelderexLogApi.uLog("生词页拼音/发音显示:$fyChecked")
        fragment.collectionViewModel.showPronunciation = fyChecked
        if (fyChecked) selectedIds.add(10018) else selectedIds.remove(
            10018)
        // Assigning to this delegated local calls setValue on selectedIdsState, which is how the
        // updated set reaches the observable state.
        var storedIds: Set<Int> by selectedIdsState
        storedIds = selectedIds
        CollectionWordsPadFragment.applyShowType(fragment, storedIds)
    }

    override fun onPyChanged(pyChecked: Boolean) {
        WelderexLogApi.uLog("生词页简略释义显示:$pyChecked")
        fragment.collectionViewModel.showBriefDefinition = pyChecked
        if (pyChecked) selectedIds.add(10019) else selectedIds.remove(
            10019)
        var storedIds: Set<Int> by selectedIdsState
        storedIds = selectedIds
        CollectionWordsPadFragment.applyShowType(fragment, storedIds)
    }

    override fun onDefChanged(defChecked: Boolean) {
        WelderexLogApi.uLog("生词页繁/异体显示:$defChecked")
        fragment.collectionViewModel.showVariant = defChecked
        if (defChecked) selectedIds.add(10020) else selectedIds.remove(
            10020)
        var storedIds: Set<Int> by selectedIdsState
        storedIds = selectedIds
        CollectionWordsPadFragment.applyShowType(fragment, storedIds)
    }
}
