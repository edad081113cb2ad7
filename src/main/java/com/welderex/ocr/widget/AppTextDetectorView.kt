/*
 * A FrameLayout that inflates the camera text-recognition layout into itself through a view
 * binding and also keeps a CameraManager and a main-thread handler. All three are lazy, so nothing
 * is inflated or looked up until first read.
 */
package com.welderex.ocr.widget

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.welderex.module.ocr.databinding.LayoutOrcCameraTextRecognitionBinding

class AppTextDetectorView : FrameLayout {

    /**
     * 相机管理
     */
    private val cameraManager by lazy {
        // Evaluates to null if the context is null or the service is not a CameraManager.
        context?.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
    }
    /**
     * Main thread handler
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Inflating with attachToRoot true adds the layout as a child of this view on first access.
     */
    private val binding by lazy { LayoutOrcCameraTextRecognitionBinding.inflate(LayoutInflater.from(context), this, true) }

    constructor(
            context: Context,
            attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(
            context,
            attrs,
            defStyleAttr
    )

}
