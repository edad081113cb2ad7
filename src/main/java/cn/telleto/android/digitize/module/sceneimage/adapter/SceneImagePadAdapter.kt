/*
 * Binds a list with two row types: type 101 headers show headText, and type 102 entries show the
 * word, a definition and a cover image. Local bytes are tried first for the cover: they are
 * fetched through viewModel.getCikuBytesByKey under "scene_picture/" plus thumbNail in
 * ".ui_resources" and decoded. If that yields no bitmap, a URL built from thumbNail or compPic
 * goes to a PadCoverLoadRunnable posted on the row. Every entry row also posts a
 * SceneImageUpdateTask. The companion adds loadCoverImage, which loads a path into iv_image with
 * Glide, and resetItemViewWidthByRatio, which sizes a row from itemWidthRatio.
 */
package cn.telleto.android.digitize.module.sceneimage.adapter

import welderex.hub.getCikuBytesByKey
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.PadCoverLoadRunnable
import welderex.hub.SceneImageUpdateTask
import welderex.hub.HomeSceneViewModel
import welderex.hub.AppUrls

import java.util.ArrayList

/***
 * 根据属性来展示具体内容
 * @param list
 * @param viewModel HomeSceneViewModel
 * @constructor
 */
class SceneImagePadAdapter(list: ArrayList<MultiItemEntity>?, private val viewModel: HomeSceneViewModel?) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * Divisor of the screen width in resetItemViewWidthByRatio; null counts as 1, so the row takes
     * the full screen width.
     */
    public var itemWidthRatio :Int ?= null

    companion object{
        /***
         * 资源加载
         * @param helper BaseViewHolder
         * @param coverImagePath String 本地的离线资源
         */
        fun SceneImagePadAdapter.loadCoverImage(
            helper: BaseViewHolder,
            coverImagePath: String
        ) {
            // The load is skipped when mContext is not an Activity or the Activity is finishing or
            // destroyed, because Glide refuses to start a load for a destroyed Activity.
            val activity = mContext as? Activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            val imageView: ImageView = helper.itemView.findViewById(R.id.iv_image)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // The default cover drawable shows until Glide delivers the image at coverImagePath.
            Glide.with(mContext)
                .load(coverImagePath)
                .placeholder(R.drawable.cover_module_default)
                .fitCenter()
                .into(imageView)
        }

        /***
        按照宽度屏幕大小的比例调整每个item占得宽度
         */
        fun SceneImagePadAdapter.resetItemViewWidthByRatio(itemView: View, itemHeightRatio :Float) {
            val layoutParams = itemView.layoutParams
            val screenWidth = mContext.resources.displayMetrics.widthPixels
            // Integer division is used here, so a 1080 px screen with itemWidthRatio 3 gives
            // itemWidth 360; an itemHeightRatio of 1.5 then gives 540.0, and toInt below truncates
            // any fraction.
            val itemWidth = screenWidth / (itemWidthRatio?:1)
            val itemHeight = itemWidth * itemHeightRatio
            WelderexLogApi.info("mbp---", "resetItemViewWidthByRacio itemWidth = $itemWidth itemHeight = $itemHeight")
            layoutParams.width = itemWidth
            layoutParams.height = itemHeight.toInt()
            itemView.layoutParams = layoutParams
        }
    }

    init {
        // The numbers 101 and 102 tie each row's item type to its layout and must match the
        // branches in convert.
        addItemType(
            101,
            R.layout.item_web_broswer_head
        )
        addItemType(
            102,
            R.layout.layout_discrimination_pad_item
        )
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            101 -> {
                // A type 101 row must carry a WordDiscriminationHeaderInfo; any other item, or
                // null, makes this cast throw.
                val info = item as WordDiscriminationHeaderInfo
                helper.setText(
                    R.id.memoKeyView,
                    info.headText
                )
                return
            }
            102 -> {
                val info = item as WordDiscriminationInfo
                helper.setText(
                    R.id.tv_word, WelderexAppStringApi.text2Html(info.word)
                )
                // The definition text is picked in this order: defSpannable, then a non-blank und,
                // then def. If all three are null, null is passed on.
                val content: String? = info.defSpannable ?: info.und?.takeUnless { it.isBlank() } ?: info.def
                helper.setText(
                    R.id.tv_word_def,
                    WelderexAppStringApi.text2Html(content)
                )
                if (info.img != null) {
                    var isSet = false
                    //先检查本地缓存是否含有这张图片资源，如果有就优先使用
                    if (!info.img?.thumbNail.isNullOrBlank()) {
                        // The cache key is the thumbnail name with the "scene_picture/" prefix.
                        val key: String = "scene_picture/" + info.img?.thumbNail

                        // A null viewModel or missing bytes gives null here, and bytes
                        // BitmapFactory cannot decode also give a null bitmap; in both cases isSet
                        // stays false and the online path runs.
                        val bs = viewModel?.getCikuBytesByKey(key, ".ui_resources")
                        val bitmap :Bitmap?= if(bs != null){
                            BitmapFactory.decodeByteArray(bs, 0, bs.size)
                        }else{
                            null
                        }
                        if (bitmap != null) {
                            WelderexAppUiApi.loadBitmapImage(
                                view = helper.itemView.findViewById(R.id.iv_image),
                                bitmap = bitmap,
                                placeholderResId = R.drawable.cover_module_default
                            )
                            isSet = true
                        }
                    }
                    //从在线资源里面去获取
                    if (!isSet) {
                        // Falls back to compPic when thumbNail is null or blank, and an empty
                        // name is used when both are missing.
                        val thumbNail: String = info.img?.thumbNail?.takeUnless { it.isBlank() } ?: info.img?.compPic ?: ""
                        val url: String = AppUrls.builder.imageUrl(thumbNail)
                        // Posting defers the online load until the row view's message queue runs
                        // it, after this bind has returned.
                        helper.itemView.post(PadCoverLoadRunnable(this, helper,0,url))
                    }
                }
                // This is posted for every entry row, whether or not img exists or a cover was
                // found, and it queues behind any cover runnable posted above.
                helper.itemView.post(SceneImageUpdateTask(helper.itemView,this))
            }
        }

    }

}
