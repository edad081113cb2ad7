package welderex.hub

import cn.telleto.android.digitize.module.memorize.ui.BookVersionSelectBottomDialog
import cn.telleto.android.digitize.module.pad.SchoolBookSelectDialogFragment

internal class ShowBookVersionAction(
    private val fragment: SchoolBookSelectDialogFragment,
    private val tag: String
) : () -> Unit {
    /**
     * Does nothing when versionDialog holds null; the cast throws if it holds another type.
     */
    override fun invoke() {
        (fragment.versionDialog.value as BookVersionSelectBottomDialog?)?.show(fragment.childFragmentManager, tag)
    }
}
