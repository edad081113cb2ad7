/*
 * Dialog callback that dismisses the dialog if there is one, then opens the account module from
 * the fragment's activity with both extra arguments null. requireActivity throws if the fragment
 * is not attached.
 */
package welderex.hub

import android.content.DialogInterface

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment

class DismissDialogAction(private val fragment: ExamTestDetailCardFragment) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        BaseApplication.getInstance()
        BaseApplication.openAccountModule(fragment.requireActivity(), null, null)
    }
}
