package cn.telleto.android.digitize.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppUiApi

/**
 * 新建收藏分类：输入分类名，确定后添加；由收藏弹框 DialogAddCollection 打开时刷新其分类列表
 */
class AddCollectionNameDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val collectionType = arguments?.getInt(EXTRA_COLLECTION_TYPE, 1) ?: 1
        val input = EditText(requireContext()).apply {
            setHint(R.string.category_add_cateName_isNull)
            setSingleLine()
        }
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text?.toString()?.trim().orEmpty()
                if (name.isEmpty()) {
                    WelderexAppUiApi.showToast(R.string.category_add_cateName_isNull)
                    return@setPositiveButton
                }
                val host = parentFragmentManager.fragments.filterIsInstance<DialogAddCollection>().firstOrNull()
                if (host != null) {
                    CollectionNameCallback(host).invoke(name)
                } else if (DBCollectionApi.addCollectionFid(collectionType, name) == null) {
                    WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                }
            }
            .create()
    }

    companion object {
        private const val EXTRA_COLLECTION_TYPE = "extra_collection_type"

        @JvmStatic
        fun newInstance(collectionType: Int): AddCollectionNameDialog {
            return AddCollectionNameDialog().apply {
                arguments = Bundle().apply { putInt(EXTRA_COLLECTION_TYPE, collectionType) }
            }
        }
    }
}
