/*
 * Shows a bottom sheet whose body is a vertical LinearLayout, and routes taps on its child views
 * to listeners chosen by each view's tag. onCreateDialog builds or reuses that layout, attaches it
 * to a new BottomSheetDialog and expands it. onStart sets the dim, and onDestroy detaches the
 * layout so it can be attached again.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welderex.framework.api.WelderexAppUiApi
import java.util.HashMap

@SuppressLint("ValidFragment")
class BottomMenuDialog() : BottomSheetDialogFragment(), View.OnClickListener, Parcelable {
    private var bottomSheetDialog: BottomSheetDialog? = null
    @JvmField internal var contentLayout : LinearLayout? = null
    private var attachedContext: Context? = null
    @JvmField internal var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    val clickListeners: HashMap<String, View.OnClickListener> = HashMap()

    private var normalColor = Color.parseColor("#888888")
    private var redColor = Color.parseColor("#E4504F")

    /**
     * Only normalColor travels in the Parcel, so the other fields start at their defaults when it
     * is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(normalColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        normalColor = parcel.readInt()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    /**
     * A view with no tag returns early and leaves the sheet open. A tagged view runs the listener
     * keyed by its tag's string, if there is one, and always dismisses the sheet.
     */
    override fun onClick(v: View) {
        val tag = v.tag ?: return
        val key = tag.toString()
        if (clickListeners[key] != null){
            clickListeners[key]?.onClick(v)
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = BottomSheetDialog(requireContext(),R.style.transparent_dialog)
        // A layout set earlier is reused with its children. A new one gets 10dp padding on the
        // left, right and bottom, and none on top.
        if (contentLayout == null){
            contentLayout = LinearLayout(attachedContext)
            contentLayout!!.orientation = LinearLayout.VERTICAL
            contentLayout!!.setPadding(WelderexAppUiApi.dip2px(10f),0, WelderexAppUiApi.dip2px(10f), WelderexAppUiApi.dip2px(10f))
        }
        bottomSheetDialog?.setContentView(contentLayout!!)
        bottomSheetBehavior = BottomSheetBehavior.from(contentLayout!!.parent as View)
        (contentLayout!!.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Posting waits for the layout pass, so the sheet expands with its measured height.
        contentLayout!!.post {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return bottomSheetDialog!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without detaching, the next setContentView would add a view that still has a parent, and
        // that throws IllegalStateException.
        val parent = contentLayout!!.parent as ViewGroup
        parent.removeView(contentLayout)
    }


    override fun onStart() {
        super.onStart()
        dialog!!.window!!.let {
            it.attributes = it.attributes.apply {
                dimAmount = 0.5f
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BottomMenuDialog> {
        override fun createFromParcel(parcel: Parcel): BottomMenuDialog {
            return BottomMenuDialog(parcel)
        }

        override fun newArray(size: Int): Array<BottomMenuDialog?> {
            return arrayOfNulls(size)
        }
    }
}
