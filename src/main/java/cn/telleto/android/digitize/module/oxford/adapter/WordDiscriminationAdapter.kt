/*
 * Binds a list that mixes two row types: type 101 rows show a header text, and type 102 rows show
 * a word, its type name, a hint, a last-modified date and a cover image. Text fields pass through
 * text2Html, and fonts loaded from asset paths are applied to the hint and the word. Cover images
 * load through the companion loadCoverImage in a task posted to the row view, and that method
 * returns early unless the context is an Activity that is neither finishing nor destroyed. Other
 * view types are left unbound.
 */
package cn.telleto.android.digitize.module.oxford.adapter

import android.app.Activity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.AppUrls
import welderex.hub.BoxPolicyHelper
import welderex.hub.FontManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The constructor is protected and passes null as the initial data.
 */
class WordDiscriminationAdapter protected constructor() :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity?) {
        when (holder.itemViewType) {
            101 -> {
                val bookName = item as WordDiscriminationHeaderInfo
                holder.setText(R.id.memoKeyView, bookName.headText)
            }
            102 -> {
                val info = item as WordDiscriminationInfo
                // Date reads modifyTime as epoch milliseconds and formats it in the default locale
                // and time zone as year-month-day.
                val pattern = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val modifytime = info.modifyTime
                val date = Date(modifytime)
                val th = pattern.format(date)
                holder.setText(R.id.tv_bianxi_word, WelderexAppStringApi.text2Html(info.word))
                holder.setText(R.id.tv_bianxi_typename, info.typeName)
                // A blank und with a defSpannable shows the spannable. Otherwise und is shown,
                // falling back to def when und is blank.
                if (info.und.isNullOrBlank() && info.defSpannable != null) {
                    holder.setText(R.id.tv_bianxi_hint, WelderexAppStringApi.text2Html(info.defSpannable))
                    holder.setGone(R.id.tv_bianxi_hint, true)
                } else {
                    holder.setText(R.id.tv_bianxi_hint, WelderexAppStringApi.text2Html(if (info.und.isNullOrBlank()) info.def else info.und))
                    // The hint stays visible when either und or def has text and is removed only
                    // when both are blank.
                    holder.setGone(R.id.tv_bianxi_hint, !info.und.isNullOrBlank() || !info.def.isNullOrBlank())
                }
                val text = mContext.getString(R.string.time_near, th)
                holder.setText(R.id.tv_bianxi_time, text)
                // The time row is visible only for a positive modifyTime, so with 0 the formatted
                // date is bound but hidden.
                holder.setGone(R.id.tv_bianxi_time, info.modifyTime > 0)
                val mTf = BoxPolicyHelper.loadTypeface("font/oxford_learnerdict.ttf")
                holder.setTypeface(mTf, *intArrayOf(R.id.tv_bianxi_hint))
                val mTf2 = FontManager.getInstance().loadTypeface("font/charter_regular.otf")
                holder.setTypeface(mTf2, *intArrayOf(R.id.tv_bianxi_word))
                // The word gets the review colour when it has a modify time or studyState is true;
                // for example, modifyTime 0 with studyState false keeps the main font colour.
                val masterColorRes = if (info.modifyTime > 0 || info.studyState)
                    R.color.color_review_master else R.color.font_color_main
                holder.setTextColor(R.id.tv_bianxi_word,
                    ContextCompat.getColor(mContext, masterColorRes))
                if (info.img != null) {
                    val thumbNail = info.img?.thumbNail
                    if (!thumbNail.isNullOrBlank()) {
                        info.img?.thumbNail
                    }
                    // A non-blank thumbnail is preferred over compPic. With neither, an empty path
                    // is passed to imageUrl.
                    var imgUrl = info.img?.thumbNail?.takeUnless { it.isBlank() } ?: info.img?.compPic ?: ""
                    // imageUrl turns the chosen path into the URL that Glide loads.
                    imgUrl = AppUrls.urlBuilder.imageUrl(imgUrl)
                    val finalImgUrl = imgUrl
                    // Posting defers the load to the view's message queue, and finalImgUrl fixes
                    // the URL captured by the lambda.
                    holder.itemView.post {
                        loadCoverImage(this@WordDiscriminationAdapter, holder, finalImgUrl)
                    }
                } else {
                    holder.setImageResource(R.id.image_bianxi_cover, R.drawable.cover_module_default)
                }
            }

            else -> {

            }
        }
    }

    companion object {

        @JvmStatic
        fun loadCoverImage(adapter: WordDiscriminationAdapter, helper: BaseViewHolder, s: String) {
            // Glide rejects loads for a destroyed Activity, so a non-Activity context or a dying
            // Activity skips the load and leaves the current image in place.
            val activity = adapter.mContext as? Activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            // The scale type is set on the view before the load, matching the fitCenter transform
            // below.
            helper.itemView.findViewById<ImageView>(R.id.image_bianxi_cover).scaleType = ImageView.ScaleType.FIT_CENTER
            Glide.with(adapter.mContext)
                .load(s)
                .placeholder(R.drawable.cover_module_default)
                .fitCenter()
                .into(helper.itemView.findViewById<ImageView>(R.id.image_bianxi_cover))
        }
    }
}
