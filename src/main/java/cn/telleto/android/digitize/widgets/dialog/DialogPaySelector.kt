/*
 * Bottom-anchored dialog that shows up to three payment rows, each only when the view model holds
 * a non-empty ctype for it. The ctype values come lazily from a BaseViewModel obtained through
 * ViewModelProvider with a ViewModelFactory, scoped to this fragment. Any tap, on a row or on the
 * close icon, just dismisses the dialog; no choice is passed on.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import kotlin.Triple
import welderex.hub.ViewModelFactory

class DialogPaySelector : BaseDialogFragment(), View.OnClickListener {

    companion object {

        private val TAG by lazy { "DialogPaySelector" }

    }

    /**
     * Created on first access, which happens in initViews through the ctype properties; the
     * provider returns the same instance for this fragment while its ViewModelStore lives.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(BaseViewModel::class.java)
    }

    /**
     * Each value is read from the view model on first access and the result is kept for later
     * reads.
     */
    private val aliPayCtype by lazy { viewModel.aliPayCtype }
    private val weiXinPayCtype by lazy { viewModel.weiXinPayCtype }
    private val qrPayCtype by lazy { viewModel.qrPayCtype }


    override fun initViews() {
        getRootView().findViewById<TextView>(R.id.alipay).setOnClickListener(this)
        getRootView().findViewById<TextView>(R.id.wxpay).setOnClickListener(this)
        getRootView().findViewById<TextView>(R.id.qrpay).setOnClickListener(this)
        getRootView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)

        getRootView().findViewById<TextView>(R.id.alipay).visibility = if (aliPayCtype.isNullOrEmpty()) View.GONE else View.VISIBLE
        getRootView().findViewById<TextView>(R.id.wxpay).visibility = if (weiXinPayCtype.isNullOrEmpty()) View.GONE else View.VISIBLE
        getRootView().findViewById<TextView>(R.id.qrpay).visibility = if (qrPayCtype.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun initData() {
        val window = dialog?.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return Triple(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            0.7f
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_bottom_pay_selector
    }



    /**
     * Rows do not report a payment type; every branch only closes the dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.alipay -> {
                dismiss()
            }
            R.id.wxpay -> {
                dismiss()
            }
            R.id.qrpay -> {
                dismiss()
            }
            R.id.iv_close -> {
                dismiss()
            }
        }
    }
}
