package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.module.base.BaseActivity

class CategorySpecialActivity :BaseActivity(){
    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        TODO("Not yet implemented")
    }

    override fun initData4() {
        TODO("Not yet implemented")
    }
}
