/*
 * Removes a user study column, identified by the study_column_dtypeId argument, when onClick
 * receives the operate button. It then shows a success or failure toast based on the result of
 * DBStudyBookApi.removeUserProduct. The close button only dismisses.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.framework.api.WelderexAppUiApi
import kotlin.Triple

class DialogAddStudyColumn : BaseDialogFragment(),View.OnClickListener {
    private var studyColumnDtypeId:String?=null

    override fun initData() {
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_add_study_column
    }

    override fun initViews() {
        throw NullPointerException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is required: missing arguments or a missing id both throw.
        studyColumnDtypeId = arguments!!.getString("study_column_dtypeId")
        if (studyColumnDtypeId == null) {
            throw NullPointerException()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.operate_btn->{

                // A null or empty id shows the delete-fail toast without touching the database. In
                // every branch the dialog is dismissed after the button is handled.
                if(studyColumnDtypeId.isNullOrEmpty()){
                    WelderexAppUiApi.showToast(getString(R.string.delete_fail))
                }else if(studyColumnDtypeId == "") {
                    WelderexAppUiApi.showToast(getString(R.string.can_not_delete_study_column))
                }else{
                    if(DBStudyBookApi.removeUserProduct(studyColumnDtypeId!!)){
                        WelderexAppUiApi.showToast(getString(R.string.delete_success))
                    }else{
                        WelderexAppUiApi.showToast(getString(R.string.delete_fail))
                    }
                }
                dismiss()
            }
            R.id.close_btn->{
                dismiss()
            }
        }
    }


}
