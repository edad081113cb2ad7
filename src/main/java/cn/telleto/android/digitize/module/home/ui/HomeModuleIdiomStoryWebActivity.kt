/*
 * Hosts a full-screen web page for the home idiom story and connects it to a lesson view model
 * through a JS bridge. initViews builds the web view and bridge, then initData4 reads the intent
 * extras, prepares lesson data off the main thread, builds the request params and loads the local
 * page. Every resource request from the page goes through onRequest, which hands it and those
 * params to the view model. Lifecycle and back-key events are passed to the bridge to control
 * audio, history and page refreshes.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.LessonJsInterface

import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.DictionaryPurchases
import welderex.hub.HomeLessonViewModel
import welderex.hub.PreferenceDelegate4
import welderex.hub.Util2
import welderex.hub.ViewModelFactory

import java.io.InputStream

import kotlinx.android.synthetic.main.activity_clean_webview.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * 首页成语故事 web容器
 */

class HomeModuleIdiomStoryWebActivity : BaseActivity(), OnWelderexWebLoadListener {

    /**
     * Set in initViews; null until then, so calls made before that are skipped by the safe calls.
     */
    @JvmField
    internal var webView: WelderexWebView? = null
    @JvmField
    internal var lessonJsInterface: LessonJsInterface? = null
    private var extraData: String? = null
    /**
     * Built in initData4 just before the page loads, so onRequest sees null for any request made
     * earlier.
     */
    private var params: JSONObject? = null
    private var extraId: String? = null
    /** 从哪个页面进来的 */
    private var extraPage: String? = null
    /** html位置 */
    private var extraHtml: String? = null
    /**
     * Created on first access, which is the setBaseViewModel call in initViews, and scoped to the
     * current activity.
     */
    val viewModelHolder: HomeLessonViewModel by lazy {
        ViewModelProvider(currentActivity!!, ViewModelFactory()).get(HomeLessonViewModel::class.java)
    }

    override fun initData4() {
        extraPage =   intent.getStringExtra("extra_page")
        extraData = intent.getStringExtra("extra_data")
        extraId = intent.getStringExtra("extra_id")
        extraHtml = intent.getStringExtra("extra_html")
        // Uses the bridge from initViews; if it does not exist yet, these assignments are skipped.
        lessonJsInterface?.dtype = extraData
        lessonJsInterface?.dtypeName = extraId
        val contentId = intent.getStringExtra("extra_content_id")
        WelderexLogApi.info(logTag, "dtype=$extraData  id=$extraId")
        // The IO block runs first, so lesson data is initialised before the params are built and
        // the URL is loaded.
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                viewModelHolder.initLessonData(extraData, extraId)
                val bs = HomeLessonViewModel.getWebResource(
                    viewModelHolder.dtypeId,
                    viewModelHolder.lexiconDict,
                    viewModelHolder.lessonIndexInfo,
                    viewModelHolder.buildInLessonIndexInfo,
                    viewModelHolder.dtypeId + ".json"
                ) ?: ByteArray(0)
                String(bs)
            }

            // Reads the stored recommendation for this dtype, with an empty string as the default.
            val todayRecommend: String by PreferenceDelegate4(
                "recommend_lesson_id_" + extraData, ""
            )
            WelderexLogApi.info(logTag, "todayRecommend = $todayRecommend")
            params = JSONObject()
            val scheme = extraPage
            // A non-empty content id wins. For example, a null extra with a stored "12" gives
            // "12", while a content id of "7" gives "7".
            val lessonId =
                if (contentId.isNullOrEmpty()) todayRecommend else contentId
            // The same lesson id goes under a different key depending on the page the user came
            // from.
            if (scheme == "go_to_list_page") {
                params!!.put(
                    "today_recommend_id",
                     lessonId
                )
            } else {
                params!!.put(
                    "currentId",
                    lessonId
                )
            }
            // The host is localhost, so the page and its resources are served through onRequest
            // rather than the network.
            webView?.loadUrl("https://localhost/$extraHtml")
        }

        // The bridge is told about a login only when the sync reports success.
        addCommonDataSyncCompleteListener {
            if (it) {
                lessonJsInterface?.onLoginSuccess()
            }
        }

    }


    override fun getLayoutId(): Int = R.layout.activity_clean_webview

    override fun initViews() {
        lessonJsInterface = LessonJsInterface(currentActivity)
        lessonJsInterface!!.setBaseViewModel(viewModelHolder)

        // Built with the application context and registers this activity as its load listener,
        // which routes requests to onRequest.
        webView =  WelderexWebView(BaseApplication.getInstance(), lessonJsInterface, this)
        webview_content.removeAllViews()
        webview_content.addView(webView)

        // The cast expects addView to have given the web view FrameLayout params.
        val layoutParams = webView!!.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = layoutParams

        lessonJsInterface?.setWebView(webView!!)
        webView?.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                // An empty page title leaves the current toolbar title in place.
                if (title.isNotEmpty()) {
                    tv_toolbar_title.text = title
                }
            }
        })

        iv_back.setOnClickListener {
            finish()
        }

        iv_toolbar_right2.visibility = View.VISIBLE
        iv_toolbar_right2.setImageResource(R.drawable.ic_tab_share)
        iv_toolbar_right2.setOnClickListener {
            lessonJsInterface?.let {
                // Shares through the bridge, which holds the lesson type and name set in
                // initData4.
                Util2.share(currentActivity, lessonJsInterface!!)
            }
        }
    }


    /**
     * Audio is paused before the base class handles the pause.
     */
    override fun onPause() {
        lessonJsInterface?.playOrPauseAudio(false)
        super.onPause()
    }

    /**
     * Returns whatever stream the view model produces for this URL and the current params.
     */
    override fun onRequest(url: String?): InputStream? {
        return viewModelHolder.handleLessonUrlRequest(url, params)
    }

    /**
     * Calling it resumes the bridge's audio for the given activity.
     */
    private class ResumeAudioAction(private val activity: HomeModuleIdiomStoryWebActivity) : () -> Unit {
        override fun invoke() {
            activity.lessonJsInterface?.playOrPauseAudio(true)
        }
    }

    override fun onResume() {
        super.onResume()
        lessonJsInterface?.playOrPauseAudio(true)
    }

    override fun onPageStarted(url: String?) {

    }

    override fun onPageFinished(url: String?) {

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    override fun onProgressChanged(newProgress: Int) {

    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    override fun onDestroy() {
        // The bridge is released before the base activity is destroyed.
        lessonJsInterface?.release()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back moves through the page history first; the activity closes only when the history is
        // empty.
        if (KeyEvent.KEYCODE_BACK == keyCode && webView != null) {
            if (webView!!.canGoBack()) {
                webView!!.goBack()
                // After going back, the bridge is notified and the page is asked to refresh.
                lessonJsInterface?.onBackEvent()
                lessonJsInterface?.callJsMethod("updatePage")
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 2020 are handled here.
        if (requestCode == 2020) {

            lessonJsInterface?.callJsMethod("updatePage")
            launch(Dispatchers.Main) {
                // Skips the prompt if the activity is paused or closing. This check runs once,
                // before the 3000 ms wait.
                if (!resumed || isFinishing) {
                    return@launch
                }
                delay(3000L)
                DictionaryPurchases.launcher.showMarketSupport(true, this@HomeModuleIdiomStoryWebActivity)
            }
        }
    }

}
