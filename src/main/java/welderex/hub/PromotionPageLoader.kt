/*
 * Loads a promotion page into an AppPromotionPageDialog. It shows the loading state, then on the
 * IO dispatcher requests the price page resource and fetches personal data. Back on the caller's
 * context, the result selects the refresh, hidden or web-view state. On success it stores the
 * client data, looks up the page's url_prefix resource, hands it to the web handler, and then
 * loads the local ad page.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.operation.widget.AppPromotionPageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PromotionPageLoader(
    private val dialog: AppPromotionPageDialog,
    private val pageKey: String,
    private val requestParams: IntHolder,
) {
    suspend operator fun invoke() {
        dialog.setLoadingState(isWebViewVisible = false, isRefreshVisible = false, isLoadingVisible = true)
        val pageInfo = withContext(Dispatchers.IO) {
            // npages sends the nid of every loaded ad, hongbaopages sends the fixed list ["1"],
            // and any other key sends null.
            val npageList: List<String>? = when(pageKey) {
                "npages"-> mutableListOf<String>().apply {
                    OperationAdDao.loadAdList()?.forEach { adInfo ->
                        add("${adInfo.nid}")
                    }
                }
                "hongbaopages" ->
                    mutableListOf<String>().apply {
                        add("1")
                    }
                else -> null
            }
            // Its return value is not used; only the personal data call below decides the outcome.
            WelderexAppRequestApi.getPricePageResource(
                pageKey,
                npageList)
            return@withContext WelderexAppRequestApi.getPromotionPersonalData(
                action = "${dialog.dataType}",
                nid = "${requestParams.value}")
        }
        // A null result or any state other than 1 shows only the refresh control.
        if(pageInfo?.state != 1) {
            return dialog.setLoadingState(isWebViewVisible = false, isRefreshVisible = true, isLoadingVisible = false)
        }
        dialog.jsonData = pageInfo.clientData
        // For hongbaopages, missing client data hides all three parts instead of opening the page.
        if("hongbaopages" == pageKey && dialog.jsonData == null) {
            return dialog.setLoadingState(isWebViewVisible = false, isRefreshVisible = false, isLoadingVisible = false)
        }
        withContext(Dispatchers.IO) {
            // pageId must already be set, or this throws.
            AppResourceStore.Companion.loadResource(dialog.pageId!!, "url_prefix")?.let {
                WelderexAppStringApi.getSafeString(it)
            }
        }.apply {
            // The prefix, which may be null, is set on the web handler before the web view starts
            // loading.
            dialog.webHandler?.pendingCallback = this
        }

        dialog.setLoadingState(isWebViewVisible = true, isRefreshVisible = false, isLoadingVisible = false)
        dialog.webView?.loadUrl("https://localhost/ad_detail.html")
    }
}
