/*
 * Runs one of four click actions, chosen by the type code given at construction. Each branch casts
 * target to a different class, so a type paired with the wrong target throws ClassCastException on
 * click.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.collection.ui.CollectionSentenceMainFragment
import com.welderex.collection.ui.dialog.DialogQrShareCategory

class ActionClickListener3(val target: Any?, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Type 0 asks the detail activity's view model to show the purchase dialog with code
            // 103. This also requires that view model to be a WordSearchViewModel2.
            0 -> ((target as AppDetailActivity).viewModel as WordSearchViewModel2).showPurchaseDialog(
                target.currentActivity, 103
            )

            // Type 1 opens MainActivity with extra_tab_position set to 0.
            1 -> (target as HomeLessonListActivity).startActivity(
                Intent(target, MainActivity::class.java).apply {
                    putExtra("extra_tab_position", 0)
                }
            )

            // Type 2 closes the dialog. Any other type shows the QR share dialog for the
            // fragment's current category, and does nothing if no category is set.
            2 -> (target as AlertDialog).dismiss()

            else ->
                (target as CollectionSentenceMainFragment).let { cmf: CollectionSentenceMainFragment ->
                    cmf.viewModel.currentCategory?.let { category: FavoriteCategory ->
                        DialogQrShareCategory(category).show(
                            cmf.childFragmentManager,
                            "DialogQrShareCategory"
                        )
                    }
                }
        }
    }
}
