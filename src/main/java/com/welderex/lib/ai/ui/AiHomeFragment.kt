/*
 * Shows the AI reading home screen in Compose. When the view is first shown, it starts the shared
 * view model's data load on a background dispatcher. It then renders AIReadingUI with three click
 * handlers. Each handler opens AiDetailEditActivity, and the camera and history handlers also add
 * an extra_auto_page value. On the "zhy" channel, a logged-out user is sent to
 * WelderexSignOnActivity instead.
 */
package com.welderex.lib.ai.ui

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.ai.base.BaseComposeFragment
import welderex.hub.AIReadingUI
import welderex.hub.AiHomeViewModel
import welderex.hub.loadData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AiHomeFragment : BaseComposeFragment() {
    /**
     * This view model is scoped to the host activity, so it outlives this fragment's view and is
     * shared with any other fragment of the same activity that requests it.
     */
    private val viewModel: AiHomeViewModel by activityViewModels()

    override fun onFirstViewShown() {
        // The load runs in the view model's scope, so leaving this fragment does not cancel it; it
        // stops only when the view model is cleared. Dispatchers.IO keeps it off the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadData()
        }
    }

    @Composable
    override fun setComposeContent() {
        AIReadingUI(
            viewModel = viewModel,
            onDetailClick = {
                if(
                    WelderexAppEnvApi.channel == "zhy"
                ) {
                    // The sign-on intent carries no extras, so after signing in the user must tap
                    // again to reach the detail screen.
                    if (!WelderexAppAccountApi.isLogin()) {
                        val intent = Intent(
                            context, WelderexSignOnActivity::class.java
                        )
                        startActivity(intent)
                    } else {
                        val intent = Intent(
                            context, AiDetailEditActivity::class.java
                        )
                        startActivity(intent)
                    }
                } else {
                    // Channels other than "zhy" skip the login check and always open the detail
                    // screen.
                    val intent = Intent(context, AiDetailEditActivity::class.java)
                    startActivity(intent)
                }
            },
            onCameraClick = {
                if(
                    WelderexAppEnvApi.channel == "zhy"
                ) {
                    if (!WelderexAppAccountApi.isLogin()) {
                        val intent = Intent(
                            context, WelderexSignOnActivity::class.java
                        )
                        startActivity(intent)
                    } else {
                        // The only difference from the detail click is this extra, with "camera"
                        // here and "history" in the history handler.
                        val intent = Intent(context, AiDetailEditActivity::class.java).apply {
                            putExtra("extra_auto_page", "camera")
                        }
                        startActivity(intent)
                    }
                } else {
                    val intent = Intent(context, AiDetailEditActivity::class.java).apply {
                        putExtra("extra_auto_page", "camera")
                    }
                    startActivity(intent)
                }
            },
            onHistoryClick = {
                if(
                    WelderexAppEnvApi.channel == "zhy"
                ) {
                    if (!WelderexAppAccountApi.isLogin()) {
                        val intent = Intent(
                            context, WelderexSignOnActivity::class.java
                        )
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, AiDetailEditActivity::class.java).apply {
                            putExtra("extra_auto_page", "history")
                        }
                        startActivity(intent)
                    }
                } else {
                    val intent = Intent(context, AiDetailEditActivity::class.java).apply {
                        putExtra("extra_auto_page", "history")
                    }
                    startActivity(intent)
                }
            }
        )
    }

    /**
     * Both hooks are left empty because all setup happens in onFirstViewShown and
     * setComposeContent.
     */
    override fun initializeFragment() {
    }

    override fun onLayoutReady() {
    }
}
