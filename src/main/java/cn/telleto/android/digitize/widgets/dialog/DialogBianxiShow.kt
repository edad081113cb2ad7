/*
 * Shows a dialog hosting a web view that loads a local comparison page and answers its requests
 * through a view model. onCreate takes the word from the "extra_key" argument. initViews builds a
 * JS bridge over the view model and the hosting activity, adds a new web view to the layout's
 * container and loads the page. When loading ends, onPageFinished runs bianxiCoroutine to hand the
 * page its data, and onRequest answers each request with the view model's interceptRequest. The
 * bridge is released in onDestroyView.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import kotlin.Triple
import cn.telleto.android.digitize.widgets.dialog.ViewModelFactory
import welderex.hub.WordSearchViewModel2
import java.io.InputStream

class DialogBianxiShow : BaseDialogFragment(), OnWelderexWebLoadListener,
  View.OnClickListener {

  /**
   * Scoped to this fragment and created lazily on first use, which is in initViews or onRequest,
   * through ViewModelFactory.
   */
  internal val viewModel: WordSearchViewModel2 by lazy {
    ViewModelProvider(this, ViewModelFactory()).get(WordSearchViewModel2::class.java)
  }
  var webView: WelderexWebView? = null
  var extraKey: String? = null
  var wordPageJsInterface: WordPageJsInterface? = null
  override fun initData() {}

  override fun getWindowParams(): Triple<Int, Int, Float>? {
    return null
  }

  override fun getLayoutId(): Int {
    return R.layout.layout_dialog_bianxi_show
  }

  override fun initViews() {
    // The hosting activity is passed only if it is a BaseActivity, otherwise null.
    wordPageJsInterface =
      WordPageJsInterface(viewModel, activity?.run { this as? BaseActivity })
    // Built with the application context; this fragment receives the load callbacks.
    webView = WelderexWebView(BaseApplication.getInstance(), wordPageJsInterface!!, this)
    getRootView().findViewById<FrameLayout>(R.id.webview_content).addView(webView)
    // The cast relies on the container being a FrameLayout, whose addView gave the web view
    // FrameLayout params; these are then stretched to fill it.
    val layoutParams = webView!!.layoutParams as FrameLayout.LayoutParams
    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
    webView!!.layoutParams = layoutParams
    webView?.setScrollBarSize(0)
    wordPageJsInterface?.setWebView(webView)
    val fabClose = getRootView().findViewById<FloatingActionButton>(R.id.fab_close)
    fabClose.setOnClickListener(this)
    // Loaded last, after the bridge holds the web view, so page scripts can reach it.
    webView?.loadUrl("https://localhost/bianxi/html/bianxi.html");
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.fab_close -> {
        dismiss()
      }
    }
  }

  companion object {
    private val DialogBianxiShowTag by lazy { "DialogBianxiShow" }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // extraKey is set before super.onCreate, so it is ready for any setup the base class runs.
    if (arguments != null) {
      extraKey = arguments?.getString("extra_key")
    }
    super.onCreate(savedInstanceState)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Released after the base teardown, once the view is gone.
    wordPageJsInterface?.release()
  }

  override fun onPageStarted(url: String?) {
  }

  override fun onPageFinished(url: String?) {
    // 页面加载完后读取辨析数据交给页面
    bianxiCoroutine(this)
  }

  override fun onProgressChanged(newProgress: Int) {
  }

  override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
  }

  override fun onScaleChanged(oldScale: Float, newScale: Float) {
  }

  override fun onRequest(url: String?): InputStream? {
    viewModel.run {
      // searchWord is reset to extraKey on every request before intercepting, so each request is
      // answered for this dialog's word.
      searchWord = extraKey
      return interceptRequest(url, null, null)
    }
  }
}
