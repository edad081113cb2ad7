/*
 * Deferred action that shows the fragment's version dialog under the given tag. It uses the child
 * fragment manager, so the dialog belongs to that fragment.
 */
package welderex.hub

import cn.telleto.android.digitize.module.memorize.ui.BookVersionSelectBottomDialog
import cn.telleto.android.digitize.module.pad.SchoolBookSelectDialogFragment

internal class ShowBookVersionAction(
    private val fragment: SchoolBookSelectDialogFragment,
    private val tag: String
) : () -> Unit {
    /**
     * Shows the (lazily created) version dialog under tag.
     */
    override fun invoke() {
        fragment.versionDialog.show(fragment.childFragmentManager, tag)
    }
}
