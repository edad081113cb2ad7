/*
 * Hosts one HomeTabMineFragment under a toolbar titled with R.string.more. The fragment is created
 * lazily and reused. Activity results are forwarded to it, and the fragment is created first if no
 * result has come yet.
 */
package cn.telleto.android.digitize.module.account.ui

import android.content.Intent
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.fragment.HomeTabMineFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class UserMineInfoActivity : BaseActivity() {
    lateinit var mineFragment: HomeTabMineFragment

    override fun getLayoutId(): Int {
        return R.layout.activity_toolbar_content
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.more)
    }

    override fun initData4() {
        // This keeps the existing instance if the fragment was already created, for example by an
        // earlier onActivityResult, instead of replacing it.
        if (!::mineFragment.isInitialized) {
            mineFragment = HomeTabMineFragment()
        }
        replaceFragment(R.id.fragment_container, mineFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result can arrive before initData4 has run. Reading the lateinit field uninitialized
        // would throw, so the fragment is created here first.
        if (!::mineFragment.isInitialized) {
            mineFragment = HomeTabMineFragment()
        }
        mineFragment.onActivityResult(requestCode, resultCode, data)
    }
}
