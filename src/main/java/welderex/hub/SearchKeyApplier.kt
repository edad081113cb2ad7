/*
 * Copies the search key passed in the intent into the activity's search box.
 */
package welderex.hub

import android.content.Intent
import android.widget.EditText
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

internal class SearchKeyApplier(
    private val intent: Intent?,
    private val activity: WordSearchActivity
) {
    fun applySearchKey() {
        val searchKey = intent?.getStringExtra("extra_search_key")
        // A null intent or a missing extra changes nothing.
        searchKey?.let { key ->
            activity.findViewById<EditText>(R.id.search_view).setText(key)
            // Putting the cursor at the end of the key lets typing continue after it, and an empty
            // key gives position 0.
            activity.findViewById<EditText>(R.id.search_view).setSelection(key.length)
        }
    }
}
