/*
 * Listener that runs once the fragment's dialog is shown, when the Material sheet view with id
 * design_bottom_sheet can be found, and attaches a new SheetCallback to its behavior.
 */
package welderex.hub

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import cn.telleto.android.digitize.module.dict.ui.DictIndexBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.auth.R

/** Makes the bottom sheet background transparent and attaches the sheet callback once the dialog is shown. */
class DictIndexSheetShowListener(
    val fragment: DictIndexBottomSheetDialogFragment,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // A dialog that is null or not a BottomSheetDialog makes this cast throw.
        val dIalog = fragment.dialog as BottomSheetDialog
        val bottomSheet = dIalog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)

        // If the sheet view was not found, the background step above is skipped but !! throws
        // here.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.addBottomSheetCallback(DictIndexBottomSheetDialogFragment.SheetCallback())
    }
}
