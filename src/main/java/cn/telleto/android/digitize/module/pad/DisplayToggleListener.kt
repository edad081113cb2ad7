package cn.telleto.android.digitize.module.pad

import com.welderex.log.api.WelderexLogApi
import welderex.hub.ObservableState
import welderex.hub.ShowSettingPopup
import kotlin.reflect.KProperty

/**
 * Each toggle sets its view-model flag and adds or removes its id in selectedIds (10018, 10019,
 * 10020). It then stores the set and reapplies the show type.
 */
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
        // Index 1 holds the selected-ids state, and index 0 holds the sort order.
        val property: KProperty<*> = CollectionWordsPadFragment.delegatedProperties[1]
        // The state is written before getCheckType reads it, so the new show type includes this
        // toggle.
        selectedIdsState.setValue(null, property, selectedIds)
        CollectionWordsPadFragment.applyShowType(fragment, CollectionWordsPadFragment.getCheckType(selectedIdsState))
    }

    override fun onPyChanged(pyChecked: Boolean) {
        WelderexLogApi.uLog("生词页简略释义显示:$pyChecked")
        fragment.collectionViewModel.showBriefDefinition = pyChecked
        if (pyChecked) selectedIds.add(10019) else selectedIds.remove(
            10019)
        val property: KProperty<*> = CollectionWordsPadFragment.delegatedProperties[1]
        selectedIdsState.setValue(null, property, selectedIds)
        CollectionWordsPadFragment.applyShowType(fragment, CollectionWordsPadFragment.getCheckType(selectedIdsState))
    }

    override fun onDefChanged(defChecked: Boolean) {
        WelderexLogApi.uLog("生词页繁/异体显示:$defChecked")
        fragment.collectionViewModel.showVariant = defChecked
        if (defChecked) selectedIds.add(10020) else selectedIds.remove(
            10020)
        val property: KProperty<*> = CollectionWordsPadFragment.delegatedProperties[1]
        selectedIdsState.setValue(null, property, selectedIds)
        CollectionWordsPadFragment.applyShowType(fragment, CollectionWordsPadFragment.getCheckType(selectedIdsState))
    }
}
