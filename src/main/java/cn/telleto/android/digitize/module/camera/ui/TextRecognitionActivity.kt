/*
 * Deprecated host screen that sets a black window background and places a TextRecognitionFragment,
 * with empty arguments, into fragment_container.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 图片扫描识别文字
 */
@Deprecated(message = "已经不用这个了，现在用新的Module",replaceWith = ReplaceWith("@WelderexOcrPpModule"))
class TextRecognitionActivity : BaseActivity() {

    override fun initData4() {
    }

    // 使用fragment
    override fun getLayoutId(): Int {
        // The background is set as a side effect of getLayoutId, so it takes effect before the
        // content is inflated.
        window.setBackgroundDrawableResource(R.color.base_black)
        return R.layout.activity_fragment_content
    }

    override fun initViews() {
        val fragment = TextRecognitionFragment()
        fragment.arguments = Bundle()
        addFragmentToContainer(R.id.fragment_container, fragment)
    }


    /**
     * Only views that are found get cached, so a missing id is looked up again on the next call.
     */
    override fun findCachedView(viewId: Int): View? {
        var cached = viewCache[viewId]
        if (cached == null) {
            cached = findViewById<View>(viewId)
            if (cached != null) {
                viewCache[viewId] = cached
            }
        }
        return cached
    }

    private val viewCache = mutableMapOf<Int, View>()
}
