/*
 * Binds AppSpreadingInfo rows to item views built by SpreadingAppItemBinding. Each row shows the
 * title, the summary, a network-loaded icon with the default cover as placeholder, and the
 * download progress. It also shows a new badge controlled by a per-package config flag.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.log.api.WelderexLogApi

class SpreadingAppViewBinder(
    list: List<AppSpreadingInfo>?,
) : BaseBindingAdapter3<AppSpreadingInfo>(
    SpreadingAppItemBinding::inflate,
    list
) {
    private val tag: String by lazy { SpreadingAppViewBinder::class.java.simpleName }

    override fun convert(holder: BindingViewHolder, item: AppSpreadingInfo) {
        val itemGroup = holder.itemView as ViewGroup
        // Bound lazily from the holder's view on first use, once per convert call.
        val itemBinder by lazy { SpreadingAppItemBinding.bind(itemGroup) }

        itemBinder.title.text = item.title
        itemBinder.subTitle.text = item.summary
        WelderexAppUiApi.loadNetImage(
            itemBinder.appIcon,
            url = item.icon.toString(),
            placeholderResId = R.drawable.base_cover_default
        )
        // The key is 0053_ plus the package name, with default 0; only the value 1 shows the
        // badge, so 0 or 2 hides it.
        val newAppPromotion by ConfigFlag("0053_${item.pkgname}", defaultValue = 0)
        WelderexLogApi.debug(tag, "newAppPromotion=$newAppPromotion")
        itemBinder.newBadge.visibility = if(newAppPromotion == 1) View.VISIBLE else View.GONE
        itemBinder.progressLayout.setCurrentProgress(item.downloadProgress)
    }
}
