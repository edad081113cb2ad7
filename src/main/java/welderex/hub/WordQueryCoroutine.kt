/*
 * Runs one dictionary lookup for a WordPageFragment and routes the result to that fragment's
 * views. The request uses the cached WordExtraInfo for the fragment's uwid plus a JSON array from
 * LessonJsonCache, runs on the IO dispatcher, and its state code selects the reaction. Afterwards
 * the result is logged and, when the host is WordPagesActivity, its probation banner is refreshed
 * for every state.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun WordPageFragment.Companion.queryWord(fragment: WordPageFragment): Unit = coroutineScope {
    fun showErrorView() {
        fragment.showErrorView()
    }

    fun showContentView2(dictData: DictData?) {
        dictData?.let { fragment.showContentView2(it) }
    }

    fun checkAccountStatus() {
        WelderexAccountModuleApi.checkAccountStatus(fragment.activity)
    }

    fun queryAgain() {
        // The retry is launched in the fragment's own scope, so the current call finishes without
        // waiting for it; no retry count is kept.
        fragment.launch {
            WordPageFragment.Companion.queryWord(fragment)
        }
    }

    fun postNetworkErrorState() {
        fragment.postNetworkErrorState()
    }

    fun showRecommendWords() {
        fragment.showRecommendWords()
    }

    // uwid!! throws when the fragment has no uwid. A missing cache entry leaves vmExtraInfo null;
    // otherwise its gtype is overwritten with the view model's gtype as a string.
    val vmExtraInfo = (fragment.viewModel.cacheMap[fragment.uwid!!] as WordExtraInfo?)?.apply {
        gtype = "${fragment.viewModel.gtype}"
    }
    val jsonArray = LessonJsonCache.toJsonArray(fragment.uwid)
    // await inside coroutineScope suspends the caller until the network call returns, while the
    // request itself runs off the main thread.
    val dictResponseBean: AppBaseRequestBean =
        async(Dispatchers.IO) {
            NetworkApiRepo.queryWord(vmExtraInfo, jsonArray)
        }.await()

    dictResponseBean.let {
        // -16 posts a network error while the fragment is active, or shows recommended words when
        // it is paused. -12 checks the account, -14 retries, and 1 is success; any other state
        // shows the error view.
        when (it.state) {
            -16 -> {
                if (!fragment.paused) {
                    postNetworkErrorState()
                } else {
                    showRecommendWords()
                }
            }
            -12 -> {
                checkAccountStatus()
            }
            -14 -> {
                queryAgain()
            }
            1 -> {
                // On success auto_uwid is cleared first, and content is shown only when the
                // response is a DictData.
                fragment.extraInfo?.auto_uwid = null

                if (it is DictData) {
                    showContentView2(it)
                }
            }
            else -> {
                showErrorView()
            }
        }

    }
    WelderexLogApi.uLog(
        String.format(
            "%s网络查词返回结果:%s",
            fragment.uwid,
            dictResponseBean.state
        )
    )
    (fragment.activity as? WordPagesActivity)?.updateProbationBanner()
    Unit
}
