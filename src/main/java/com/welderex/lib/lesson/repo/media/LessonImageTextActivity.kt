/*
 * Shows one lesson chapter, passed in the launching intent, as either a list of images or a list
 * of texts in a single list view. handleIntent reads the chapter from the extras and picks the
 * adapter by its type: 2 shows images, 3 shows every text, and 6 shows one text. For type 6, that
 * text is either reused from the resource store or chosen at random and then saved. handleIntent
 * runs at data setup and again from onNewIntent, so a reused activity replaces its content.
 */
package com.welderex.lib.lesson.repo.media

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.lib.lesson.databinding.ActivityLessonImageTextBinding
import com.welderex.lib.lesson.databinding.LayoutLessonImageTextItemBinding
import com.welderex.lib.lesson.databinding.LayoutLessonTextItemBinding
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.lib.lesson.pojo.LessonImageTextInfo
import welderex.hub.AppResourceStore
import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import welderex.hub.LessonHubViewModel
import welderex.hub.ListMerger
import welderex.hub.setOnDebouncedClickListener

class LessonImageTextActivity: AppBaseViewBindingActivity<ActivityLessonImageTextBinding>() {

    /**
     * Screen width minus 10dp, computed once on first use and shared by every image row for its
     * width and its load size.
     */
    private val imageWidth by lazy {
        WelderexAppUiApi.getScreenWidth(this, false) - WelderexAppUiApi.dip2px(10f, this)
    }
    private val sharedVm by lazy {
        ViewModelProvider(this).get(LessonHubViewModel::class.java)
    }
    private val imageAdapter by lazy {
        ImageAdapter()
    }
    val textAdapter by lazy {
        TextAdapter()
    }

    override fun initData4() {
        handleIntent(getIntent())
    }

    override fun initViews() {
        // The image adapter is only the default here; handleIntent swaps in the text adapter for
        // text types.
        binding.contentList.adapter = imageAdapter
        binding.backButton.setOnDebouncedClickListener(300L) {
            finish()
        }
    }

    private fun handleIntent(intent: Intent?) {
        intent?.apply {
            getStringExtra("extra_id")
            val dtype = getStringExtra("extra_dtype")

            val lessonInfo = getSerializableExtra("key_lesson_info") as? LessonChapterInfo.BaseInfo
            lessonInfo?.apply {
                binding.title.text = title
                // Any other type leaves the title set but the list unchanged.
                when (type) {
                    2 -> {
                        data?.list?.let {
                            binding.contentList.adapter = imageAdapter
                            imageAdapter.setNewData(it)
                        }
                    }
                    3 -> {
                        data?.text?.let {
                            binding.contentList.adapter = textAdapter
                            textAdapter.setNewData(it)
                        }
                    }
                    6 -> {
                        val atypeId = WelderexAppEnvApi.getAtypeId().toString()
                        // The store key joins dtype and id with an underscore, with a missing part
                        // becoming empty; for example, dtype "quiz" and id 12 give "quiz_12".
                        val resKey = "${dtype ?: ""}_${id ?: ""}"
                        val exp = AppResourceStore.Companion.loadResource(atypeId, resKey)?.let {
                            WelderexAppStringApi.getSafeString(it)
                        }
                        // Without a stored text, pick a random one and store it for next time
                        if (exp.isNullOrEmpty()) {
                            data?.text?.let {
                                binding.contentList.adapter = textAdapter
                                if (it.isNotEmpty()) {
                                    // Uniform pick over the valid indices; this is only reached
                                    // when the list has at least one item.
                                    val index = it.indices.random()
                                    textAdapter.setNewData(mutableListOf(it[index]))

                                    // The save uses the same atype id and key as the lookup above,
                                    // so the next visit shows this same text.
                                    ListMerger.saveResource(
                                        WelderexAppEnvApi.getAtypeId().toString(),
                                        "${dtype ?: ""}_${id ?: ""}",
                                        it[index],
                                        null)
                                }
                            }
                        } else {
                            binding.contentList.adapter = textAdapter
                            textAdapter.setNewData(mutableListOf(exp))
                        }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    inner class ImageAdapter : BaseBindingAdapter3<LessonImageTextInfo>(
        LessonImageTextItemInflater, null) {
        override fun convert(bindingHolder: BindingViewHolder, item: LessonImageTextInfo) {
            val binding = bindingHolder.binding as LayoutLessonImageTextItemBinding

            // Image rows reuse a layout that has a text view, so the text is hidden here.
            binding.tvText.visibility = View.GONE

            // Height keeps the source aspect ratio at the fixed row width. For example, width
            // "400", height "300" and imageWidth 1000 give 750. If either dimension is missing,
            // empty or not positive, the height becomes 0.
            val newHeight: Number = if (!item.width.isNullOrEmpty() && item.width!!.toInt() > 0
                && !item.height.isNullOrEmpty() && item.height!!.toInt() > 0) {
                val ratio = item.height!!.toFloat() / item.width!!.toFloat()
                ratio * imageWidth
            } else {
                0
            }

            binding.ivImage.apply {
                val params = layoutParams as LinearLayout.LayoutParams
                // The float height is truncated toward zero.
                params.height = newHeight.toInt()
                params.width = imageWidth
                layoutParams = params
            }

            // Passing the laid-out size as load hints keeps the requested bitmap the same size as
            // the view.
            WelderexAppUiApi.loadNetImage(binding.ivImage, item.img, R.drawable.cover_module_default,
                optWidthPx = imageWidth, optHeightPx = newHeight.toInt())
            // The position-based name gives each row's image its own transition name.
            binding.ivImage.transitionName = "iv_image_${bindingHolder.bindingAdapterPosition}"

            // Taps within 300ms are debounced; the listener gets the item, this activity and the
            // holder.
            binding.ivImage.setOnDebouncedClickListener(300L, LessonImageClickListener(item, this@LessonImageTextActivity, bindingHolder))
        }
    }

    inner class TextAdapter : BaseBindingAdapter3<String>(
        LessonTextItemInflater, null) {
        override fun convert(bindingHolder: BindingViewHolder, item: String) {
            val binding = bindingHolder.binding as LayoutLessonTextItemBinding
            // Item text goes through text2Html, so markup in the lesson text is rendered rather
            // than shown raw.
            binding.tvText.text = WelderexAppStringApi.text2Html(item)
        }
    }


}
