/*
 * Forwards a dictionary picked in the book dialog to the search suggestion fragment's JS
 * interface, with an empty JSONArray.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.SearchSuggestionFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.widgets.dialog.DialogBookDefault

import com.welderex.log.api.WelderexLogApi

import org.json.JSONArray

public class SuggestionDictChangeListener(private val activity: WordSearchActivity) : DialogBookDefault.BookSelectListener {

  override fun onBookSelected(dict: String, uri: String) {
        val fragment = activity.currentFragment
        // Does nothing unless the current fragment is a SearchSuggestionFragment that has a
        // context.
        if (fragment is SearchSuggestionFragment) {
            if (fragment.context != null) {
                try {
                    fragment.viewModel
                    // A null suggestJsInterface skips the call.
                    fragment.suggestJsInterface?.changeDictDtype(dict, uri, JSONArray())
                } catch (exception: Exception) {
                    WelderexLogApi.exception(fragment.logTag, exception)
                }
            }
        }
  }
}
