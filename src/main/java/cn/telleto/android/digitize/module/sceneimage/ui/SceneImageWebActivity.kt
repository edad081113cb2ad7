/*
 * Declares an activity whose layout id is 0 and whose view and data setup hooks do nothing.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import cn.telleto.android.digitize.module.base.BaseActivity

class SceneImageWebActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * 初始化View相关的操作
     */
    override fun initViews() {
    }

    /**
     * 初始化数据，加载数据
     */
    override fun initData4() {
    }
}
