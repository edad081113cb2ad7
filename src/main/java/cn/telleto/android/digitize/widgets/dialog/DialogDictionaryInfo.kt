/*
 * Shows a dictionary's cover image and name in a dialog. onCreate copies the type id and name out
 * of the fragment arguments before calling super, and initViews later uses them. The id is
 * formatted into the R.string.image_name_cover pattern, and FontManager turns that name into a
 * drawable id. The close button dismisses the dialog, and the other button only shows a toast.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.FontManager
import kotlin.Triple

class DialogDictionaryInfo : BaseDialogFragment(), View.OnClickListener {

    private var dictationTypeId: String? = null // 词典类型
    private var dictionaryName: String? = null // 词典名称

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null;
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_dictionary_info;
    }

    override fun initViews() {
        getRootView().findViewById<ImageView>(R.id.dictionary_info_image).setImageResource(
            FontManager.getInstance().getDrawableId(
                getString(
                    R.string.image_name_cover,
                    dictationTypeId
                )
            )
        )
        getRootView().findViewById<TextView>(R.id.dictionary_info_name).text = dictionaryName
        getRootView().findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener(this)
        getRootView().findViewById<TextView>(R.id.open_member_btn).setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_close -> dismiss()
            R.id.open_member_btn -> {
                WelderexAppUiApi.showToast(R.string.activate_beta_tip)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            // These keys must match the ones used when the arguments are built. A missing key
            // leaves the field null, and the name TextView then shows no text.
            dictationTypeId = arguments!!.getString("DICTATION_DTYPEID")
            dictionaryName = arguments!!.getString("dname")
        }
        super.onCreate(savedInstanceState)
    }
}
