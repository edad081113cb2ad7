/*
 * Styles the history bottom sheet once its dialog is shown. It makes the sheet's container
 * transparent and attaches the fragment's sheet state callback to the container's behavior, so the
 * callback sees state changes from the first display onward.
 */
package welderex.hub

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import cn.telleto.android.digitize.module.dict.ui.HistoryBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val sheetFragment: HistoryBottomSheetDialogFragment) :
    DialogInterface.OnShowListener {
    /**
     * The view is looked up in the fragment's own dialog rather than the passed one. If the
     * container id is missing, bottomSheet is null, the color is skipped and the !! throws
     * NullPointerException.
     */
    override fun onShow(dialog: DialogInterface) {
        val bottomSheetDialog = sheetFragment.dialog as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.mobile.auth.R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)

        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.addBottomSheetCallback(HistoryBottomSheetDialogFragment.SheetStateCallback())
    }
}
