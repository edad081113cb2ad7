package welderex.hub

import android.view.View
import com.welderex.framework.ui.fragment.AppFloatingSearchFragment

class SearchTextClearer(val fragment: AppFloatingSearchFragment) : (View) -> Unit {

    /**
     * The clicked view is ignored, and nothing happens while searchEdit is null.
     */
    override fun invoke(view: View) {
        fragment.searchEdit?.setText(null)
    }
}
