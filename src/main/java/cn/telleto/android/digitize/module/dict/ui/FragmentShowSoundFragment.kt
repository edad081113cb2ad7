/*
 * An empty fragment that inflates fragment_word_show_sound and does no work in its view hooks. Its
 * findCachedView searches the fragment's view and keeps only non-null results.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class FragmentShowSoundFragment : BaseFragment() {

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun getLayoutResId(): Int = R.layout.fragment_word_show_sound

    override fun onFirstViewShown() {
    }

    override fun onLayoutReady() {
    }

    override fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

}
