/*
 * Shows one history entry full screen, with the recognised text blocks and their translations
 * drawn over the image. The view model comes from the activity's store, so this fragment shares
 * the activity's OcrHistoryViewModel instance and records the opened entry as selectedTranslation.
 * onFirstViewShown loads the bitmap. A coroutine then parses the stored recognition JSON into
 * MLText and the translation JSON into a map, maps the block borders into view coordinates and
 * passes everything to pointsText. onLayoutReady wires the toggle that shows or hides that
 * overlay, along with the click handlers.
 */
package com.welderex.lib.ocr

import android.graphics.Color
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.gson.reflect.TypeToken
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentOcrImageHistoryDetailBinding
import com.welderex.lib.ocr.vm.OcrHistoryViewModel
import com.welderex.log.api.WelderexLogApi
import com.huawei.hms.mlsdk.text.MLText
import welderex.hub.ClickHandler3
import welderex.hub.ClickRouter
import welderex.hub.FragmentBackClickListener
import welderex.hub.FragmentClickListener
import welderex.hub.ImageRectMapper
import welderex.hub.ImageUtils
import welderex.hub.LogHelper2.logMessage
import com.welderex.lib.ocr.widget.ToggleSwitchRoundedView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OcrHistoryDetailFragment: AppBaseViewBindingFragment<FragmentOcrImageHistoryDetailBinding>() {

    val viewModel by createViewModelLazy(
        OcrHistoryViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(R.transition.default_transition)
    }



    override fun onFirstViewShown() {
        // If the argument bundle or the key is missing, position 0 is opened.
        val position = arguments?.getInt("bundle_position") ?: 0
        val translated = viewModel.historyList.value?.get(position)
        // For a shared-element enter transition, this name must equal the transitionName of the
        // view the image animates from.
        binding.photoEditorView.transitionName = "imageTransition${position}"
        logMessage("详情页transitionName：", binding.photoEditorView.transitionName, WelderexLogApi, logTag)

        if (translated != null) {
            viewModel.selectedTranslation = translated
            val context = requireContext()
            val bitmap = ImageUtils.loadBitmapFile(context, translated.path)
            binding.photoEditorView.setImageBitmap(bitmap)
            viewModel.viewModelScope.launch {
                // The coroutine waits 300 ms before parsing and mapping. The recognize field holds
                // MLText serialised as JSON.
                delay(300)
                val result = viewModel.gsonLazy.value.fromJson(translated.recognize, MLText::class.java)
                // The overlay fill uses the image's dominant colour, or white if the bitmap could
                // not be loaded. The text colour is chosen to contrast with that fill.
                val dominantColor:Int = if (bitmap != null) {ImageUtils.dominantColor(bitmap)}
                else { Color.WHITE }
                val textColor: Int = ImageUtils.contrastingTextColor(dominantColor)
                binding.pointsText.apply {
                    paint.color = dominantColor
                    textPaint.color = textColor
                    this.invalidate()
                }

                val withHeightPx = WelderexAppUiApi.getFileImageSize(translated.path)
                val mv: Int? = withHeightPx?.x

                // Each block border is mapped from bitmap coordinates onto photoEditorView, and
                // the mapped rectangles keep the order of result.blocks.
                val viewBoxes = ImageRectMapper.mapRectsToView(binding.photoEditorView, ArrayList(result.blocks.map { it.border }), bitmap)
                // A parse exception and a null result both fall back to an empty map, so the
                // overlay still draws without translations.
                val translatedResult = try {
                    viewModel.gsonLazy.value.fromJson<Map<Int, String>>(translated.translated, object : TypeToken<Map<Int, String>>() {}.type)
                } catch (e: Exception) {
                    null
                } ?: emptyMap()
                // Integer keys become strings before being handed over; for example, {0: "Hello"}
                // becomes {"0": "Hello"}.
                binding.pointsText.setResult(result,viewBoxes, translatedResult.mapKeys { it.key.toString() })
            }
        }
    }

    override fun onLayoutReady() {
        binding.pointsText.setOnClickListener (ClickRouter(binding, 3))
        binding.toggleSwitch.listener = ToggleSwitchRoundedView.OnTranslatedChangedListener {
            // INVISIBLE, unlike GONE, keeps the overlay's size and position, so showing it again
            // needs no new layout pass.
            binding.pointsText.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }

        binding.ivImageTwo.setOnClickListener(FragmentClickListener(this@OcrHistoryDetailFragment, 3))
        binding.photoEditorView.setOnClickListener (ClickHandler3(binding, 4))
        binding.ivImageOne.setOnClickListener(FragmentBackClickListener(this@OcrHistoryDetailFragment, 4))
    }
}
