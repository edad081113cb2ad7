/*
 * Shows a full-screen dialog that fetches stroke data for a key, loads a local stroke page in a
 * web view, and pushes the data to it once loading finishes. initViews creates the JS bridge and
 * web view and wires the close, reload and login listeners. initData reads the "extra_bihua_uwid"
 * and "extra_bihua_key" arguments, fetches data on the IO dispatcher, and only then loads the
 * page. If initData runs before initViews, webView is still null and no page loads. onRequest
 * serves page resources through the view model.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.AdJsInterface
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.CouponViewModel
import kotlin.Triple
import cn.telleto.android.digitize.widgets.dialog.ViewModelFactory
import welderex.hub.downloadResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStream

class DialogBihuaWebCompatShow : BaseDialogFragment(), OnWelderexWebLoadListener,
  View.OnClickListener {
  private val viewModel: CouponViewModel by lazy {
    ViewModelProvider(this, ViewModelFactory()).get(CouponViewModel::class.java)
  }
  var webView: WelderexWebView? = null

  var adJsInterface: AdJsInterface? = null
  var pageUrl: String? = null
  var uwid: String? = null
  var bihuaKey: String? = null
  var cikuData: String? = null
  val cancelable: Boolean = true

  override fun initData() {
    uwid = arguments?.getString("extra_bihua_uwid")
    bihuaKey = arguments?.getString("extra_bihua_key")
    // A null or empty uwid closes the dialog and skips the fetch. bihuaKey is not checked here,
    // and it, not uwid, is the key sent to the fetch.
    if (uwid.isNullOrEmpty()) {
      dismiss()
      return
    }

    pageUrl =
      "https://localhost/lanmu/bihua/word.html"
    // The fetch runs off the main thread, and its result is stored in cikuData when withContext
    // returns.
    launch {
      cikuData = withContext(Dispatchers.IO) {
         viewModel.getCikuDataByKey(bihuaKey, ".svg")
      }

      // A null or empty result closes the dialog without loading the page.
      if (cikuData.isNullOrEmpty()) {
        dismiss()
        return@launch
      }
      downloadResources(this@DialogBihuaWebCompatShow)
      // A null pageUrl would fall back to an empty string.
      webView?.loadUrl(pageUrl ?: "")
    }
  }

  override fun getWindowParams(): Triple<Int, Int, Float>? {
    return Triple(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT,
      0.7f
    )
  }

  override fun getLayoutId(): Int {
    return R.layout.layout_dialog_web_bihua_compat
  }

  override fun initViews() {
    adJsInterface = AdJsInterface(activity?.run { this as? BaseActivity }, viewModel)
    webView = WelderexWebView(BaseApplication.getInstance(), adJsInterface!!, this)
    getRootView().findViewById<FrameLayout>(R.id.webview_content).addView(webView)
    val layoutParams = webView!!.layoutParams as FrameLayout.LayoutParams
    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
    webView!!.layoutParams = layoutParams
    webView!!.setScrollBarSize(0)
    adJsInterface?.setWebView(webView)
    // Lets the page's script side close this dialog through the bridge.
    adJsInterface?.onActiveDialogActionCallback = {
      dismiss()
    }
    val fabClose = getRootView().findViewById<ImageView>(R.id.fab_close)
    fabClose.setOnClickListener(this)
    // cancelable is a constant true, so this always allows cancelling.
    setCancelable(cancelable)
    // Reload reruns all of initData: it rereads the arguments, fetches again and reloads the page.
    getRootView().findViewById<TextView>(R.id.tv_reload).setOnClickListener(View.OnClickListener {
      initData()
    })
    (activity as? BaseActivity)?.registerUserLoginListener { t ->
      if (t) {
        // The same refresh runs when the login listener reports true; false does nothing.
        initData()
      }
    }
    // Logs the web view's context at error level as a diagnostic.
    WelderexLogApi.error(
      getLogTag(), "contetx=${
        (webView?.context)
      }"
    )
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.fab_close -> {
        dismiss()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    adJsInterface?.release()
  }

  override fun onPageStarted(url: String?) {
  }

  override fun onPageFinished(url: String?) {
    // downloadResources runs both before the page load in initData and again here.
    downloadResources(this)
    // If cikuData is still null, nothing is sent; a null key is sent as an empty string.
    cikuData?.let {
      adJsInterface?.brigeGetData(
        bihuaKey ?: "", it
      )
    }
  }

  override fun onProgressChanged(newProgress: Int) {
  }

  override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
  }

  override fun onScaleChanged(oldScale: Float, newScale: Float) {
  }

  override fun onRequest(url: String?): InputStream? {
    // The view model resolves each URL using the bridge's prefix replacement and a fixed name
    // string.
    return viewModel.loadResource(
      url,
      adJsInterface?.urlPrefixReplacement,
      "oxford_learnerdict_17204"
    )
  }


}
