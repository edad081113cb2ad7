/*
 * Authenticates on the IO dispatcher, then updates the fragment's VIP info on the caller's
 * context. It also registers a login listener that refreshes payViewModel data after a successful
 * login while the fragment is visible.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment

import com.welderex.framework.api.WelderexAppRequestApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipInfoLoadAction(private val fragment: ModuleUserVipInfoFragment) {
        /**
         * Must be called from a coroutine; updateUserVipInfo runs only after auth returns.
         */
        suspend fun load() {
            withContext(Dispatchers.IO) {
                WelderexAppRequestApi.auth("4404224")
            }
            // 更新会员信息
            fragment.updateUserVipInfo()
            // 登录成功且页面可见时刷新数据
            (fragment.activity as? BaseActivity)?.registerUserLoginListener {
                if (it && fragment.isVisible) {
                    val viewModel = fragment.payViewModel
                    viewModel.viewModelScope.launch {
                        viewModel.refreshData()
                    }
                }
            }
        }
    }
