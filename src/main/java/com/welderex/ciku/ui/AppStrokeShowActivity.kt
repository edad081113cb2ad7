/*
 * Shows an animated stroke-order view for the text in the launching intent, with a horizontal row
 * of its characters and a wrapping list of stroke steps. onCreate may overwrite display density
 * from stored flags before inflation. initViews casts the binding and sizes the square animation
 * view and both lists. initData4 reads the extras and defers all word setup to a one-shot layout
 * listener plus a 100 ms delay, handing the shared adapters to WordStrokeAnimView. The activity
 * releases that view on destroy.
 */
package com.welderex.ciku.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.welderex.ciku.component.StrokeItemClickListener
import com.welderex.ciku.component.StrokePlayClickListener
import com.welderex.ciku.component.WordStrokeAnimView
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ChannelClickListener
import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import welderex.hub.ClickListener
import welderex.hub.HdbItemStrokeStepBinding
import welderex.hub.HdbItemStrokeWordBinding
import welderex.hub.ConfigFlag
import welderex.hub.SpacingItemDecoration
import welderex.hub.StrokeShowBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding

open class AppStrokeShowActivity<VB : ViewBinding> : AppBaseViewBindingActivity<VB>() {
    /**
     * Typed view of the base binding, assigned in initViews; reading it in initData4, the layout
     * callback or onDestroy before that throws.
     */
    private lateinit var mBinding: StrokeShowBinding

    private val screenHeight by lazy { WelderexAppUiApi.getScreenHeight(this, false) }
    /**
     * Side of the square stroke canvas is two thirds of the screen height after removing 28dp,
     * e.g. height 1080 with 28dp = 56px gives (1080 - 56) * 2 / 3.0 = 682.67, truncated to 682.
     */
    private val strokeAnimWordSize by lazy { ((screenHeight - WelderexAppUiApi.dip2px(28f)) * 2 / 3.0).toInt() }

    /**
     * Created once and shared: initViews attaches them to the two lists, and the layout callback
     * gives the same instances to the animation view.
     */
    private val titleAdapter by lazy { StrokeTitleAdapter() }
    private val stepAdapter by lazy { StrokeStepAdapter() }

    override fun initData4() {
        intent?.let {
            val strokeText = it.getStringExtra("extra_stroke_text")
            val strokeFlag = it.getIntExtra("extra_stroke_flag", 0)
            // The page index is only written to the logs in this method.
            val strokeIndex = it.getIntExtra("extra_stroke_page_index", 0)

            if (strokeText.isNullOrEmpty()) {
                WelderexLogApi.eLog("$logTag->initData() strokeText=null strokeFlag=$strokeFlag strokeIndex=$strokeIndex")
            } else {
                WelderexLogApi.dLog("$logTag->initData() strokeText=$strokeText strokeFlag=$strokeFlag strokeIndex=$strokeIndex")
            }

            // The listener removes itself on its first call, so setup runs once per initData4 even
            // though layouts repeat.
            mBinding.wordStrokeAnimView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    mBinding.wordStrokeAnimView.removeOnLayoutChangeListener(this)

                    this@AppStrokeShowActivity.launch {
                        delay(100)

                        val strokeAnimWordSize = strokeAnimWordSize
                        val ivWordStrokeDefault = mBinding.ivWordStrokeDefault
                        val ivPlay = mBinding.ivPlay
                        val titleAdapter = titleAdapter
                        val stepAdapter = stepAdapter
                        val animView = mBinding.wordStrokeAnimView

                        // Strips the listed punctuation and spaces; flag bit positions are counted
                        // from this stripped length, and a null extra leaves wordText null so the
                        // block below is skipped.
                        animView.wordText = strokeText?.replace("[・，《》…―\\-［］ ]".toRegex(), "")

                        WelderexLogApi.uLog(StringBuilder().also { sbd ->
                            sbd.append(animView.logTag).append("->loadData()")
                            sbd.append(" strokeAnimWordSize=").append(strokeAnimWordSize)
                            sbd.append(" text=").append(strokeText).append(" => title=").append(animView.wordText)
                            sbd.append(" flag=").append(strokeFlag)
                        }.toString())

                        animView.canvasSize = strokeAnimWordSize
                        // Scale is the canvas side over 512, e.g. a 1024px canvas gives 2.0 and
                        // 682 gives about 1.33.
                        animView.scale = strokeAnimWordSize / 512f
                        animView.bitmapImageView = ivWordStrokeDefault
                        animView.hintView = ivPlay
                        animView.wordListAdapter = titleAdapter
                        animView.stepAdapter = stepAdapter

                        // Text made only of stripped characters ends up empty and nothing is set
                        // up.
                        animView.wordText?.let { word ->
                            if (word.isEmpty()) return@let

                            var foundFlagWord = false
                            // Stays 0 when no flag bit is set, so playback still starts at the
                            // first character.
                            animView.selectedIndex = 0

                            // Clears any earlier list before one row per character is appended.
                            animView.wordListAdapter?.setNewData(null)

                            for (index in 0 until word.length) {
                                // Each bit of the flag marks a character that has stroke data, highest bit first
                                val item = if (strokeFlag and (1 shl (word.length - index - 1)) > 0) {
                                    // Only the first flagged character is marked selected and
                                    // stored as selectedIndex.
                                    if (!foundFlagWord) {
                                        animView.selectedIndex = index
                                        foundFlagWord = true
                                        WordStrokeAnimView.WordInfo(word.substring(index, index + 1), true, true)
                                    } else {
                                        WordStrokeAnimView.WordInfo(word.substring(index, index + 1), true, false)
                                    }
                                } else {
                                    WordStrokeAnimView.WordInfo(word.substring(index, index + 1), false, false)
                                }

                                animView.wordListAdapter?.addData(item)
                            }

                            // Playback starts only after the whole character list is built; click
                            // handlers are attached afterwards.
                            animView.playWordListStroke(animView.selectedIndex)

                            animView.hintView?.setOnClickListener(ClickListener(animView, 2))

                            animView.wordListAdapter?.itemClickListener = StrokeItemClickListener(animView)
                            stepAdapter.itemClickListener = StrokePlayClickListener(animView)
                        }
                    }
                }
            })

            // 触发重新加载 layout
            mBinding.wordStrokeAnimView.run {
                // Before the first layout, that layout fires the listener; if the view is already
                // laid out, requestLayout forces another pass so the one-shot listener still runs.
                if (isLaidOut) {
                    requestLayout()
                }
            }
        }
    }

    /**
     * Assigns mBinding, so it has to run before initData4 and onDestroy use it.
     */
    override fun initViews() {
        mBinding = binding as StrokeShowBinding

        WelderexLogApi.error(logTag, "screenHeight=$screenHeight strokeAnimWordSize=$strokeAnimWordSize")

        mBinding.btnFeedback.setOnClickListener(ChannelClickListener(this, 6))

        // Reassigning layoutParams makes the view request a layout with its new square size.
        mBinding.wordStrokeAnimView.run {
            val layoutParams = this.layoutParams
            layoutParams.width = strokeAnimWordSize
            layoutParams.height = strokeAnimWordSize
            this.layoutParams = layoutParams
        }

        mBinding.rvStrokeWord.run {
            layoutManager = LinearLayoutManager(this@AppStrokeShowActivity, RecyclerView.HORIZONTAL, false)
            adapter = titleAdapter
        }

        mBinding.rvStrokeStep.run {
            layoutManager = FlexboxLayoutManager(this@AppStrokeShowActivity)
            // Steps wrap across rows, and the decoration adds 25dp and 14dp of spacing between
            // items.
            addItemDecoration(SpacingItemDecoration(WelderexAppUiApi.dip2px(25f), WelderexAppUiApi.dip2px(14f)))
            adapter = stepAdapter
        }
    }

    /**
     * Stored density values are applied only when the stored density is positive; the default 0f
     * leaves the system metrics unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        var density: Float by ConfigFlag("00670", 0f)
        var scaledDensity: Float by ConfigFlag("00671", 0f)
        var densityDpi: Float by ConfigFlag("00672", 0f)

        if (density > 0f) {
            // Both the application's and this activity's resources are patched before
            // super.onCreate, so views inflated afterwards are measured with the stored values.
            AppBaseApplication.getInstance().resources.displayMetrics.run {
                this.density = density
                this.scaledDensity = scaledDensity
                this.densityDpi = densityDpi.toInt()
            }

            resources.displayMetrics.run {
                this.density = density
                this.scaledDensity = scaledDensity
                this.densityDpi = densityDpi.toInt()
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the binding is still held.
        mBinding.wordStrokeAnimView.releaseView()

        super.onDestroy()
    }

    /**
     * A character is highlighted only when it both has stroke data and is selected; characters
     * without stroke data get no divider.
     */
    class StrokeTitleAdapter : BaseBindingAdapter3<WordStrokeAnimView.WordInfo>(HdbItemStrokeWordBinding::inflate, null) {
        override fun convert(holder: BindingViewHolder, item: WordStrokeAnimView.WordInfo) {
            val binding = holder.binding as HdbItemStrokeWordBinding
            binding.tvStrokeWord.text = item.word ?: ""

            holder.itemView.isSelected = item.hasBishun && item.selected
            val textColorId = if (item.hasBishun && item.selected) R.color.hdb_animating_color else android.R.color.white
            binding.tvStrokeWord.setTextColor(WelderexAppUiApi.getCompatColor(textColorId))

            holder.setViewVisible(binding.divider, item.hasBishun)

            // Reads the isSelected value set above, so the divider colour always follows the text
            // colour.
            binding.divider.setBackgroundColor(if (!holder.itemView.isSelected) {
                WelderexAppUiApi.getCompatColor(android.R.color.white)
            } else {
                WelderexAppUiApi.getCompatColor(R.color.hdb_animating_color)
            })
        }
    }

    class StrokeStepAdapter : BaseBindingAdapter3<WordStrokeAnimView.StepInfo>(HdbItemStrokeStepBinding::inflate, null) {
        /**
         * One bitmap is shared by every step row and drawn behind each step's own image; rows
         * bound while it is null show no background, and a change affects only rows bound
         * afterwards.
         */
        var bgBitmap: Bitmap? = null

        override fun convert(holder: BindingViewHolder, item: WordStrokeAnimView.StepInfo) {
            val binding = holder.binding as HdbItemStrokeStepBinding
            binding.tvStrokeStepName.text = item.word ?: ""
            binding.ivStrokeBg.setImageBitmap(bgBitmap)
            binding.ivStrokeStep.setImageBitmap(item.image)
        }
    }
}
