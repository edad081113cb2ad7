/*
 * Shows one swipeable grammar analysis page per sentence. The sentence list, starting index and
 * local analysis strings arrive as intent extras and are stored in SentenceViewModel. Each
 * sentence becomes a GrammaticalAnalysisFragment inside a ViewPager2. The view model's
 * selectedIndex is the shared position: the page-change callback writes it, and the toolbar arrows
 * read it to step one page back or forward. updateNavigation runs after every page change and
 * after the initial load, and it enables or greys out the arrows to match.
 */
package com.welderex.lib.ai.ui

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityAiGrammaticalAnalysisBinding
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.log.api.WelderexLogApi
import welderex.hub.SentenceViewModel
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.setVisible

class GrammaticalAnalysisActivity : AppBaseViewBindingActivity<ActivityAiGrammaticalAnalysisBinding>() {
    private val sentenceViewModel : SentenceViewModel by viewModels()

    private val pagerAdapter by lazy { SentencePagerAdapter(ArrayList()) }

    fun getSentenceState() : SentenceViewModel {
        return sentenceViewModel
    }

    override fun initData4() {
        // If the extra is absent, the start index is FIRST_PAGE_INDEX, so the first sentence is
        // shown.
        getSentenceState().selectedIndex = intent.getIntExtra("extra_sentence_list_index", FIRST_PAGE_INDEX)
        getSentenceState().sentences = intent.getStringArrayListExtra("extra_sentence_list")
        getSentenceState().localPt = intent.getStringExtra("extra_sentence_local_pt")
        getSentenceState().localAnalysis = intent.getStringExtra("extra_sentence_local_analysis")
        getSentenceState().localTranslate = intent.getStringExtra("extra_sentence_local_translate")

        getSentenceState().sentences?.let { sentenceList ->
            val sentenceTranslatePtInfo = intent.getStringExtra("extra_key_word_split_info")
            val sentenceTranslateAllInfo = intent.getStringExtra("extra_key_word_translate_all")

            WelderexOcrPpModule.aiHomeCallback
            // ViewPager2 rejects an offscreen limit of 0, so the result is kept at 1 or more. For
            // example, 5 sentences give min(4, 10) = 4, 1 sentence gives max(1, 0) = 1, and 20
            // sentences are capped at 10.
            val pageLimit = maxOf(1, minOf(sentenceList.size - 1, 10))
            binding.viewPager.offscreenPageLimit = pageLimit
            pagerAdapter.sentences = sentenceList
            pagerAdapter.notifyDataSetChanged()

            // Passing false jumps straight to the page without animating through the earlier
            // pages.
            binding.viewPager.setCurrentItem(getSentenceState().selectedIndex, false)
            updateNavigation()
        } ?: WelderexLogApi.eLog("${logTag} initData() sentenceList isEmpty")
    }

    override fun initViews() {
        binding.includeToolbarLayout.ivBack.setOnDebouncedClickListener(300L) { finish() }
        binding.includeToolbarLayout.tvTitle.text = getString(R.string.ai_grammatical_analysis)

        // Right1 steps back and Right2 steps forward. The isEnabled checks use the flags set in
        // updateNavigation to stop a step past the first or last page.
        binding.includeToolbarLayout.ivToolbarRight1.setOnDebouncedClickListener(300L) {
            if (binding.includeToolbarLayout.ivToolbarRight1.isEnabled) {
                binding.viewPager.setCurrentItem(getSentenceState().selectedIndex - 1)
            }
        }
        binding.includeToolbarLayout.ivToolbarRight2.setOnDebouncedClickListener(300L) {
            if (binding.includeToolbarLayout.ivToolbarRight2.isEnabled) {
                binding.viewPager.setCurrentItem(getSentenceState().selectedIndex + 1)
            }
        }

        binding.viewPager.adapter = pagerAdapter
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swipes and arrow steps both land here, so selectedIndex follows the visible page
                // before the arrows are refreshed.
                getSentenceState().selectedIndex = position
                updateNavigation()
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Example with 3 sentences: at index 0, the back arrow is disabled and grey while forward is
     * enabled because 1 < 3. At index 2, forward is disabled because 3 < 3 is false. With one
     * sentence, both arrows are hidden and their state is left untouched.
     */
    fun updateNavigation() {
        //设置左右按钮允许点击状态切换，仅在多句子时启用
        setVisible(binding.includeToolbarLayout.ivToolbarRight2, getSentenceState().sentences!!.size > 1)
        setVisible(binding.includeToolbarLayout.ivToolbarRight1, getSentenceState().sentences!!.size > 1)

        if (getSentenceState().sentences!!.size > 1) {
            binding.includeToolbarLayout.ivToolbarRight2.setImageResource(R.drawable.ic_circle_right)
            binding.includeToolbarLayout.ivToolbarRight1.setImageResource(R.drawable.ic_circle_left)

            val bothColor = WelderexAppUiApi.getCompatColor(R.color.font_color_main)
            // Enabled arrows use the main font colour, and disabled ones use this fixed grey.
            val tempColor = Color.parseColor("#939191")

            binding.includeToolbarLayout.ivToolbarRight1.isEnabled = getSentenceState().selectedIndex != 0
            binding.includeToolbarLayout.ivToolbarRight2.isEnabled =
                (getSentenceState().selectedIndex + 1) < getSentenceState().sentences!!.size

            // 使用 helper 更新 icon tint
            val tintRight1 = if (binding.includeToolbarLayout.ivToolbarRight1.isEnabled) bothColor else tempColor
            WelderexAppUiApi.setTint(binding.includeToolbarLayout.ivToolbarRight1, tintRight1)

            val tintRight2 = if (binding.includeToolbarLayout.ivToolbarRight2.isEnabled) bothColor else tempColor
            WelderexAppUiApi.setTint(binding.includeToolbarLayout.ivToolbarRight2, tintRight2)
        }
    }

    /**
     * Builds a new fragment for each position, passing its sentence under "extra_sentence".
     */
    inner class SentencePagerAdapter(sentenceList: ArrayList<String>, ) : FragmentStateAdapter(this@GrammaticalAnalysisActivity) {

        /**
         * This is a var so initData4 can swap in the real list. notifyDataSetChanged must follow
         * each swap for the pager to see it.
         */
        var sentences: List<String> = sentenceList

        override fun getItemCount(): Int = sentences.size

        override fun createFragment(position: Int): Fragment {
            val sentence = sentences[position]
            val args = Bundle().apply { putString("extra_sentence", sentence) }
            val fragment = GrammaticalAnalysisFragment()
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        const val FIRST_PAGE_INDEX = 0
    }
}
