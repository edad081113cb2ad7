/*
 * One-shot layout listener for the grammatical analysis fragment that checks how many flex lines
 * the recommendation list wraps into. When there are more than two lines, it collapses the list
 * height and shows the "more" view; otherwise that view is hidden.
 */
package welderex.hub

import android.view.ViewTreeObserver
import com.google.android.flexbox.FlexboxLayoutManager
import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding
import com.welderex.log.api.WelderexLogApi

class RecommendLayoutListener(val fragment: GrammaticalAnalysisFragment): ViewTreeObserver.OnGlobalLayoutListener {
  /**
   * Throws if the fragment's binding is null or is not this binding type.
   */
  private val binding: FragmentAiGrammaticalAnalysisBinding
    get() = fragment.binding!! as FragmentAiGrammaticalAnalysisBinding

  override fun onGlobalLayout() {
    // Unregistering first makes each registration fire only once, even though global layout
    // repeats.
    binding.recycleViewRecommend.viewTreeObserver.removeOnGlobalLayoutListener(this)
    WelderexLogApi.debug(
      fragment.logTag,
      "recycleViewRecommend.viewTreeObserver flexLines.size=${(binding.recycleViewRecommend.layoutManager as FlexboxLayoutManager).flexLines.size}"
    )

    // For example, three flex lines give true, so the list collapses and "more" shows; two or
    // fewer lines give false.
    val flag = (binding.recycleViewRecommend.layoutManager as FlexboxLayoutManager).flexLines.size > 2

    // 超过两行，设置折叠高度
    if (flag) {
      GrammaticalAnalysisFragment.setCollapsedHeight(fragment, false)
    }
    binding.includeMore.root.setVisible(flag)
  }
}
