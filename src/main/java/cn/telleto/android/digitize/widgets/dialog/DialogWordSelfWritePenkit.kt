/*
 * Dialog fragment whose getLayoutId returns -1, which supplies no window parameters and leaves the
 * initData and initViews hooks empty.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.module.base.BaseDialogFragment

import kotlin.Triple

class DialogWordSelfWritePenkit : BaseDialogFragment() {

    companion object {
        private val TAG by lazy { "DialogWordSelfWritePenkit" }
    }

    override fun getLayoutId(): Int = -1

    override fun getWindowParams(): Triple<Int,Int,Float>? = null

    override fun initData() {

    }

    override fun initViews() {
    }
}
