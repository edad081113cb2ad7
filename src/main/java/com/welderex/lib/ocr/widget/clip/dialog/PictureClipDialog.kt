/*
 * Full-screen dialog that shows a captured bitmap in a clip view for rotating, resetting and
 * cropping, then hands the crop to callback. Callers must set bitmap before the view is created,
 * and callback is cleared in onDestroyView, so it must be set again before each showing.
 */
package com.welderex.lib.ocr.widget.clip.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.PictureClipDialogBinding
import com.welderex.lib.ocr.widget.dialog.FullDialog

import welderex.hub.ClipCallback
import welderex.hub.DensityUtil

/**
 * 拍照后进行剪切的
 *
 */
class PictureClipDialog : FullDialog() {

    lateinit var bitmap: Bitmap
    @JvmField
    var callback: ClipCallback? = null

    @JvmField
    var binding: PictureClipDialogBinding? = null

    /** 是否需要裁剪功能 */
    @JvmField
    var cropEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PictureClipDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a bitmap there is nothing to clip, so the dialog closes at once.
        if (!::bitmap.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // A dim amount of 1 makes the area behind the dialog fully dark.
        dialog?.window?.setDimAmount(1F) //设置昏暗度
        binding!!.clipView.setGravityRatio(0.4F)
        binding!!.clipView.setBitmapResource(bitmap)
        // Offsets are given in dp and converted to pixels so they scale with screen density.
        val topOffset = DensityUtil.instance.dp2px(context, 44F)
        val bottomOffset = DensityUtil.instance.dp2px(context, 140F)
        binding!!.clipView.topOffset = topOffset
        binding!!.clipView.bottomOffset = bottomOffset

        binding!!.rotateButton.setOnClickListener({ _: View? ->
            binding!!.clipView.rotate()
        })
        binding!!.resetView.setOnClickListener({ _: View? ->
            binding!!.clipView.reset()
        })
        binding!!.cancelButton.setOnClickListener({ _: View? ->
            dismissAllowingStateLoss()
        })
        binding!!.confirmButton.setOnClickListener({ _: View? ->
            val crop = binding!!.clipView.crop(cropEnabled)
            callback?.invoke(crop)
            dismissAllowingStateLoss()
        })
    }
}
