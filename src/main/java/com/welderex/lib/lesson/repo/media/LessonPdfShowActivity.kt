/*
 * Shows a lesson PDF in its own activity. The chapter info in the intent supplies a PDF URL, which
 * maps to a cache file named by the URL's MD5 hash. That file is downloaded on the IO dispatcher
 * only when it is missing, and then loadPdf renders it. localPath is the state shared between the
 * download coroutine and loadPdf, and loadPdf runs again after a configuration change.
 */
package com.welderex.lib.lesson.repo.media

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.lib.lesson.R
import com.welderex.lib.lesson.databinding.ActivityLessonPdfShowBinding
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.show
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonPdfShowActivity : AppBaseViewBindingActivity<ActivityLessonPdfShowBinding>() {

    private val logTag2 = LessonPdfShowActivity::class.java.simpleName
    /**
     * Set only inside the coroutine in handleIntent; while it is null, loadPdf returns without
     * touching any view.
     */
    private var localPath: String? = null

    override fun getLayoutId(): Int = R.layout.activity_lesson_pdf_show

    override fun initData4() {
        val intent = intent
        handleIntent(intent)
    }

    override fun initViews() {
        binding.closeButton.setOnClickListener {
            finish()
        }

    }
    /**
     * Hides the loading view first, so it disappears whether the file renders or not. A missing
     * file, such as after a failed download, gives a log entry and a network-error toast instead.
     */
    private fun loadPdf() {
        localPath?.let {
            binding.llLoading.visibility = View.GONE

            if (WelderexAppFileApi.isFileExist(localPath)) {
                // 加载 PDF 文件
                binding.pdfView.fromFile(File(it))
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .enableAnnotationRendering(true)
                    .load()
            } else {
                WelderexLogApi.nLog(logTag2 + " localPath= " + localPath + "  isFileExist 文件不存在")
                WelderexAppUiApi.showToast(
                    getString(
                        R.string.prompt_network_error
                    )
                )
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            // The safe cast yields null when the extra is absent or of another type. In that case,
            // as when pdfurl is null, no loading view is shown and nothing loads.
            val pdfInfo = intent.getSerializableExtra("key_lesson_info") as? LessonChapterInfo.BaseInfo
            if (pdfInfo != null&& pdfInfo.data?.pdfurl != null) {

                binding.llLoading.show()
                lifecycleScope.launch {
                    // Hashing the URL gives each distinct URL a stable file name, so reopening the
                    // same lesson finds the earlier download and skips the network.
                    localPath =
                        WelderexAppFileApi.getFileStoragePath("cache/") + WelderexAppStringApi.getMD5String(pdfInfo.data?.pdfurl!!)
                    WelderexLogApi.debug(logTag2, "localPath= " + localPath + " \n  url=" + pdfInfo.data?.pdfurl)
                    withContext(Dispatchers.IO) {
                        if (!WelderexAppFileApi.isFileExist(localPath)) {
                            WelderexAppRequestApi.downloadFileRequest(pdfInfo.data?.pdfurl, localPath)
                        }else{
                            WelderexLogApi.nLog(logTag2 + " localPath= " + localPath + "  本地已下载")
                        }
                    }
                    // Runs after withContext returns, back on the main dispatcher of
                    // lifecycleScope, so the views are updated on the UI thread.
                    loadPdf()

                }
            }
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        loadPdf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * A new intent delivered to this running instance repeats the lookup and download, and
     * replaces localPath.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()

    }

}
