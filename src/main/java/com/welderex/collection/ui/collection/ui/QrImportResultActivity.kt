/*
 * Shows a Compose navigation screen backed by SearchController, and its close callback finishes
 * the activity. During data init, the QR text, fid and type from the launching intent are passed
 * to QrCodeProcessCoroutine, which runs on the IO dispatcher in the view model's scope.
 */
package com.welderex.collection.ui.collection.ui

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope

import cn.welderex.lib.welderex_lib_common_base.activity.BaseComposeActivity

import welderex.hub.QrCodeProcessCoroutine
import welderex.hub.QrImportNavigation
import welderex.hub.SearchController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QrImportResultActivity : BaseComposeActivity() {
    val viewModel by viewModels<SearchController>()
    @Composable
    override fun setComposeContent() {
        QrImportNavigation(
            viewModel = viewModel
        ) {
            finish()
        }
    }

    override fun initView() {
    }

    override fun initData4() {
        val qrcode = intent.getStringExtra("extra_qrcode")
        val fid = intent.getIntExtra("extra_fid",0)
        // Missing extras default to fid 0 and type 1; qrcode stays null when absent.
        val type = intent.getIntExtra("extra_type", 1)

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            QrCodeProcessCoroutine(viewModel,type,fid,qrcode)
        }
    }
}
