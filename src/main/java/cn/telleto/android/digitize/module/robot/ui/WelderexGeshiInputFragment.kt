/*
 * Shows a panel of pattern buttons built from three localized strings a, b and c, repeated in
 * shapes such as aa, aab, abab and abca, plus a keyboard button. onLayoutReady fills each pattern
 * TextView through text2Html and registers this fragment as the click listener for all twelve
 * views. onClick takes the shown text of a pattern view, encodes it with
 * TextConverter.KeyEncoder.convert and passes it to inputListener.onTextCommitted. The keyboard
 * view calls onSearchAction instead. All view lookups go through findCachedView, which stores
 * found views in mCachedViews by id.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.view.View
import android.widget.TextView

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.MaskUtils
import welderex.hub.TextConverter

class WelderexGeshiInputFragment() : BaseFragment(), View.OnClickListener {
    /**
     * Set by the host; while it is null, onClick drops both committed text and search actions
     * without notice.
     */
    var inputListener: WelderexInputFragment.InputListener? = null


    override fun onFirstViewShown() {
    }

    /**
     * This layout must contain every tv_geshi_* id used below, because the listener setup uses !!
     * and throws if any view is missing.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_input_geshici
    }

    public override fun onLayoutReady() {
        // These three tokens are the only parts each pattern text is built from.
        val a = getString(R.string.geshi_type_a)
        val b = getString(R.string.geshi_type_b)
        // Example: with a="X", b="Y" and c="Z", the aabc view gets "XXYZ" before text2Html, and
        // the abcb view gets "XYZY".
        val c = getString(R.string.geshi_type_c)

        (findCachedView(R.id.tv_geshi_aa) as TextView).setText(
            WelderexAppStringApi.Companion.text2Html(a + a)
        )
        (findCachedView(R.id.tv_geshi_aab) as TextView).setText(
            WelderexAppStringApi.Companion
                .text2Html(MaskUtils.combine(a, a, b))
        )
        (findCachedView(R.id.tv_geshi_aba) as TextView).setText(
            WelderexAppStringApi.Companion
                .text2Html(MaskUtils.combine(a, b, a))
        )
        (findCachedView(R.id.tv_geshi_abb) as TextView).setText(
            WelderexAppStringApi.Companion
                .text2Html(MaskUtils .combine(a, b, b))
        )
        (findCachedView(R.id.tv_geshi_aabb) as TextView).setText(
            WelderexAppStringApi.Companion.text2Html(
                a + a + b + b
            )
        )
        (findCachedView(R.id.tv_geshi_abab) as TextView).setText(
            WelderexAppStringApi.Companion.text2Html(
                a + b + a + b
            )
        )
        (findCachedView(R.id.tv_geshi_aabc) as TextView).setText(
            WelderexAppStringApi.Companion.text2Html(
                a + a + b + c
            )
        )
        (findCachedView(R.id.tv_geshi_abac) as TextView).setText(
            WelderexAppStringApi.Companion.text2Html(
                a + b + a + c
            )
        )
        (findCachedView(R.id.tv_geshi_abca) as TextView).setText(
            WelderexAppStringApi.Companion.text2Html(
                a + b + c + a
            )
        )
        (findCachedView(R.id.tv_geshi_abcb) as TextView).setText(
            WelderexAppStringApi.Companion.text2Html(
                a + b + c + b
            )
        )
        (findCachedView(R.id.tv_geshi_abcc) as TextView).setText(
            WelderexAppStringApi.Companion.text2Html(
                a + b + c + c
            )
        )


        // Every pattern view and the keyboard view send clicks to onClick in this fragment.
        findCachedView(R.id.tv_geshi_aa)!!.setOnClickListener(this)
        findCachedView(R.id.tv_geshi_aab)!!.setOnClickListener(this)
        findCachedView(R.id.tv_geshi_aba)!!.setOnClickListener(this)
        findCachedView(R.id.tv_geshi_abb)!!.setOnClickListener(this)
        findCachedView(R.id.tv_geshi_aabb)!!.setOnClickListener(this)
        findCachedView(R.id.tv_geshi_abab)!!.setOnClickListener(this)
        findCachedView(R.id.tv_geshi_aabc)!!.setOnClickListener(this)
        findCachedView(R.id.tv_geshi_abac)!!.setOnClickListener(this)
        findCachedView(R.id.tv_geshi_abca)!!.setOnClickListener(this)
        findCachedView(R.id.tv_geshi_abcb)!!.setOnClickListener(this)
        findCachedView(R.id.tv_geshi_abcc)!!.setOnClickListener(this)
        findCachedView(R.id.tv_geshi_keyboard)!!.setOnClickListener(this)
    }

    /**
     * Maps a view id to its found view; this class only adds entries and never removes them.
     */
    val mCachedViews: MutableMap<Int?, View?> = LinkedHashMap<Int?, View?>()
    override fun findCachedView(id: Int): View? {
        var view: View? = null
        // On a cache hit the view is returned without calling getView.
        view = mCachedViews.get(id)
        if (view == null) {
            // Before the fragment has a view, getView is null, so null is returned and nothing is
            // cached; a later call tries again.
            val root = getView()
            if (root != null) {
                view = root.findViewById(id)
                // Ids that are not found are not cached, so each later call searches the hierarchy
                // again.
                if (view != null) {
                    mCachedViews.put(id, view)
                }
            }
        }
        return view
    }


    override fun onClick(v: View?) {
        // A null v gives a null viewId, which matches neither branch, so nothing happens.
        val viewId = v?.getId()
        if (viewId == R.id.tv_geshi_aa || viewId == R.id.tv_geshi_aab || viewId == R.id.tv_geshi_aba || viewId == R.id.tv_geshi_abb || viewId == R.id.tv_geshi_aabb || viewId == R.id.tv_geshi_abab || viewId == R.id.tv_geshi_aabc || viewId == R.id.tv_geshi_abac || viewId == R.id.tv_geshi_abca || viewId == R.id.tv_geshi_abcb || viewId == R.id.tv_geshi_abcc) {
            // Only TextViews are read here; any other view with a pattern id is ignored.
            if (v is TextView) {
                // Reads the text the view shows after text2Html, not the raw concatenation of a, b
                // and c.
                val ls = v.getText().toString()

                if (inputListener != null) {
                    // The listener receives the encoded form that TextConverter.KeyEncoder.convert
                    // returns, not the shown text.
                    inputListener!!.onTextCommitted(TextConverter.KeyEncoder.convert(ls))
                }
            }
        } else if (viewId == R.id.tv_geshi_keyboard) {
            if (inputListener != null) {
                // The keyboard view commits no text and only triggers the listener's search
                // action.
                inputListener!!.onSearchAction()
            }
        }
    }
}
