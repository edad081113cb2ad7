/*
 * Study page for the tablet home: on layout it places a home column page in fl_home_content, and
 * on each resume it shows and refreshes an experience-period page in layout_probation. Views are
 * looked up through a cache tied to the current root view.
 */
package cn.telleto.android.digitize.module.pad

import android.view.View
import android.widget.FrameLayout
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.module.purchase.ui.ExperiencePeriodFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class HomeMainStudyPadFragment : BaseFragment() {

    override fun onFirstViewShown() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.pad_home_main_frgament_layout
    }

    override fun onLayoutReady() {
        replaceFragment(R.id.fl_home_content, HomeColumnFragment())
    }


    private val cachedViews: MutableMap<Int, View> = mutableMapOf()
    private var cachedRoot: View? = null


    override fun findCachedView(viewId: Int): View? {
        // Compares by identity, so a recreated view hierarchy empties the cache before any lookup
        // and stale views are never returned.
        if (cachedRoot !== view) {
            cachedViews.clear()
            cachedRoot = view
        }
        return cachedViews[viewId] ?: (view?.findViewById<View>(viewId))?.also {
            cachedViews[viewId] = it
        }
    }


    private var probationFragment: ExperiencePeriodFragment? = null
    override fun onResume() {
        super.onResume()

        (findCachedView(R.id.layout_probation) as FrameLayout).visibility = View.VISIBLE

        // The first resume creates and attaches the page and stores it. Later resumes reuse the
        // stored instance and only call its onLayoutReady again.
        probationFragment?.also {
            probationFragment?.onLayoutReady()
        } ?: ExperiencePeriodFragment().also {
            replaceFragment(R.id.layout_probation, it)
        }.also {
            this.probationFragment = it
        }

        probationFragment?.dismissCallback = {
        }
    }


}
