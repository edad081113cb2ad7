/*
 * Suspends ten seconds, then shows the market-support dialog only if the fragment still has an
 * activity and has not stored a dialog already.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import kotlinx.coroutines.delay

// 10s 后延迟初始化
suspend fun DelayedWordPageInit(fragment: WordPageFragment) {
    delay(10000)
    if (fragment.activity != null && fragment.marketSupportDialog == null) {
        fragment.marketSupportDialog =
            DictionaryPurchases.DialogHelper.showMarketSupport(null, fragment.activity as BaseActivity)
    }
}
