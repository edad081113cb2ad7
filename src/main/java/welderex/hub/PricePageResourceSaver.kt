/*
 * Stores the page data of a price page response through ListMerger, but only when its state is 1.
 * Notice pages and price pages go through two matching loops. For each product id with non-empty
 * html, the page info is serialized to JSON and saved under (id, id) with its md5. The html is
 * saved next, then url_prefix and rules when they are non-empty.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.network.pojo.AppPricePageBean
import com.welderex.log.api.WelderexLogApi

/**
 * Saves the resource info, html, url_prefix and rules of every notice page and price page.
 */
internal suspend fun savePricePageResources(pricePageBean: AppPricePageBean) {
    // Any other state saves nothing.
    if (pricePageBean.state != 1) {
        return
    }
    val listMerger = ListMerger.instance
    val notice_page_feedback = pricePageBean.notice_page_feedback
    if (!notice_page_feedback.isNullOrEmpty()) {
        for (productId in notice_page_feedback.keys) {
            val pageInfo = notice_page_feedback[productId] ?: continue
            val html = pageInfo.html
            // Pages without html are skipped entirely, so no info, url_prefix or rules are saved
            // for them.
            if (html.isNullOrEmpty()) {
                continue
            }

            val infoStr = kotlin.run {
                val value = notice_page_feedback[productId] ?: return@run null
                kotlin.runCatching {
                    WelderexAppJsonApi.moshi.adapter(AppPricePageBean.AppPageResourceInfo::class.java).nullSafe()
                        .toJson(value)
                }.getOrElse {
                    WelderexLogApi.exception("WelderexAppJsonApi", it)
                    null
                }
            }
            listMerger.saveResourceString(productId, productId, infoStr, pageInfo.md5)
            // resource: ad_detail.html
            listMerger.saveResourceString(productId, "ad_detail.html", pageInfo.html, null)
            if (!pageInfo.url_prefix.isNullOrEmpty()) {
                listMerger.saveResourceString(productId, "url_prefix", pageInfo.url_prefix, null)
            }
            if (!pageInfo.rules.isNullOrEmpty()) {
                listMerger.saveResourceString(productId, "rules", pageInfo.rules, null)
            }
        }
    }


    val page_feedback = pricePageBean.page_feedback
    // These returns only skip the price page loop, because the notice pages have already been
    // saved above.
    if (page_feedback == null) {
        return
    }
    if (page_feedback.isEmpty()) {
        return
    }
    for (productId in page_feedback.keys) {
        val pageInfo = page_feedback[productId] ?: continue
        val html = pageInfo.html
        if (html.isNullOrEmpty()) {
            continue
        }
        val infoStr = kotlin.run {
            val value = page_feedback[productId] ?: return@run null
            kotlin.runCatching {
                WelderexAppJsonApi.moshi.adapter(AppPricePageBean.AppPageResourceInfo::class.java).nullSafe()
                    .toJson(value)
            }.getOrElse {
                WelderexLogApi.exception("WelderexAppJsonApi", it)
                null
            }
        }
        listMerger.saveResourceString(productId, productId, infoStr, pageInfo.md5)
        // resource: index.html
        listMerger.saveResourceString(productId, "index.html", pageInfo.html, null)
        if (!pageInfo.url_prefix.isNullOrEmpty()) {
            listMerger.saveResourceString(productId, "url_prefix", pageInfo.url_prefix, null)
        }
        if (!pageInfo.rules.isNullOrEmpty()) {
            listMerger.saveResourceString(productId, "rules", pageInfo.rules, null)
        }
    }
}
