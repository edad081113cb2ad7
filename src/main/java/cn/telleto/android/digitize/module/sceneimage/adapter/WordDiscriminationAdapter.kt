/*
 * Binds a list with two row types: type 101 headers show headText, and type 102 entries show the
 * word, type name, a hint, the modify date, a study-based word colour and a cover image. The cover
 * is found by trying several sources in turn, and isSet tracks whether one succeeded. First the
 * thumbnail is read from the offline package or from viewModel and decoded subsampled. Next, on
 * educational devices only, compPic is read from the offline package at full size. Last, a URL is
 * handed to a posted DeferredCallTask. displayMode, which can be set from outside, changes which
 * views show when it equals 9942. The companion's loadCoverImage puts a Glide load into
 * image_bianxi_cover.
 */
package cn.telleto.android.digitize.module.sceneimage.adapter

import welderex.hub.getCikuBytesByKey
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.ciku.DaoAppHdb
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.FontManager
import welderex.hub.HomeSceneViewModel
import welderex.hub.AppUrls
import welderex.hub.DeferredCallTask
import welderex.hub.BoxPolicyHelper

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class WordDiscriminationAdapter(list: ArrayList<MultiItemEntity>?, private val viewModel: HomeSceneViewModel?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {
    //当前显示模式，是精简还是详细,默认是详细
    public var displayMode= 9941
    init {
        addItemType(101, R.layout.item_web_broswer_head)
        addItemType(102, R.layout.layout_discrimination_item)
    }

    companion object{
        /***
         * 资源加载
         * @param helper BaseViewHolder
         * @param coverImagePath String
         */
        @JvmStatic
        fun WordDiscriminationAdapter.loadCoverImage(
            helper: BaseViewHolder,
            coverImagePath: String
        ) {
            // If mContext is not a live Activity the method returns without loading, since Glide
            // cannot start a load for a destroyed Activity.
            val activity = mContext as? Activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            val imageView: ImageView = helper.itemView.findViewById(R.id.image_bianxi_cover)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            Glide.with(mContext)
                .load(coverImagePath)
                .placeholder(R.drawable.cover_module_default)
                .fitCenter()
                .into(imageView)
        }
    }


    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            101 -> {
                val info = item as WordDiscriminationHeaderInfo
                helper.setText(R.id.memoKeyView, info.headText)
                return
            }

            102 -> {
                val info = item as WordDiscriminationInfo
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // modifyTime is read as epoch milliseconds, so 0 formats as the epoch day; that
                // text is then hidden by the visibility check on tv_bianxi_time.
                val time: String = simpleDateFormat.format(Date(info.modifyTime))
                val context: Context = mContext

                helper.setText(R.id.tv_bianxi_word, WelderexAppStringApi.text2Html(info.word))
                helper.setText(R.id.tv_bianxi_typename, info.typeName)
                // The hint is und when und is not blank, or else def when defSpannable is null; it
                // is shown only if und or def is not blank. Only when und is blank and
                // defSpannable is set does defSpannable appear, and it is always shown. For
                // example, und "a" with defSpannable "b" shows "a" here, while
                // SceneImagePadAdapter would show "b".
                if (!info.und.isNullOrBlank() || info.defSpannable == null) {
                    helper.setText(
                        R.id.tv_bianxi_hint,
                        WelderexAppStringApi.text2Html(if (info.und.isNullOrBlank()) info.def else info.und)
                    )
                    helper.setGone(R.id.tv_bianxi_hint, !info.und.isNullOrBlank() || !info.def.isNullOrBlank())
                } else {
                    helper.setText(
                        R.id.tv_bianxi_hint,
                        WelderexAppStringApi.text2Html(info.defSpannable)
                    )
                    helper.setGone(R.id.tv_bianxi_hint,true)
                }
                helper.setText(R.id.tv_bianxi_time, context.getString(R.string.time_near, time))
                // The date row shows only when a positive modifyTime exists.
                helper.setGone(R.id.tv_bianxi_time, info.modifyTime > 0L)
                helper.setTypeface(
                    BoxPolicyHelper.getTypeface("font/oxford_learnerdict.ttf"),
                    R.id.tv_bianxi_hint
                )
                helper.setTypeface(
                    FontManager.getTypeface("font/oxford_learnerdict.ttf"),
                    R.id.tv_bianxi_word
                )
                // The main font colour is used only for rows never modified and not studied; any
                // modifyTime above 0 or a true studyState switches to the review colour.
                helper.setTextColor(
                    R.id.tv_bianxi_word,
                    ContextCompat.getColor(
                        context,
                        if (info.modifyTime <= 0L && !info.studyState) R.color.font_color_main else R.color.color_review_master
                    )
                )
                // In mode 9942 the cover is shown and the date and type name are hidden,
                // overriding the visibility set above.
                if (displayMode==9942){
                    helper.setGone(R.id.image_bianxi_cover,true)
                    helper.setGone(R.id.tv_bianxi_time,false)
                    helper.setGone(R.id.tv_bianxi_typename,false)

                }

                if (info.img != null) {
                    var isSet = false

                    //先检查本地缓存是否含有这张图片资源，如果有就优先使用
                    if (!info.img?.thumbNail.isNullOrBlank()) {
                        val key: String = "scene_picture/" + info.img?.thumbNail

                        var bs :ByteArray ?= null


                        //教育设备版本且离线资源包已加载时，直接从离线包读取资源
                        if(WelderexAppEnvApi.isEducationalDevicesFreeApp() && DaoAppHdb.getInstance().isHdbLoaded()){
                            val hdbDb = DaoAppHdb.getInstance()
                            bs =hdbDb.getResDataByFileName(info.img?.thumbNail)

                        }else{
                            bs = viewModel?.getCikuBytesByKey(key,".ui_resources")
                        }

                        // The local thumbnail is decoded subsampled to cut its pixel count, unlike
                        // the full-size compPic decode further down.
                        val options = BitmapFactory.Options().apply {
                            inSampleSize = 3
                        }

                        val bitmap: Bitmap? = bs?.let{
                            BitmapFactory.decodeByteArray(it, 0, it.size, options)
                        }
                        if (bitmap != null) {
                            helper.setImageBitmap(R.id.image_bianxi_cover, bitmap)
                            isSet = true
                        }
                    }
                    // The second attempt runs only for the educational app with a loaded package;
                    // a null or empty compPic payload, or bytes that do not decode, leave isSet
                    // false.
                    if (!isSet && WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                        //教育设备版本从离线资源包读取原图
                        val hdbDb = DaoAppHdb.getInstance()
                        isSet = if(hdbDb.isHdbLoaded()){
                            val bs = hdbDb.getResDataByFileName(info.img?.compPic)
                            if(bs?.isNotEmpty() == true){
                                val bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size)
                                if (bitmap != null) {
                                    helper.setImageBitmap(R.id.image_bianxi_cover, bitmap)
                                    true
                                }else{
                                    false
                                }
                            }else{
                                false
                            }
                        }else{
                            false
                        }
                    }

                    //从在线资源里面去获取
                    if (!isSet) {
                        // Falls back to compPic when thumbNail is null or blank.
                        val thumbNail: String = info.img?.thumbNail?.takeUnless { it.isBlank() } ?: info.img?.compPic ?: ""
                        // If both thumbNail and compPic are missing, imageUrl receives an empty
                        // name.
                        val url: String = AppUrls.builder.imageUrl(thumbNail)
                        // Posting defers the remote load until the row's message queue runs it,
                        // after this bind returns.
                        helper.itemView.post(DeferredCallTask(this, helper,0,url))
                    }
                } else {
                    // With no img the default cover is set explicitly, so a reused row does not
                    // keep the previous item's image.
                    helper.setImageResource(R.id.image_bianxi_cover, R.drawable.cover_module_default)
                }
            }
        }

    }



}
