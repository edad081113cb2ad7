/*
 * Shows one daily study item in a web view whose page is served from a localhost address.
 * initViews reads the item type, key and parent type from the intent, stores a "true" flag and the
 * server time under keys built from the type, and builds the web view around a JS bridge tied to
 * the word view model. initData4 then sets the toolbar and page template from the type and looks
 * up today's uwid on the IO dispatcher. It then wires LiveData observers so that each search
 * result starts a type-specific load, whose page data is pushed back to the page through the
 * bridge. Resource requests from the page are answered by the word view model, together with
 * example uwids that are read only for type "101".
 */
package cn.telleto.android.digitize.module.home.column

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.home.vm.StudyViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogStudyWebSetting

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.KeyValueStore
import welderex.hub.PreferenceDelegate4
import welderex.hub.ViewModelFactory
import welderex.hub.WordSearchViewModel2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

import java.io.InputStream

/**
 * Among the web load callbacks, only onRequest has a body; the scroll, progress, scale and page
 * start/finish callbacks are empty.
 */
class DailyStudyWebActivity : BaseActivity(), OnWelderexWebLoadListener, View.OnClickListener {

    /**
     * Chooses the toolbar title, the visible buttons, the page template and which study load runs.
     */
    private var dtype: String? = null
    /**
     * When non-empty, it replaces dtype in the study history and in the key passed to
     * FuluStudyActivity.
     */
    private var parentDtype: String? = null
    /**
     * Used to look up today's uwid for every type except "101", which uses the stored category
     * setting instead.
     */
    private var key: String? = null

    private var webView: WelderexWebView? = null
    private var wordPageJsInterface: WordPageJsInterface? = null

    /**
     * Filled only for "101", from the "exampleUwid" array of the ".bianxi" data; otherwise it
     * stays null and is passed as null to getUrlStream.
     */
    private var exampleUwids: JSONArray? = null
    /**
     * Scoped to currentActivity through ViewModelFactory; the !! throws if currentActivity is null
     * on first access.
     */
    private val studyViewModel: StudyViewModel by lazy {
        ViewModelProvider(currentActivity!!, ViewModelFactory()).get(StudyViewModel::class.java)
    }

    private val wordViewModel: WordSearchViewModel2 by lazy {
        ViewModelProvider(this).get(WordSearchViewModel2::class.java)
    }

    // Selects the local HTML page that is loaded for the study item
    private var pageTemplateId: Int = 817

    override fun getLayoutId(): Int = R.layout.activity_clean_webview

    override fun initViews() {
        dtype = intent.getStringExtra("extra_dtype")
        key = intent.getStringExtra("extra_key")
        parentDtype = intent.getStringExtra("extra_parent_dtype")
        // A null dtype is rendered as "null" in the key; for dtype "117" the key is
        // "home_daily_study_item_117".
        KeyValueStore.putCurrentUserValue(
            "oxford_learnerdict_17204",
            "home_daily_study_item_$dtype",
            "true"
        )
        // Stores an empty string when servertime is null.
        KeyValueStore.putCurrentUserValue(
            "oxford_learnerdict_17204",
            "home_daily_study_item_time_$dtype",
            WelderexAppEnvApi.servertime?.toString() ?: ""
        )

        // The bridge must exist before the web view, because the web view constructor takes it;
        // setWebView then links it back at the end.
        wordPageJsInterface = WordPageJsInterface(wordViewModel, this)
        wordPageJsInterface?.setBaseViewModel(wordViewModel)
        webView = WelderexWebView(BaseApplication.instance, wordPageJsInterface!!, this)

        // Clearing the container first leaves this web view as its only child.
        findViewById<FrameLayout>(R.id.webview_content).removeAllViews()
        findViewById<FrameLayout>(R.id.webview_content).addView(webView)

        // The cast relies on addView having given FrameLayout params; MATCH_PARENT makes the web
        // view fill the container.
        val params: FrameLayout.LayoutParams = webView!!.getLayoutParams() as FrameLayout.LayoutParams
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView!!.setLayoutParams(params)
        wordPageJsInterface?.setWebView(webView!!)
    }

    override fun initData4() {
        // Any other dtype keeps the default template 817, which later maps to the usage page.
        when (dtype) {
            "101" -> {
                findViewById<TextView>(R.id.tv_toolbar_title).text =
                    getString(R.string.daily_word)
                pageTemplateId = 821
            }

            "116" -> {
                findViewById<TextView>(R.id.tv_toolbar_title).text =
                    getString(R.string.daily_trans)
                pageTemplateId = 822
            }

            "117" -> {
                findViewById<TextView>(R.id.tv_toolbar_title).text =
                    getString(R.string.daily_yongfa)
                pageTemplateId = 813
            }

            "118" -> {
                findViewById<TextView>(R.id.tv_toolbar_title).text =
                    getString(R.string.daily_baike)
                pageTemplateId = 811
            }

            else -> {}
        }

        // For "101" the menu button is hidden, and onClick ignores it for that type as well.
        if (dtype == "101" || dtype == "116") {
            findViewById<ImageView>(R.id.iv_toolbar_right1).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_toolbar_right1).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_toolbar_right1)
                .setImageResource(R.drawable.ic_menu_black_24dp)
        }
        findViewById<ImageView>(R.id.iv_toolbar_right1).setOnClickListener(this)

        // The settings button is hidden only for "116".
        if (dtype == "116") {
            findViewById<ImageView>(R.id.iv_toolbar_right2).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_toolbar_right2).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.iv_toolbar_right2).setImageResource(R.drawable.ic_setting)
        findViewById<ImageView>(R.id.iv_toolbar_right2).setOnClickListener(this)

        var uwid: String? = null
        // Read with the default "fla05_flb01"; it is used only as the lookup value for "101".
        val dailyWordCategory: String by PreferenceDelegate4(
            "study_category_setting_",
            "fla05_flb01"
        )

        // The IO block finishes before the observers are registered and the page loads, so uwid
        // and exampleUwids are already set by then.
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                uwid = studyViewModel.getTodayRecommendUwid(dtype, parentDtype, if (dtype == "101") dailyWordCategory else key)
                if (dtype == "101") {
                    // If no data is found, exampleUwids stays null.
                    val cikuData = studyViewModel.getCikuDataByUwid(uwid, ".bianxi", "17204")
                    if (cikuData != null) {
                        exampleUwids = JSONObject(cikuData).optJSONArray("exampleUwid")
                    }
                }
            }

            WelderexLogApi.info(logTag, "initData() dtype = $dtype uwid = $uwid")
            wordViewModel.searchWord = uwid
            // Both page-data streams feed the bridge; this one sends the h field as a string.
            studyViewModel.pageDataBos.observe(currentActivity!!) {
                wordPageJsInterface?.onGetPageDataSuccess(it.h.toString())
            }
            studyViewModel.wordPageDataBos.observe(currentActivity!!) {
                wordPageJsInterface?.onGetPageDataSuccess(it)
            }

            // Each emission starts a load for the current uwid, with a null uwid passed as "".
            wordViewModel.searchWordLiveData.observe(currentActivity!!) {
                if (dtype == "101") {
                    studyViewModel.loadDailyWordByUwid(uwid ?: "")
                } else if (dtype == "116") {
                    studyViewModel.loadDailyTransByUwid(uwid ?: "")
                } else {
                    studyViewModel.loadWordDataByUwid(uwid ?: "")
                }
            }

            studyViewModel.pageLoadingStatus.value = true
            appDependencies?.loadingData?.value = true
            // 821 gives the xc page and 822 the trans page; 813, 811 and 817 all fall to the usage
            // page. For example, dtype "118" sets 811, which gives "lanmu/usage/word.html".
            val pageName = when (pageTemplateId) {
                821 -> {
                    "lanmu/xc/word.html"
                }

                822 -> {
                    "lanmu/trans/word.html"
                }

                else -> {
                    "lanmu/usage/word.html"
                }
            }

            // Resources this page requests are answered through onRequest.
            webView?.loadUrl("https://localhost/$pageName")
            WelderexLogApi.info(
                logTag,
                "addStudyHistory() dtype = ${if (!parentDtype.isNullOrEmpty()) parentDtype else dtype}  uwid = $uwid"
            )
            // For example, an empty parentDtype with dtype "117" records the history under "117".
            studyViewModel.addStudyHistory(
                if (!parentDtype.isNullOrEmpty()) parentDtype else dtype,
                uwid
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_toolbar_right2 -> {
                // Passes the current dtype to the dialog under "extra_dtype".
                val dialog = DialogStudyWebSetting()
                val bundle = Bundle()
                bundle.putString("extra_dtype", dtype)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "DialogStudyWebSetting")
            }

            R.id.iv_toolbar_right1 -> {
                // Does nothing for "101", whose button is hidden.
                if (dtype != "101") {
                    val intent = Intent(currentActivity,FuluStudyActivity::class.java)
                    intent.putExtra(
                        "extra_fulu_key",
                        if (!parentDtype.isNullOrEmpty()) parentDtype else dtype
                    )
                    startActivity(intent)
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is released after the base class has run its own teardown.
        webView?.release()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    /**
     * Serves every page request from the word view model, passing the example uwids and null as
     * the third argument.
     */
    override fun onRequest(url: String?): InputStream? {
        return wordViewModel.getUrlStream(url, exampleUwids, null)
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
    }
}
