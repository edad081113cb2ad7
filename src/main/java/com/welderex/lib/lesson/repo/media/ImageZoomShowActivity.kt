/*
 * Shows one network image full-screen in a zoomable view, opened with a shared-element transition
 * from a tapped ImageView. Launcher.start puts the image string and the view's transition name
 * into the intent and starts this activity with the scene-transition bundle. initData4 gives
 * binding.image the same transition name and loads the image. initViews sets a black status bar,
 * makes taps on the back button or the container finish with the reverse transition, and sets the
 * zoom behaviour and scale limits.
 */
package com.welderex.lib.lesson.repo.media

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.lib.lesson.databinding.ActivityImageZoomShowBinding
import com.welderex.log.api.WelderexLogApi

import welderex.hub.CallbackAdapter2
import welderex.hub.StatusBarUtils

/**
 * 查看图片 Activity（大图显示 + 过渡动画 + 缩放）
 */
class ImageZoomShowActivity : AppBaseViewBindingActivity<ActivityImageZoomShowBinding>() {

    /**
     * 静态成员/方法
     */
    object Launcher {
        /**
         * A null transitionName is sent as an empty string, both to the transition options and to
         * the extra.
         */
        fun start(context: Activity, images: String, imageViewIn: ImageView) {
            val intent = Intent(context, ImageZoomShowActivity::class.java)
            val options: Bundle? =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context,
                    imageViewIn,
                    imageViewIn.transitionName ?: ""
                ).toBundle()
            intent.putExtra("app_extra_images", images)
            intent.putExtra("app_extra_transition_name", imageViewIn.transitionName ?: "")
            context.startActivity(intent, options)
        }
    }

    override fun initData4() {
        val imageUrl = intent.getStringExtra("app_extra_images")
        WelderexLogApi.nLog("initData imageUrl: $imageUrl")
        // The name must equal the one given to makeSceneTransitionAnimation so the framework pairs
        // the two views for the animation.
        binding.image.transitionName =
            intent.getStringExtra("app_extra_transition_name") ?: ""
        // imageUrl is null when the extra is missing.
        WelderexAppUiApi.loadNetImage(binding.image, imageUrl, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        StatusBarUtils.setStatusBarColor2(
            this,
            ContextCompat.getColor(this, R.color.base_black)
        )
        // finishAfterTransition plays the return transition before the activity closes.
        binding.backButton.setOnClickListener { finishAfterTransition() }
        binding.container.setOnClickListener { finishAfterTransition() }
        binding.image.setZoomable(true)
        // With false, the parent does not take over touches when the zoomed image reaches an edge.
        binding.image.setAllowParentInterceptOnEdge(false)
        binding.image.setZoomTransitionDuration(400)
        binding.image.setZoomInterpolator(AccelerateDecelerateInterpolator())
        // Limits run from 0.7 to 3 times; the property initializers have already run at
        // construction, so the values are set here.
        binding.image.setScaleLimits(minScale, midScale, mediumScale, maxScale)
        binding.image.setOnPhotoTapListener(CallbackAdapter2(this))
    }


    companion object{
        const val INITIAL_STATE = 0
    }
    val minScale = 0.7f
    val midScale = 0.9f
    val mediumScale = 1.3f
    val maxScale = 3f
}
