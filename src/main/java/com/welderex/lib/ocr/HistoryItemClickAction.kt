/*
 * Handles taps on an OCR history image. In select mode it toggles the item's check mark; otherwise
 * it opens a detail fragment for that position with a shared-element image transition.
 */
package com.welderex.lib.ocr

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ImageHistoryAdapter
import welderex.hub.SharedElementAction

class HistoryItemClickAction(private val adapter: ImageHistoryAdapter, private val historyActivity: OcrHistoryActivity) : Function3<View, OcrTranslationInfo, Int, Unit> {
    override fun invoke(itemView: View, item: OcrTranslationInfo, position: Int) {
        // Select mode only flips the flag and redraws that row, after which the select-all button
        // state is refreshed.
        if (adapter.selectMode) {
            item.checked = !(item.checked)
            adapter.notifyItemChanged(position)
            historyActivity.updateSelectAllButton()
        }else{
            // The fragment is stored on the activity and learns which entry to show from
            // bundle_position.
            historyActivity.detailFragment = OcrHistoryDetailFragment().apply {
                arguments = bundleOf("bundle_position" to position)
            }
            // When the view has no transition name, one is built from the position, so position 3
            // gives imageTransition3. The same name goes to both the fragment switch and
            // SharedElementAction so both ends match.
            val imageTransition = ViewCompat.getTransitionName(itemView)
                ?: "imageTransition$position"
            WelderexLogApi.info(historyActivity.getLogTag(), "点击transitionName：$imageTransition")
            historyActivity.detailFragment!!.let {
                WelderexAppUiApi.switchFragment(historyActivity.supportFragmentManager,
                    historyActivity.findViewById<ViewGroup>(R.id.fragment_container), it, imageTransition, true,
                    SharedElementAction(itemView, imageTransition), false)
            }
        }
    }
}
