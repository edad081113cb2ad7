/*
 * Hosts a web view built in code that shows one page named by the fragment's argument and serves
 * that page's resources from the view model instead of the network. onLayoutReady creates the
 * JavaScript bridge first, then the web view that takes it, and only then gives the bridge its
 * view. It then puts the view into the container and loads a localhost address. Every request the
 * page makes comes back through onRequest. onDestroy releases the view.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentWebCleanLayoutBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.BianxiRepository
import welderex.hub.BindingConfig
import welderex.hub.LongClickSuppressor
import welderex.hub.WordSearchViewModel2
import java.io.InputStream

class FuluWebFragment : BaseBindingFragment(), OnWelderexWebLoadListener {
    private val router: BianxiRepository by lazy { getFragmentViewModel(BianxiRepository::class.java) }
    private val viewModel: WordSearchViewModel2 by lazy { ViewModelProvider(this)[WordSearchViewModel2::class.java] }
    private var webView: WelderexWebView? = null
    private var jsInterface: WordPageJsInterface? = null
    private var url: String? = null
    override fun onLayoutReady() {
        // If the binding is of another type the method returns here, so webView stays null and the
        // later safe calls, including release in onDestroy, do nothing.
        val binding = (binding as? FragmentWebCleanLayoutBinding) ?: return
        binding.includeToolbarLayout?.root?.visibility = View.GONE
        jsInterface = WordPageJsInterface(viewModel, activity as BaseActivity?)
        webView = WelderexWebView(
            BaseApplication.getInstance(), jsInterface!!, this).apply {
            setOnLongClickListener(LongClickSuppressor())
        }
        // View.setOnScrollChangeListener exists only from API 23, so on older devices scrolling
        // never hides the keyboard; on newer ones it does so only when the host is a
        // WordSearchActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView?.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(
                    v: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    (activity as? WordSearchActivity)?.hideInputKeyboard()
                }

            })
        }
        jsInterface?.setWebView(webView!!)
        binding.webviewContent.run {
            // Clearing the container first keeps a single web view in it if the layout is set up
            // again.
            removeAllViews()
            addView(webView)
            (webView!!.layoutParams as FrameLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                webView?.layoutParams = this
            }
        }
        // With no argument the string is null, and the concatenation below turns it into the path
        // segment "null".
        url = arguments?.getString("extra_bundle_key")
        // Pages are served through the local virtual host and answered by onRequest
        webView?.loadUrl("https://localhost/" + url)
    }

    override fun onFirstViewShown() {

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

    /**
     * The branch tests the page the fragment was opened with, not the requested url. So for the
     * tips page, every resource, images included, goes through getAppDetailStream.
     */
    override fun onRequest(url: String?): InputStream? {
        if (this.url == "upgrade/tips.html")
            return viewModel.getAppDetailStream(url)
        return viewModel.getUrlStream(url, null, "", null)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.release()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getBindingConfig(): BindingConfig? {
        return BindingConfig(R.layout.fragment_web_clean_layout, router)
    }


    /**
     * The link is stored under the same key that onLayoutReady reads.
     */
    object Factory {
        fun newInstance(fdlLink: String): FuluWebFragment {
            val fragment = FuluWebFragment()
            val bundle = Bundle().apply { putString("extra_bundle_key", fdlLink) }
            fragment.arguments = bundle
            return fragment
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
