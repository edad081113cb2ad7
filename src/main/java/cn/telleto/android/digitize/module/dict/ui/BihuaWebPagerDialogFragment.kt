/*
 * Dialog that pages through the strokes of one character in a ViewPager2 with a linked tab row,
 * both built from the uwid and bihuaKey arguments. The adapter makes the pages. Each tab title
 * combines the upper-cased uwid with the character of bihuaKey at that tab's position, and the
 * close button dismisses the dialog.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.databinding.LayoutDialogWebBihuaPagerBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.tabs.TabLayoutMediator
import welderex.hub.BihuaPagesAdapter
import kotlin.Triple
import welderex.hub.setClickListener
import java.util.Locale

class BihuaWebPagerDialogFragment : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogWebBihuaPagerBinding>() {
    private var uwid: String? = null
    @JvmField
    internal var bihuaKey: String? = null
    private var pagerAdapter: BihuaPagesAdapter?=null

    override fun getLayoutId2(): Int {
        return R.layout.layout_dialog_web_bihua_pager
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun initViews3() {
    }

    override fun initPager() {
        // If either argument is absent nothing is set up and the dialog stays open with no pages;
        // only a uwid that is present but empty dismisses it.
        arguments?.getString("extra_bihua_uwid")?.let { uwidArg ->
            uwid = uwidArg
            arguments?.getString("extra_bihua_key")?.let { keyArg ->
                bihuaKey = keyArg

                if (uwid.isNullOrEmpty()) {
                    dismiss()
                    return
                }
                pagerAdapter = BihuaPagesAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, uwid, bihuaKey)
                binding.vpBihuaPages.adapter = pagerAdapter
                // Titles treat position as an index into bihuaKey's characters, so for key "abc"
                // tab 1 shows b. Uppercasing with Locale.ROOT gives the same result on every
                // device locale.
                TabLayoutMediator(
                    binding.tabBihuaKeys,
                    binding.vpBihuaPages,
                    TabLayoutMediator.TabConfigurationStrategy { bihuaTab, position ->
                        bihuaTab.setText(
                            getString(
                                R.string.title_tab_uwid_bihua_key, "${uwid?.uppercase(
                                    Locale.ROOT)}", "${bihuaKey?.get(position)}")
                        )
                    }
                ).attach()
            }
        }
    }

    override fun setupListeners() {
        binding.fabClose.setClickListener {
            dismiss()
        }
    }
}
