/*
 * Shows a dialog that starts a resource download for one package and shows the download's progress
 * on its start button. Callers pass the description, package name, type and version as arguments,
 * which onCreate reads. initViews wires the buttons, makes this dialog the view model's download
 * listener and registers the view model's receiver for local broadcasts; onDestroyView unregisters
 * it. The progress, failure and completion callbacks act only when the reported package name
 * contains this dialog's packageName, and completion runs onFinished and then dismisses.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.IntentFilter
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.base.LexiconDownloadViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlin.Triple
import welderex.hub.ViewModelFactory

class DialogResourceDownload : BaseDialogFragment(), LexiconDownloadViewModel.DownloadListener {

    var description: String? = null

    /**
     * The view model is scoped to this fragment, so it and its receiver field survive when the
     * view is recreated; this is why registration first checks for an existing receiver.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(LexiconDownloadViewModel::class.java)
    }

    override fun initData() {

    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_resource_download
    }

    override fun initViews() {
        viewModel.listener = this
        getRootView().findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener {
            dismiss()
        }

        // Each tap builds a new DownloadStarter, which launches a coroutine on this dialog.
        getRootView().findViewById<Button>(R.id.tv_start).setOnClickListener {
            DownloadStarter(this@DialogResourceDownload).invoke()
        }

        // Without a description the message view is left unchanged.
        description?.let {
            getRootView().findViewById<TextView>(R.id.tv_message).text = it
        }

        // Listen for lexicon download broadcasts
        val model = viewModel
        val context = context
        WelderexLogApi.error(LexiconDownloadViewModel.TAG, "registerDownloadListener() context:$context")
        // The null check prevents a second registration when the view is rebuilt while the view
        // model still holds a receiver; onDestroyView clears the receiver so the next initViews
        // registers again.
        if (context != null && model.downloadReceiver == null) {
            model.downloadReceiver = model.DownloadReceiver()
            val filter = IntentFilter()
            filter.addAction("cn.dict.android.pro.download_ciku")
            // Because the filter has a data scheme, only intents whose data URI uses the package
            // scheme match the action.
            filter.addDataScheme("package")
            LocalBroadcastManager.getInstance(context).registerReceiver(model.downloadReceiver!!, filter)
        }
    }


    override fun onDownloadStart(packageName: String?) {
    }

    override fun onFailed(packageName: String?, message: String) {
        // Matching is by containment, so a packageName of abc accepts reports for abc and for
        // abc.extra; a null or empty name on either side ignores the event.
        if (!packageName.isNullOrEmpty() && !this.packageName.isNullOrEmpty() && packageName.contains(this.packageName.toString())) {
            WelderexAppUiApi.showToast(message)
            getRootView().findViewById<Button>(R.id.tv_start).setText(getString(R.string.download_now))
        }
    }

    override fun onProgress(progress: Int, packageName: String?) {
        if (!packageName.isNullOrEmpty() && !this.packageName.isNullOrEmpty() && packageName.contains(this.packageName.toString())) {
            // Values above 100 show as 100, so 130 becomes 100; lower values, including negative
            // ones, pass through.
            getRootView().findViewById<Button>(R.id.tv_start)
                    .text = getString(R.string.download_progress_text, if (progress > 100) 100 else progress)
        }

    }

    override fun onComplete(packageName: String?) {
        if (!packageName.isNullOrEmpty() && !this.packageName.isNullOrEmpty() && packageName.contains(this.packageName.toString())) {
            getRootView().findViewById<Button>(R.id.tv_start)
                    .text = getString(R.string.download_progress_text, 0)
            onFinished?.invoke()
            dismiss()
        }
    }

    var packageName: String? = null
    @JvmField var packageType: Int? = null
    var packageVersion: String? = null
    var onFinished: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments replace the fields only when a bundle is present; otherwise values set
        // directly on the fields remain. A missing type key yields 0 from getInt.
        if (arguments != null) {
            description = requireArguments().getString(EXTRA_DESCRIPTION)
            packageName = requireArguments().getString(EXTRA_PACKAGE_NAME)
            packageType = requireArguments().getInt(EXTRA_PACKAGE_TYPE)
            packageVersion = requireArguments().getString(EXTRA_PACKAGE_VER)
        }
        super.onCreate(savedInstanceState)
    }


    override fun onDestroyView() {
        WelderexLogApi.error(TAG, "onDestroyView()")
        val model = viewModel
        val context = context
        WelderexLogApi.error(LexiconDownloadViewModel.TAG, "unregisterDownloadListener() context:$context")
        // The receiver is unregistered and cleared only when a context is available; without one,
        // the view model keeps its receiver.
        if (context != null) {
            if (model.downloadReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(model.downloadReceiver!!)
            }
            model.downloadReceiver = null
        }
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_VALUE = 0
        private val TAG by lazy(TagProvider)
        const val EXTRA_DESCRIPTION = "extra_description"
        const val EXTRA_PACKAGE_NAME = "extra_package_name"
        const val EXTRA_PACKAGE_TYPE = "extra_package_type"
        const val EXTRA_PACKAGE_VER = "extra_package_ver"
    }
}
