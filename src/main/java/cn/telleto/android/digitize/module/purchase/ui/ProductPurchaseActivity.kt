/*
 * A purchase screen. It sets the toolbar title and shows the right toolbar icon with a feedback
 * image whose click closes the screen. It then places the vip info fragment, made with both
 * newInstance flags true, into the fragment container during initViews.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.lazyFast

class ProductPurchaseActivity : BaseActivity() {

    val vipFragment by lazyFast {
        ModuleUserVipInfoFragment.newInstance(
            true,
            true
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_product_purchase
    }

    override fun initData4() {
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.purchase_title)
        findViewById<ImageView>(R.id.iv_toolbar_right2).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_feedback)
            setOnClickListener {
                finish()
            }
        }
        addFragmentToContainer(R.id.fragment_container,vipFragment)

    }

}
