/*
 * Collects spoken phrases from a speech engine and shows them in two RecyclerViews that share one
 * adapter: a single horizontal row and an expanded chips layout. The speech callback adds each
 * non-empty final result on the main dispatcher, reveals the top content area and refreshes the
 * backspace tint. A backspace tap first clears the collected results, and only when there are none
 * does it ask the listener to clear the parent's search text. The toggle button switches between
 * the compact and expanded lists with rotation, slide and fade animations, tracked by the expanded
 * flag. Views are found through a cache keyed by resource id.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.VoiceInputResultAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.widget.AppWaveformView
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.ui.fragment.AppInputPanelFragment
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AppViewModelFactory
import welderex.hub.AuthCallback
import welderex.hub.DensityUtils
import welderex.hub.FadeAnimatorListener
import welderex.hub.GridSpacingDecoration2
import welderex.hub.ItemClickDispatcher
import welderex.hub.LanguageCheckedChangeListener
import welderex.hub.ViewFadeListener
import welderex.hub.VoiceInputTouchListener
import welderex.hub.WordSearchViewModel2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoiceInputFragment : BaseFragment(), View.OnClickListener {
    /**
     * Gets onClear when backspace is tapped with no results while the parent WelderexInputFragment
     * holds search text; this class never calls onTextConfirmed.
     */
    public var callback: VoiceInputListener? = null
    /**
     * True while the chips list is the visible one; only the toggle branch of onClick flips it,
     * and its value picks which list fades in.
     */
    private var expanded: Boolean = false
    /**
     * The same instance is set on both lists in onLayoutReady, so one setNewData call refreshes
     * both; it stays null until then, hence the safe calls.
     */
    internal var resultAdapter: VoiceInputResultAdapter? = null
    /**
     * Only non-null lookups are stored, so a lookup made before the view exists is retried on the
     * next call.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap<Int, View>()
    /**
     * Scoped to the host activity through requireActivity, so it can only be read once the
     * fragment is attached.
     */
    private val viewModel: WordSearchViewModel2 by lazy {
        ViewModelProvider(requireActivity(), AppViewModelFactory()).get(WordSearchViewModel2::class.java)
    }
    /**
     * Phrases in arrival order; add does no duplicate check, so repeating a word stores it twice.
     * This same list object is what setNewData receives.
     */
    internal val results: MutableList<String> = mutableListOf<String>()
    /**
     * Read in onFirstViewShown, where any value other than "en_us" selects the Chinese button.
     */
    internal var language: String = "en_us"
    internal val speechListener = object : AuthCallback {
        override fun onError(i: Int) {
            // The numeric error code is turned into message text by the speech API before it is
            // shown as a toast.
            WelderexAppUiApi.showToast(WelderexAppSpeechApi.getSpeechErrorMessage(i))
        }

        // The safe cast makes this a no-op when the waveform view can't be found.
        override fun onSpeechVolumeChanged(d: Double) {
            (findCachedView(R.id.voice_level) as? AppWaveformView)
                ?.updateAmplitude(d)
        }

        // Partial results are ignored, so only final results ever enter the list.
        override fun onSpeechPartialResults(str: String?, param: Int?) {
        }

        override fun onSpeechRecognizerResult(
            str: String?,
            param: Int?
        ) {
            // Null or empty final results are dropped, so the list never holds blank entries.
            if (!str.isNullOrEmpty()) {
                // List, adapter and views are changed here, so the work moves to the main
                // dispatcher through the fragment's own coroutine scope.
                this@VoiceInputFragment.launch(Dispatchers.Main) {
                    results.add(str)
                    resultAdapter?.setNewData(results)
                    (findCachedView(R.id.rl_top_content) as RelativeLayout).setVisibility(View.VISIBLE)
                    // Results are now non-empty, so this always ends on the theme colour.
                    updateBackspaceTint()
                }
            }
        }

        override fun onBeginningOfSpeech() {
            WelderexLogApi.info(logTag, "-->onBeginningOfSpeech")
        }

        override fun onEndOfSpeech() {
            WelderexLogApi.info(logTag, "-->onEndOfSpeech")
        }
    }

    /**
     * The listener is attached before check is called, so the initial selection also reaches it.
     */
    override fun onFirstViewShown() {
        (findCachedView(R.id.rg_language) as RadioGroup).setOnCheckedChangeListener(LanguageCheckedChangeListener(this))
        WelderexLogApi.info(logTag, "engVoiceInputLang = $language")
        if (language == "en_us") {
            (findCachedView(R.id.rg_language) as RadioGroup)
                .check(R.id.rb_eng)
        } else {
            (findCachedView(R.id.rg_language) as RadioGroup)
                .check(R.id.rb_chinese)
        }
    }

    /**
     * Hint colour only when both sources are empty. For example, no results with parent text "ab"
     * gives the theme colour. A parent of any other type yields null text, so only the results
     * decide.
     */
    fun updateBackspaceTint() {
        val parentFragment = parentFragment
        val charSequence = when (parentFragment) {
            is WelderexInputFragment -> {
                parentFragment.getSearchText()
            }
            is AppInputPanelFragment -> {
                parentFragment.searchView?.text
            }
            else -> {
                null
            }
        }
        if (results.isEmpty() && charSequence.isNullOrEmpty()) {
            (findCachedView(R.id.backspace) as ImageView)
                .setColorFilter(resolveColor(R.color.font_color_hint))
        } else {
            (findCachedView(R.id.backspace) as ImageView)
                .setColorFilter(resolveColor(R.color.theme_color))
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_input_voice

    /**
     * Both lists get the shared adapter, the record button gets the touch listener, and backspace
     * and toggle route to onClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onLayoutReady() {
        (findCachedView(R.id.rv_voice_result_list) as RecyclerView)
            .setLayoutManager(GridLayoutManager(this@VoiceInputFragment.activity, 1, 0, false))
        resultAdapter = VoiceInputResultAdapter(arrayListOf<String>()).apply {
            setOnItemClickListener(ItemClickDispatcher(this@VoiceInputFragment, 0))
        }
        (findCachedView(R.id.rv_voice_result_list) as RecyclerView)
            .setAdapter(resultAdapter)
        val chipsBuilder = ChipsLayoutManager.newBuilder(context)
        chipsBuilder.b(3)
        chipsBuilder.c()
        val chipsLayoutManager = chipsBuilder.build()
        chipsLayoutManager.g = true
        (findCachedView(R.id.rv_voice_result_list_expand) as RecyclerView)
            .setLayoutManager(chipsLayoutManager)
        (findCachedView(R.id.rv_voice_result_list_expand) as RecyclerView)
            .addItemDecoration(
                GridSpacingDecoration2(
                    DensityUtils.dpToPx(requireContext(), 8.0f),
                    DensityUtils.dpToPx(requireContext(), 4.0f)
                )
            )
        (findCachedView(R.id.rv_voice_result_list_expand) as RecyclerView)
            .setAdapter(resultAdapter)
        (findCachedView(R.id.iv_record) as FloatingActionButton)
            .setOnTouchListener(VoiceInputTouchListener(this))
        (findCachedView(R.id.backspace) as ImageView)
            .setOnClickListener(this)
        (findCachedView(R.id.iv_toggle) as ImageView)
            .setOnClickListener(this)
        (findCachedView(R.id.rg_language) as RadioGroup)
            .setVisibility(View.VISIBLE)
    }

    /**
     * On a cache miss the id is looked up in the fragment's root view; if there is no root view
     * yet, or the id is absent, null is returned and nothing is cached.
     */
    override fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            val fragmentView = this@VoiceInputFragment.view
            if (fragmentView != null) {
                view = fragmentView.findViewById<View>(resId)
            } else {
                view = null
            }
            if (view != null) {
                viewCache.put(resId, view)
            }
        }
        return view
    }

    override fun onClick(view: View?) {
        val num = view?.getId()
        // Any click other than backspace falls into the toggle check, which also needs results, so
        // the toggle does nothing while the list is empty.
        if (num == null || num != R.id.backspace) {
            if (num != null && num == R.id.iv_toggle && results.isNotEmpty()) {
                if (this.expanded) {
                    expanded = false
                    // Rotating back to 0 degrees marks the collapsed state; expanding turns the
                    // icon to 180 degrees.
                    ViewCompat.animate((findCachedView(R.id.iv_toggle) as ImageView))
                        .rotation(0.0f)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                    // Collapsing: the chips list fades out and the compact row fades in moving up
                    // by 100 px, since isReverse is true.
                    hideWithAnimation((findCachedView(R.id.rv_voice_result_list_expand) as RecyclerView), false)
                    showWithAnimation((findCachedView(R.id.rv_voice_result_list) as RecyclerView), true)
                } else {
                    expanded = true
                    ViewCompat.animate((findCachedView(R.id.iv_toggle) as ImageView))
                        .rotation(180.0f)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                    hideWithAnimation((findCachedView(R.id.rv_voice_result_list) as RecyclerView), true)
                    showWithAnimation((findCachedView(R.id.rv_voice_result_list_expand) as RecyclerView), false)
                }
            }
        } else if (results.isNotEmpty()) {
            // One tap clears every result at once. INVISIBLE hides the top area but keeps its
            // layout space.
            results.clear()
            resultAdapter?.setNewData(results)
            (findCachedView(R.id.rl_top_content) as RelativeLayout).setVisibility(View.INVISIBLE)
            updateBackspaceTint()
        } else {
            val parentFragment = parentFragment
            var str: CharSequence? = null
            // Only a WelderexInputFragment parent is read here. With any other parent, a backspace
            // tap with no results does nothing.
            if (parentFragment is WelderexInputFragment) {
                // Only a WelderexInputFragment parent is read here, unlike updateBackspaceTint,
                // which also reads an AppInputPanelFragment.
                str = parentFragment.getSearchText()
            }
            // With empty text nothing happens; with text the tint is refreshed even if no callback
            // is set.
            if (!str.isNullOrEmpty()) {
                val callback = callback
                if (callback != null) {
                    callback.onClear()
                }
                updateBackspaceTint()
            }
        }
    }

    companion object {
        /**
         * Runs for 300 ms with a decelerate interpolator, moves the view by relative offsets and
         * fades alpha to 0, with a FadeAnimatorListener attached.
         */
        private fun hideWithAnimation(view: RecyclerView, isReverse: Boolean) {
            ViewCompat.animate(view)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(300L)
                .translationYBy(if (isReverse) -100.0f else 100.0f)
                .translationYBy(if (!isReverse) -100.0f else 100.0f)
                .alpha(0.0f)
                .setListener(FadeAnimatorListener()).start()
        }

        /**
         * Fades alpha to 1 over 300 ms. isReverse true moves the view up by 100 px and false moves
         * it down.
         */
        private fun showWithAnimation(view: RecyclerView, isReverse: Boolean) {
            ViewCompat.animate(view)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(300L)
                .translationYBy(if (isReverse) -100.0f else 100.0f)
                .alpha(1.0f)
                .setListener(ViewFadeListener()).start()
        }
    }

    /**
     * Implemented by whoever sets callback; onClear is the only method called from here.
     */
    interface VoiceInputListener {
        fun onClear()

        fun onTextConfirmed(text: String)
    }
}
