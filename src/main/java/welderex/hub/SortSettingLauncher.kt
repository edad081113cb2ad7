/*
 * Opens the collection sort-setting dialog with the given sort type and attaches a listener tied
 * to the detail fragment.
 */
package welderex.hub

import android.os.Bundle
import com.welderex.collection.ui.collection.ui.TabletCollectionDetailFragment
import com.welderex.collection.ui.dialog.DialogCollectionSortSetting

class SortSettingLauncher(
  val fragment: TabletCollectionDetailFragment,
  val sortType: Int
) : Function0<Unit> {
  override fun invoke() {
    // When the fragment has no activity, no dialog is shown and no listener is set.
    val dialogCollectionSortSetting =
      fragment.activity?.let { activity ->
        val fragment = DialogCollectionSortSetting()
        fragment.arguments = Bundle().also { bundle ->
          bundle.putInt("type", sortType)
        }
        fragment.show(activity.supportFragmentManager, "DialogCollectionSortSetting")
        fragment
      }
    // Here `fragment` is the detail fragment property again, not the dialog shadowed inside let.
    dialogCollectionSortSetting?.listener = SortSettingListener(fragment)
  }
}
