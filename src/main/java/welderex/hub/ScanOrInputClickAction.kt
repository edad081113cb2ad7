/*
 * Click handler that opens the scan screen once a stored flag is set, and otherwise sets the flag
 * and opens the word input screen with the scan guide extra. Both intents carry the fragment's
 * favType and typeId.
 */
package welderex.hub

import android.content.Intent

import androidx.core.os.bundleOf

import com.welderex.collection.ui.collection.ui.QrScanActivity
import com.welderex.collection.ui.collection.ui.TabletCollectionDetailFragment
import com.welderex.collection.ui.collection.ui.WordInputActivity

class ScanOrInputClickAction(
    private val fragment: TabletCollectionDetailFragment
) : () -> Unit {
    override fun invoke() {
        // Reading and assigning this var both go through PreferenceDelegate.
        var haveScanWordGuide by PreferenceDelegate("090", false)
        val intent = if (haveScanWordGuide) {
            // 第二次及之后的点击：直接扫描
            Intent(fragment.context, QrScanActivity::class.java)
                .putExtras(bundleOf(
                    "extra_fav_type" to fragment.viewModel.favType,
                    "extra_fid" to fragment.typeId
                ))
        } else {
            // 第一次点击：标记已引导，打开 WordInputActivity
            haveScanWordGuide = true
            Intent(fragment.context, WordInputActivity::class.java)
                .putExtras(bundleOf(
                    "extra_fav_type" to fragment.viewModel.favType,
                    "extra_scan_guide" to true,
                    "extra_fid" to fragment.typeId
                ))
        }
        fragment.startActivity(intent)
    }
}
