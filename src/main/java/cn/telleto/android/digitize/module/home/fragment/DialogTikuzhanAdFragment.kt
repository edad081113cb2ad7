/*
 * Shows a dialog that fills the screen, whose cover image and click target come from config values
 * and the current user's tag data. showAdCover loads the cover from a bundled asset when one
 * exists, and otherwise from a configured URL. On tap it opens WebShowActivity with a URL chosen
 * from the bundle_page_dtype argument or, when that is absent, from the user's grade. A close
 * button dismisses the dialog. setupViews and setupData do nothing, so all view work happens in
 * showAdCover.
 */
package cn.telleto.android.digitize.module.home.fragment

import android.content.Intent
import android.view.WindowManager
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.databinding.DialogTikuzhanAdPopupBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.set.ui.WebShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AssetReader
import welderex.hub.ConfigFlag as ConfigValue
import welderex.hub.ProjectGsonFactory
import welderex.hub.TikuzhanViewModel
import welderex.hub.setClickListener

class DialogTikuzhanAdFragment : BaseVmDbDialogFragment<TikuzhanViewModel, DialogTikuzhanAdPopupBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_tikuzhan_ad_popup
    }

    override fun setupViews() {

    }

    override fun setupData() {

    }

    /**
     * Width and height are both MATCH_PARENT, and 0.7f is returned as the third element of the
     * triple.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return Triple(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            0.7f
        )
    }

    override fun showAdCover() {
        // This is delegated to ConfigValue with an empty default, so if key 152_4 is unset and no
        // asset exists, the network load receives an empty URL.
        val tikuzhanCover: String by ConfigValue("152_4", "")
        // The path is the assets folder name for image/ with tikuzhan_ad.png appended. A bundled
        // file at this path takes priority over the network cover.
        val insertCover = "${AssetReader.getAssetsFolderName(context, "image/")}tikuzhan_ad.png"
        if (AssetReader.existAssetsFile(insertCover)) {
            WelderexAppUiApi.loadFileImage(
                binding.ivAdCover,
                insertCover,
                R.drawable.base_transparent
            )
        } else {
            WelderexAppUiApi.loadNetImage(
                binding.ivAdCover,
                tikuzhanCover,
                R.drawable.base_transparent
            )
        }
        binding.ivAdCover.setClickListener {
            val intent = Intent(requireContext(), WebShowActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "extra_show_url" to (arguments?.getString("bundle_page_dtype").takeIf {
                            !it.isNullOrEmpty()
                        }?.run {
                            //指定了pagedtype
                            val tikuzhanOtherH5: String by ConfigValue("152_5", "")
                            val tikuzhanTobcH5: String by ConfigValue("152_6", "")
                            // Only the exact value 3166 picks the 152_6 config URL; any other
                            // non-empty dtype picks 152_5.
                            if (this == "3166") {
                                tikuzhanTobcH5
                            } else {
                                tikuzhanOtherH5
                            }
                        } ?: kotlin.run {
                            val tikuzhanToielts: String by ConfigValue("152_5", "")
                            val tikuzhanDefaultH5: String by ConfigValue("152_6", "")
                            // With no dtype, the grade decides. Missing or empty tag data gives
                            // the 152_6 URL, a grade containing 雅思 gives 152_5, and every other
                            // grade, null included, gives 152_6.
                            val userLabelData = WelderexAppEnvApi.getUserTagData()
                            if (userLabelData.isNullOrEmpty()) {
                                tikuzhanDefaultH5
                            } else {
                                // A JSON parse failure is logged under BaseViewModel.TAG and
                                // yields an empty URL, and WebShowActivity is still started with
                                // it.
                                try {
                                    ProjectGsonFactory.instance
                                    val userData =
                                        Gson().fromJson(userLabelData, AppUserLabelInfo::class.java)
                                    if (userData.grade?.contains("雅思") == true) {
                                        tikuzhanToielts
                                    } else if (userData.grade?.contains("托福") == true) {
                                        tikuzhanDefaultH5
                                    } else {
                                        tikuzhanDefaultH5
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.error(BaseViewModel.TAG, e.message)
                                    ""
                                }
                            }
                        })
                    )
                )
            }
            startActivity(intent)
        }
        // Closing only dismisses the dialog and opens no URL.
        binding.fabClose.setClickListener {
            dismiss()
        }
    }

}
