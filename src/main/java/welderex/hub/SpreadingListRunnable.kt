/*
 * Shows a container and fills it with a list of promoted apps read from a cached JSON preference.
 * The JSON is parsed with Moshi into `AppSpreadingInfo` entries and bound to a newly created
 * vertical RecyclerView. The click listener shares the same list and adapter. Any failure in these
 * steps is logged under `PromotionCache.TAG` rather than thrown.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types

class SpreadingListRunnable(
    val container: ViewGroup,
    val activity: AppDispatcherActivity,
    val spreadingData: PreferenceDelegate<String>,
) : Runnable {
    override fun run() {
        runCatching {
            // The container is made visible first, so it stays visible even if a later step fails.
            container.visibility = View.VISIBLE

            val promotionJson =
                spreadingData.getValue(PromotionCache, PromotionCache.PromotionCacheKeys.propertyDelegates[1])
            // A missing or empty string yields a null list, and a parse failure is logged and also
            // yields null. The adapter and click listener then receive null.
            val spreadingList = promotionJson?.takeIf { it.isNotEmpty() }?.let { json ->
                val type = Types.newParameterizedType(
                    List::class.java,
                    AppSpreadingInfo::class.java
                )
                // AppSpreadingInfo list parsed from JSON
                runCatching {
                    WelderexAppJsonApi.moshi.adapter<List<AppSpreadingInfo>>(type).nullSafe().fromJson(json)
                }.onFailure { e ->
                    WelderexLogApi.exception("WelderexAppJsonApi", e, "fromJson() jsonStr=$json type=$type")
                }.getOrNull()
            }

            val recyclerView = RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // Each run adds another RecyclerView, so running twice stacks two lists in the
            // container.
            container.addView(recyclerView)

            val adapter = SpreadingAppViewBinder(spreadingList)
            adapter.itemClickListener = SpreadingItemClickListener(spreadingList, adapter, activity)
            recyclerView.adapter = adapter

        }.onFailure { err ->
            WelderexLogApi.exception(PromotionCache.TAG, err)
        }
    }
}
