/*
 * Shows one promotional image in a full-screen dialog and records show, click and close events for
 * its ad id. The factory stores the ad id and a local image path in the arguments, and onCreate
 * reads them back. initData decodes the file, sizes the image view to fit the screen and records a
 * show, or dismisses at once if the path is empty, the file is missing or decoding fails. Tapping
 * the image bumps click_count in table_operation_ad_info, records a click and passes the ad to
 * PromotionCache, then dismisses. Every dismiss records a close event, and the bitmap is recycled
 * once the view is destroyed.
 */
package com.welderex.framework.repo.operation.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DialogAppAdBinding
import welderex.hub.HubDatabase
import welderex.hub.LogHelper
import welderex.hub.OperationAdDao
import welderex.hub.OperationAdTable
import welderex.hub.PromotionCache
import welderex.hub.PromotionRepo
import kotlin.Triple
import welderex.hub.UserPrefsHelper
import welderex.hub.hide
import welderex.hub.show
import org.sqlite.database.sqlite.SQLiteDatabase

/** 广告弹窗 */
internal class AppAdDialogFragment : AppBaseViewBindingDialogFragment<DialogAppAdBinding>(),
    View.OnClickListener {

    private var adId: String? = null
    private var adImagePath: String? = null
    private var adBitmap: Bitmap? = null
    /**
     * Optional callback set by the caller after creation; it is handed unchanged to
     * PromotionCache.handlePromotionClickEvents when the image is tapped.
     */
    @JvmField var onAdClick: ((View?, AppPromotionInfo) -> Unit)? = null

    /**
     * Read once per fragment; it decides both where the close button goes and whether the image
     * gets side margins.
     */
    private val isWearDevice: Boolean by lazy { WelderexAppUiApi.isWearDevice() }

    override fun initViews() {
        binding.run {
            dialogBottomClose.setOnClickListener(this@AppAdDialogFragment)
            dialogRightClose.setOnClickListener(this@AppAdDialogFragment)
            dialogIvAdCover.setOnClickListener(this@AppAdDialogFragment)

            // Wear and landscape screens use the right-hand close button instead of the one below
            // the image.
            if (isWearDevice || WelderexAppUiApi.isScreenLandscape()) {
                dialogBottomClose.hide()
                dialogRightClose.show()
            } else {
                // 显示在正下方
                dialogBottomClose.show()
                dialogRightClose.hide()
            }
        }
    }

    override fun initData() {
        // Also bails out when the fragment has no activity; this early dismiss still goes through
        // the override and records a close event.
        if (adImagePath.isNullOrEmpty() || !WelderexAppFileApi.isFileExist(adImagePath) || activity == null) {
            WelderexLogApi.eLog("$tag2 ad adImagePath=$adImagePath activity=$activity file is not exist!")
            dismiss()
            return
        }

        adBitmap = BitmapFactory.decodeFile(adImagePath)
        if (adBitmap == null) {
            dismiss()
            return
        }
        adBitmap?.run {
            val layoutParams = binding.dialogIvAdCover.layoutParams
            val dm = resources.displayMetrics
            // 图片比屏幕更细长：按屏幕高度的 2/3 缩放
            if (height * dm.widthPixels > width * dm.heightPixels) {
                layoutParams.height = dm.heightPixels * 2 / 3
                layoutParams.width = width * layoutParams.height / height
            } else {
                // 否则按屏幕宽度缩放，非 wear 设备两侧留边
                layoutParams.width = dm.widthPixels - WelderexAppUiApi.dip2px(if (isWearDevice) 0F else 40F)
                layoutParams.height = height * layoutParams.width / width
            }
            binding.dialogIvAdCover.layoutParams = layoutParams
            binding.dialogIvAdCover.setImageBitmap(adBitmap)
            LogHelper.appendAndLog(
                StringBuilder().append(tag2).append("->updateOperationActivitiesShowTimes() nid="),
                adId,
                WelderexLogApi
            )
            // 更新促销活动展示次数
            PromotionRepo.increaseShowCount(adId)
            // 更新用户展示次数
            UserPrefsHelper.instance.recordEvent(adId.orEmpty(), "app_02_")
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.dialog_iv_ad_cover -> {
                LogHelper.appendAndLog(
                    StringBuilder().append(tag2).append("->updatePromotionClickTimes() nid="),
                    adId,
                    WelderexLogApi
                )
                // 更新广告活动点击次数
                val nid = adId
                if (!nid.isNullOrEmpty()) {
                    // Serializes this update with any other code that locks the same object. A
                    // null database skips the update, and exceptions are logged and swallowed, so
                    // the click flow continues either way.
                    synchronized(OperationAdDao) {
                        try {
                            val database: SQLiteDatabase? = HubDatabase.getDatabase(true)
                            database?.execSQL(
                                "UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;",
                                arrayOf<Any>(nid)
                            )
                        } catch (e: Exception) {
                            WelderexLogApi.exception(OperationAdTable.logTag(), e)
                        }
                    }
                }
                // 更新用户点击次数
                UserPrefsHelper.instance.recordEvent(adId.orEmpty(), "app_04_")
                // If no ad info exists for the id, nothing is dispatched, but the dialog still
                // closes.
                val ad = PromotionRepo.getAdInfo(adId)
                ad?.let {
                    // Only an AppDispatcherActivity host is passed on; any other host yields null.
                    val dispatcherActivity: AppDispatcherActivity? = if (activity is AppDispatcherActivity) activity as AppDispatcherActivity else null
                    PromotionCache.handlePromotionClickEvents(dispatcherActivity,
                        binding.dialogIvAdCover, it, onAdClick)
                }
                // Closing after a click also records a close event through the dismiss override.
                dismiss()
            }
            R.id.dialog_bottom_close, R.id.dialog_right_close -> dismiss()
        }
    }

    override fun dismiss() {
        // 更新用户关闭次数
        UserPrefsHelper.instance.recordEvent(adId.orEmpty(), "app_03_")
        super.dismiss()
    }

    override fun getWindowParams(): Triple<Int, Int, Float> {
        return Triple(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, .7f)
    }

    /**
     * Arguments are read before super.onCreate. If arguments are absent, both fields stay null and
     * initData dismisses the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.run {
            adId = getString(AppAdFragmentFactory.EXTRA_AD_ID)
            adImagePath = getString(AppAdFragmentFactory.EXTRA_AD_IMAGE_PATH)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Nulling after recycling prevents the bitmap from being recycled twice or reused if the view
     * is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        WelderexAppUiApi.recycleBitmap(adBitmap)
        adBitmap = null
    }

    companion object {
        private val TAG by lazy { "AppAdDialogFragment" }

        /** 同 AppAdFragmentFactory.newInstance */
        fun newInstance(nid: String, imagePath: String): AppAdDialogFragment =
            AppAdFragmentFactory.newInstance(nid, imagePath)
    }

    /**
     * AppAdFragment工厂类，用来实例化AppAdFragment
     */
    internal object AppAdFragmentFactory {

        const val EXTRA_AD_ID = "extra_ad_id"
        const val EXTRA_AD_IMAGE_PATH = "extra_ad_image_path"

        /**
         * Passing the values through the arguments Bundle, not fields, lets them survive when the
         * system recreates the fragment.
         */
        fun newInstance(nid: String, imagePath: String): AppAdDialogFragment =
            AppAdDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_AD_ID, nid)
                    putString(EXTRA_AD_IMAGE_PATH, imagePath)
                }
            }
    }

}
