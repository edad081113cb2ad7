/*
 * Shows a module cover image in a SubsamplingScaleImageView, fitted to the view's width and fixed
 * at that zoom. The banner value from the shared activity view model picks the source: if it is
 * null or empty, the bundled default drawable is used; otherwise CoverImageLoader loads it. Once
 * any image is ready, the listener set in onLayoutReady fixes the scale and alignment.
 */
package com.welderex.lib.lesson.module.unitlist

import android.graphics.PointF

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.lib.lesson.databinding.FragmentLessonIntroduceBinding

import welderex.hub.LessonHubViewModel

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class LessonIntroduceFragment : AppBaseViewBindingFragment<FragmentLessonIntroduceBinding>() {

	val viewModel by activityViewModels<LessonHubViewModel>()
	override fun onFirstViewShown() {
		// Each new banner value replaces the image shown.
		viewModel.bannerLiveData.observe(this) {
			if (it.isNullOrEmpty()) {
				// 使用 setImage 加载 Drawable 资源
				val imageSource = ImageSource.resource(
					R.drawable.cover_module_default
				)
				binding.imageView.setImage(imageSource)
			} else {
				launch { CoverImageLoader(it, this@LessonIntroduceFragment).load() }
			}
		}
	}


	override fun onLayoutReady() {
		// The custom scale type lets the minimum scale set in onReady take effect.
		binding.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)

		binding.imageView.setOnImageEventListener(object : SubsamplingScaleImageView.OnImageEventListener {
			override fun onReady() {

				// 计算偏移量，确保水平方向适配
				val centerX = binding.imageView.sWidth / 2f
				val centerY = 0f  // 顶部对齐

				// 初始化缩放比例，确保水平方向适配屏幕宽度
				val scale = binding.imageView.width.toFloat() / binding.imageView.sWidth

				// 设置居中和缩放，确保水平方向显示完整

				val center = PointF(centerX, centerY)
				binding.imageView.setScaleAndCenter(scale, center)
				// Setting the maximum and minimum scales to the same value locks the zoom at
				// width-fit.
				binding.imageView.setMaxScale(scale)
				binding.imageView.setMinScale(scale)
			}

			// Only the ready event is acted on; the other callbacks do nothing.
			override fun onImageLoaded() {

			}

			override fun onPreviewLoadError(e: Exception) {

			}

			override fun onImageLoadError(e: Exception) {

			}

			override fun onTileLoadError(e: Exception) {

			}

			override fun onPreviewReleased() {

			}
		})

	}

}
