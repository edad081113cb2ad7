/*
 * Builds the home screen's column list from three row layouts: a title row, a picture-word card
 * bound from the shared `wordInfo` field, and a review-plan card bound from each item's
 * `HomeModuleColumnBean`. `convert` picks the binding by view type; the picture card looks for its
 * image on disk, then in bundled resources, then on the network. The review card draws a
 * three-slice pie of mastered, learning and not-yet-learned words, or shows an empty state when
 * the plan has no units. Both the companion `startMemorizeActivity` and the review card's click
 * handler send the user either to book selection with `extra_review_mode` 1 or to the review
 * index. `wordInfo` must be set before the picture row binds, or it renders with empty text and no
 * image.
 */
package cn.telleto.android.digitize.module.home.adapter

import cn.telleto.android.digitize.repo.database.api.PlanOperationsHolder
import cn.telleto.android.digitize.pojo.HomeModuleMemorizeBean
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.button.MaterialButton
import com.welderex.ciku.DaoAppHdb
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AppUrls
import com.github.mikephil.charting.utils.Utils as ChartUtils
import welderex.hub.FileHelpers
import welderex.hub.FontLoader
import welderex.hub.FontManager
import welderex.hub.IllustrateButtonClickListener
import welderex.hub.IllustrateImageClickListener
import com.github.mikephil.charting.formatter.PercentFormatter as PercentValueFormatter
import com.github.mikephil.charting.data.PieDataSet as PieSeries
import com.github.mikephil.charting.data.PieData as PieSeriesData
import com.github.mikephil.charting.utils.MPPointF as PooledPointF
import welderex.hub.PreferenceDelegate

class HomeColumnAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    companion object {
        /**
         * 首页“背单词”栏目：还没有背词计划时去选书，否则打开复习首页（同首页 extra_auto_page "review"）
         */
        @JvmStatic
        fun startMemorizeActivity(bean: HomeModuleMemorizeBean, view: View, adapter: HomeColumnAdapter) {
            val context = view.context ?: return
            WelderexLogApi.info(BaseQuickAdapter.TAG, "startMemorizeActivity planSize=${bean.planSize} items=${adapter.itemCount}")
            val intent = if (PlanOperationsHolder.reviewPlans.openTestMode().isEmpty()) {
                Intent(context, MemorizeSelectionActivity::class.java).apply {
                    putExtra("extra_review_mode", 1)
                }
            } else {
                Intent(context, UserReviewIndexActivity::class.java)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Integer preference read through `PreferenceDelegate` under key "072", falling back to 1 when
     * nothing is stored.
     */
    private val briefInterpretation: Int by PreferenceDelegate("072", 1)

    /**
     * Loaded on first access only, so the font file is not read until some code touches this
     * property.
     */
    private val italicTypeface by lazy { FontLoader.load("font/italic.ttf") }

    private val charterTypeface by lazy { FontLoader.load("font/charter_regular.otf") }

    /**
     * Optional callback taking two strings; it is null until a caller assigns it.
     */
    var onItemSelected: ((String, String) -> Unit)? = null

    /**
     * Shared by every row of type 113: all such rows show this one word, and any null part falls
     * back to an empty string or no image.
     */
    var wordInfo: WordDiscriminationInfo? = null

    /**
     * Each type id maps a `MultiItemEntity` item type to a layout. Type 4 only inflates the title
     * layout, because `convert` has no branch for it.
     */
    init {
        addItemType(4, R.layout.home_column_item_title_layout)
        addItemType(113, R.layout.home_study_columns_item_illustrate_word_layout)
        addItemType(3, R.layout.fragment_home_module_memorize_word)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity?) {
        if (item == null) return
        WelderexLogApi.info(BaseQuickAdapter.TAG, "convert:" + holder.itemViewType)
        when (holder.itemViewType) {
            113 -> {
                // The first non-null of the three picture fields wins, so `shouyePic` is preferred
                // over `compPic`, which is preferred over `thumbNail`.
                val pictureName = wordInfo?.img?.shouyePic ?: wordInfo?.img?.compPic ?: wordInfo?.img?.thumbNail
                // Built even when the name is null, but it is only used after the emptiness check
                // below.
                val localPath = "${WelderexAppFileApi.getFileStoragePath("data/")}image/$pictureName"
                if (!pictureName.isNullOrEmpty()) {
                    // Three-tier lookup: a file already in the app's `data/image/` folder, then
                    // bundled bytes, then a network URL. Each tier passes `cover_module_default`
                    // as the placeholder.
                    if (FileHelpers.fileExists(localPath)) {
                        WelderexLogApi.info(BaseQuickAdapter.TAG, "home load picture url=$localPath")
                        WelderexAppUiApi.loadFileImage(
                            holder.itemView.findViewById<ImageView>(R.id.illustrate_word_image),
                            localPath,
                            R.drawable.cover_module_default
                        )
                    } else {
                        // Not cached on disk: read the picture from the bundled resources
                        val bytes: ByteArray? =
                            if (WelderexAppEnvApi.isEducationalDevicesFreeApp() && DaoAppHdb.instance.isHdbLoaded()) {
                                DaoAppHdb.instance.getResDataByFileName(pictureName)
                            } else {
                                FontManager.getInstance().getDictionaryForDevice("17204", ".ui_resources", false)
                                    ?.searchByKeyForBuffer2("scene_picture/$pictureName")
                            }
                        // Null or zero-length bytes fall through to the network. Bytes that
                        // `BitmapFactory` cannot decode give a null bitmap, and then no load call
                        // is made at all.
                        if (bytes != null && bytes.isNotEmpty()) {
                            val bitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            if (bitmap != null) {
                                WelderexAppUiApi.loadBitmapImage(
                                    holder.itemView.findViewById<ImageView>(R.id.illustrate_word_image),
                                    bitmap,
                                    R.drawable.cover_module_default
                                )
                            }
                        } else {
                            // Nothing bundled either: fall back to the network
                            val urlReal = AppUrls.imageUrl(pictureName)
                            WelderexLogApi.info(BaseQuickAdapter.TAG, "home load picture url=$urlReal")
                            WelderexAppUiApi.loadNetImage(
                                holder.itemView.findViewById<ImageView>(R.id.illustrate_word_image),
                                urlReal,
                                R.drawable.cover_module_default
                            )
                        }
                    }
                }

                // Strips every middle dot (U+00B7) from the headword before rendering it as HTML.
                // For example, a syllable-split form becomes one unbroken word.
                holder.itemView.findViewById<AppCompatTextView>(R.id.illustrate_word).text =
                    WelderexAppStringApi.text2Html(wordInfo?.word?.replace("\u00B7", "") ?: "")
                // The styled `defSpannable` takes priority over the plain `def` text.
                holder.itemView.findViewById<TextView>(R.id.illustrate_word_def).text =
                    wordInfo?.defSpannable ?: wordInfo?.def ?: ""
                holder.itemView.findViewById<TextView>(R.id.illustrate_word_def).typeface =
                    FontManager.getInstance().loadTypeface("font/oxford_learnerdict.ttf")
                // Routes taps on the settings icon to the adapter's item-child click listener
                // instead of a listener set here.
                holder.addOnClickListener(R.id.image_iv_setting)
                // Both listeners receive this adapter and the value 0. Their behaviour lives in
                // those listener classes.
                holder.itemView.findViewById<RelativeLayout>(R.id.fl_illustrate_image)
                    .setOnClickListener(IllustrateImageClickListener(this, 0))
                holder.itemView.findViewById<MaterialButton>(R.id.illustrate_word_btn)
                    .setOnClickListener(IllustrateButtonClickListener(this, 0))
            }

            3 -> {
                // Only `HomeModuleColumnBean` items are bound; any other item of type 3 leaves the
                // inflated layout untouched.
                val columnBean = item as? HomeModuleColumnBean
                if (columnBean != null) {
                    val memorizeBean = columnBean.memorizeBean
                    val itemView = holder.itemView
                    val chart = itemView.findViewById<PieChart>(R.id.chart_review)
                    // The chart is configured on every bind because recycled views may come from
                    // another row. With percent values on, each slice's value is shown as its
                    // share of the total rather than as a raw count.
                    chart.setUsePercentValues(true)
                    chart.description.isEnabled = false
                    chart.setExtraLeftOffset(0f)
                    chart.setExtraTopOffset(0f)
                    chart.setExtraRightOffset(0f)
                    chart.setExtraBottomOffset(0f)
                    chart.setDragDecelerationFrictionCoef(0.95f)
                    chart.setNoDataText("")
                    chart.setCenterText("")
                    chart.setDrawHoleEnabled(true)
                    chart.setHoleColor(-1)
                    chart.setTransparentCircleColor(WelderexAppUiApi.getCompatColor(R.color.review_bg_blue))
                    chart.setTransparentCircleAlpha(110)
                    chart.setHoleRadius(36f)
                    chart.setHoleColor(0)
                    chart.setTransparentCircleRadius(36f)
                    chart.setDrawCenterText(true)
                    // An angle of -90 degrees equals 270, so the first slice (mastered words)
                    // starts at the top of the ring.
                    chart.setRotationAngle(-90f)
                    chart.setRotationEnabled(false)
                    chart.setHighlightPerTapEnabled(true)
                    chart.legend.isEnabled = false
                    chart.setEntryLabelColor(-1)
                    chart.setEntryLabelTextSize(12f)
                    chart.setDrawEntryLabels(false)
                    // A plan counts as present only when it has at least one unit. A bean with an
                    // empty `unitInfos` gets the same empty state as a null bean.
                    if (memorizeBean != null && !memorizeBean.unitInfos.isNullOrEmpty()) {
                        itemView.findViewById<ImageView>(R.id.iv_memorize_empty_banner).visibility = View.GONE
                        itemView.findViewById<FrameLayout>(R.id.ll_memorize_empty_create).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.need_memorize_word_num).visibility = View.VISIBLE
                        // This default count text may be replaced just below by a status message.
                        itemView.findViewById<TextView>(R.id.need_memorize_word_num).text =
                            itemView.context.getString(R.string.review_today_format, memorizeBean.wordCount)
                        itemView.findViewById<TextView>(R.id.tv_memorize_count_text).text =
                            WelderexAppStringApi.text2Html(
                                itemView.context.getString(
                                    R.string.home_memorize_count_text,
                                    memorizeBean.planCount,
                                    memorizeBean.planSize
                                )
                            )
                        val wordNumView = itemView.findViewById<TextView>(R.id.need_memorize_word_num)
                        val planSize = memorizeBean.planSize
                        val masterCount = memorizeBean.masterCount
                        val remainCount = memorizeBean.remainCount
                        val wordCount = memorizeBean.wordCount
                        // Status overrides: `planSize` 0 keeps the count text. When `planSize` is
                        // at most `masterCount`, it shows "no task". When `planSize` is greater
                        // and `remainCount` is 0, it shows "no task" if `wordCount` is 0 and
                        // "finish" otherwise. For example, planSize 100, master 30, remain 0,
                        // wordCount 12 gives "finish", while any nonzero `remainCount` keeps the
                        // count text.
                        if (planSize != 0) {
                            if (planSize > masterCount) {
                                if (remainCount == 0) {
                                    if (wordCount == 0) {
                                        wordNumView.text = mContext.getString(R.string.review_plan_no_task)
                                    } else {
                                        wordNumView.text = mContext.getString(R.string.review_plan_finish)
                                    }
                                }
                            } else {
                                wordNumView.text = mContext.getString(R.string.review_plan_no_task)
                            }
                        }

                        val reviewChart = itemView.findViewById<PieChart>(R.id.chart_review)
                        val masterCount2 = memorizeBean.masterCount
                        val learningCount = memorizeBean.learningCount
                        val planSize2 = memorizeBean.planSize
                        val entries = ArrayList<PieEntry>()
                        // Not-learned is the remainder of the plan, clamped at zero. For example,
                        // planSize 100, master 30, learning 50 gives 20, while master 60 and
                        // learning 50 would give -10, which becomes 0.
                        var notLearnCount = planSize2 - masterCount2 - learningCount
                        if (notLearnCount < 0) {
                            notLearnCount = 0
                        }
                        entries.add(PieEntry(masterCount2.toFloat()))
                        entries.add(PieEntry(learningCount.toFloat()))
                        entries.add(PieEntry((if (notLearnCount <= 0) 0 else notLearnCount).toFloat()))

                        // Slice order (mastered, learning, not learned) must match the order of
                        // the three colours added below, or the slices get the wrong colours.
                        val dataSet = PieSeries(entries)
                        dataSet.drawIcons = false
                        dataSet.setSliceSpace(0f)
                        val offset = PooledPointF(40f)
                        dataSet.iconsOffset.x = offset.x
                        dataSet.iconsOffset.y = offset.y
                        // A shift of 0 dp means a tapped slice does not move outward even though
                        // tap highlighting is enabled.
                        dataSet.selectionShift = ChartUtils.dpToPx(0f)
                        val colors = ArrayList<Int>()
                        colors.add(ContextCompat.getColor(mContext, R.color.color_review_master))
                        colors.add(ContextCompat.getColor(mContext, R.color.color_review_learning))
                        colors.add(ContextCompat.getColor(mContext, R.color.color_review_normal))
                        dataSet.colors = colors

                        val pieData = PieSeriesData(dataSet)
                        pieData.setValueFormatter(PercentValueFormatter())
                        pieData.applyValueTextSize()
                        pieData.applyValueTextColor()
                        pieData.applyValueTypeface()
                        // Setting the data, clearing any highlight left from a previous bind and
                        // invalidating makes the recycled chart redraw with this row's numbers.
                        // `animateY(0)` shows it without a visible animation.
                        reviewChart.setData(pieData)
                        reviewChart.highlightValues(null)
                        reviewChart.invalidate()
                        reviewChart.animateY(0)

                        // The legend numbers come directly from the bean's count fields. The third
                        // slice of the chart uses the clamped remainder computed above.
                        itemView.findViewById<TextView>(R.id.tv_review_legend_learning).text =
                            memorizeBean.learningCount.toString()
                        itemView.findViewById<TextView>(R.id.tv_review_legend_master).text =
                            memorizeBean.masterCount.toString()
                        itemView.findViewById<TextView>(R.id.tv_review_legend_normal).text =
                            memorizeBean.notLearnCount.toString()
                    } else {
                        // In the empty state the chart is left without new data, and
                        // `setNoDataText("")` keeps its placeholder blank.
                        itemView.findViewById<ImageView>(R.id.iv_memorize_empty_banner).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.need_memorize_word_num).visibility = View.GONE
                        itemView.findViewById<FrameLayout>(R.id.ll_memorize_empty_create).visibility = View.VISIBLE
                    }

                    // Reattached on each bind, so the handler sees this bind's `memorizeBean`.
                    // Without units, or without a login on a non-educational app, the tap opens
                    // book selection in review mode 1, the same target `startMemorizeActivity`
                    // uses when no plan exists.
                    itemView.findViewById<RelativeLayout>(R.id.memorize_word_ll).setOnClickListener {
                        // With a review plan and a usable account go straight to the review index
                        if (memorizeBean != null && !memorizeBean.unitInfos.isNullOrEmpty()
                            && (WelderexAppAccountApi.isLogin() || WelderexAppEnvApi.isEducationalDevicesFreeApp())
                        ) {
                            itemView.context.startActivity(Intent(itemView.context, UserReviewIndexActivity::class.java))
                            return@setOnClickListener
                        }
                        val intent = Intent(itemView.context, MemorizeSelectionActivity::class.java)
                        intent.putExtra("extra_review_mode", 1)
                        mContext.startActivity(intent)
                    }
                }
            }
        }
    }
}
