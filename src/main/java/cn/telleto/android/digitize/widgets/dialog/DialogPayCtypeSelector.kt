/*
 * Bottom-anchored dialog that lets the user pick one payment ctype from ctypeList and hands it
 * back through onPaySelected. The caller sets ctypeList, selectedCtype and onPaySelected before
 * the views are built. initViews sorts each ctype string into one of four groups (ali, wx, hw,
 * qr), stored in the private fields, and shows rows per channel. initData then preselects a row by
 * matching against those same fields, so it relies on initViews having filled them.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi

import kotlin.Triple

class DialogPayCtypeSelector : BaseDialogFragment(), View.OnClickListener {

    companion object {

        private val TAG by lazy { "DialogPayCtypeSelector" }

    }

    // 当前可使用的支付列表
    var ctypeList: List<String>? = null

    // 默认选择支付选项
    var selectedCtype: String? = null

    /**
     * Receives the tapped group's ctype string after dismiss has been requested; the value is null
     * when no matching string was found in ctypeList.
     */
    var onPaySelected: ((String?) -> Unit)? = null

    /**
     * Read once on first use and compared with "zhy" and "vivo" in initViews to decide which rows
     * to show.
     */
    private val channel by lazy { WelderexAppEnvApi.getChannel() }

    /**
     * Per-group ctype strings taken from ctypeList; each stays null unless a matching string
     * appears, which then hides the row in the list-driven branches and makes its click report
     * null.
     */
    private var aliPayCtype: String? = null
    private var wxPayCtype: String? = null
    private var hwPayCtype: String? = null
    private var qrPayCtype: String? = null


    override fun initViews() {
        // Listeners are attached before the empty-list check, so they are set even when the dialog
        // dismisses itself right after.
        getRootView().findViewById<TextView>(R.id.ali_pay).setOnClickListener(this)
        getRootView().findViewById<TextView>(R.id.wx_pay).setOnClickListener(this)
        getRootView().findViewById<TextView>(R.id.hw_pay).setOnClickListener(this)
        getRootView().findViewById<TextView>(R.id.qr_pay).setOnClickListener(this)
        getRootView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)

        getRootView().findViewById<TextView>(R.id.qr_pay).text = WelderexAppStringApi.text2Html(getString((R.string.qr_pay_info)))

        // With no ctypes to offer there is nothing to choose, so the dialog closes and the row
        // setup below is skipped.
        if (ctypeList.isNullOrEmpty()) {
            dismiss()
            return
        }

        ctypeList.apply {
            // Each known ctype string overwrites its group's field, so a later entry wins: for
            // ["alipay", "alipay_agreement"] aliPayCtype ends as "alipay_agreement". Strings not
            // named in any branch are ignored.
            this@apply!!.forEachIndexed { index, ctype ->

                when (ctype) {
                    "alipay", "vivoalipay", "alipay_agreement" -> {
                        aliPayCtype =  this[index]
                    }
                    "wxpay", "wxpay_agreement", "nowwxpay", "vivowxpay" -> {
                        wxPayCtype =  this[index]
                    }
                    "qrpay" -> {
                        qrPayCtype =  this[index]
                    }
                    "huaweipay", "huawei_agreement" -> {
                        hwPayCtype = this[index]
                    }
                }
            }
        }

        // 根据渠道显示可用的支付方式
        when (channel) {
            "zhy" -> {
                // With HMS support only the hw row and its divider are switched on here; the other
                // rows keep the visibility set in the layout.
                if (WelderexAppEnvApi.isSupportHuaweiHms()) {
                    getRootView().findViewById<TextView>(R.id.hw_pay).visibility = View.VISIBLE
                    getRootView().findViewById<View>(R.id.hw_divider).visibility = View.VISIBLE
                } else {
                    getRootView().findViewById<TextView>(R.id.ali_pay).visibility = if (!aliPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE
                    getRootView().findViewById<View>(R.id.ali_divider).visibility = if (!aliPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE

                    getRootView().findViewById<TextView>(R.id.wx_pay).visibility = if (!wxPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE
                    getRootView().findViewById<View>(R.id.wx_divider).visibility = if (!wxPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE

                    getRootView().findViewById<TextView>(R.id.qr_pay).visibility = if (!qrPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE
                    getRootView().findViewById<View>(R.id.qr_divider).visibility = if (!qrPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE

                }

            }
            "vivo" -> {
                // Here the ali and wx rows are forced visible even if no matching ctype was found,
                // in which case tapping them reports null.
                if (WelderexAppEnvApi.isSupportVivoHms()) {
                    getRootView().findViewById<TextView>(R.id.ali_pay).visibility = View.VISIBLE
                    getRootView().findViewById<View>(R.id.ali_divider).visibility = View.VISIBLE

                    getRootView().findViewById<TextView>(R.id.wx_pay).visibility = View.VISIBLE
                    getRootView().findViewById<View>(R.id.wx_divider).visibility = View.VISIBLE
                } else {
                    getRootView().findViewById<TextView>(R.id.ali_pay).visibility = if (!aliPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE
                    getRootView().findViewById<View>(R.id.ali_divider).visibility = if (!aliPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE

                    getRootView().findViewById<TextView>(R.id.wx_pay).visibility = if (!wxPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE
                    getRootView().findViewById<View>(R.id.wx_divider).visibility = if (!wxPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE

                    getRootView().findViewById<TextView>(R.id.qr_pay).visibility = if (!qrPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE
                    getRootView().findViewById<View>(R.id.qr_divider).visibility = if (!qrPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE

                }

            }
            else -> {
                // Every other channel uses the list-driven rule: a row and its divider are shown
                // only when its group field is non-empty, and the hw row is left as the layout
                // sets it.
                getRootView().findViewById<TextView>(R.id.ali_pay).visibility = if (!aliPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE
                getRootView().findViewById<View>(R.id.ali_divider).visibility = if (!aliPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE

                getRootView().findViewById<TextView>(R.id.wx_pay).visibility = if (!wxPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE
                getRootView().findViewById<View>(R.id.wx_divider).visibility = if (!wxPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE

                getRootView().findViewById<TextView>(R.id.qr_pay).visibility = if (!qrPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE
                getRootView().findViewById<View>(R.id.qr_divider).visibility = if (!qrPayCtype.isNullOrEmpty()) View.VISIBLE else View.GONE

            }
        }
    }

    override fun initData() {
        val window = dialog?.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp

        // 设置默认选中项
        val defaultCtype = selectedCtype ?: ctypeList?.firstOrNull() ?: return
        // Matching is against the stored group values, so a default that was overwritten by a
        // later string of its group, or is unknown, selects nothing; null fields never match
        // because defaultCtype is non-null.
        when (defaultCtype) {
            aliPayCtype -> {
                getRootView().findViewById<TextView>(R.id.ali_pay).isSelected = true
            }
            wxPayCtype -> {
                getRootView().findViewById<TextView>(R.id.wx_pay).isSelected = true
            }
            hwPayCtype -> {
                getRootView().findViewById<TextView>(R.id.hw_pay).isSelected = true
            }
            qrPayCtype -> {
                getRootView().findViewById<TextView>(R.id.qr_pay).isSelected = true
            }
        }
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return Triple(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            0.7f
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_pay_selector
    }



    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ali_pay -> {
                // Each row closes the dialog first and then reports its group's ctype; the close
                // icon dismisses without calling onPaySelected.
                dismiss()
                onPaySelected?.invoke(aliPayCtype)
            }
            R.id.wx_pay -> {
                dismiss()
                onPaySelected?.invoke(wxPayCtype)
            }
            R.id.qr_pay -> {
                dismiss()
                onPaySelected?.invoke(qrPayCtype)
            }
            R.id.hw_pay -> {
                dismiss()
                onPaySelected?.invoke(hwPayCtype)
            }
            R.id.iv_close -> {
                dismiss()
            }
        }
    }
}
