package cn.telleto.android.digitize.module.auth.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAuthApi
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActivateCodeTest {

    /** The activation screen, started as the host starts it (its manifest action), with [code] typed and sent. */
    private fun send(code: String): ActivateCodeActivity {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val screen = InputKit.start(ActivateCodeActivity::class.java, Intent("action.Lesson.Activate").setPackage(main.packageName))
        screen.findViewById<EditText>(R.id.et_activate_code_id).setText(code)
        assertTrue(screen.findViewById<View>(R.id.btn_activate_code_commit).run { isShown && height > 0 })
        screen.findViewById<View>(R.id.btn_activate_code_commit).performClick()
        return screen
    }

    /** A code reaches the activation server, which refuses it; the screen shows the refusal and grants nothing. */
    @Test
    fun codeIsSentAndRefused() {
        send("HD7K-2Q9P")
        assertTrue(AppStart.idleUntil { ShadowToast.getTextOfLatestToast() == "Activation code HD7K-2Q9P is not valid" })
        assertFalse(WelderexAppAuthApi.isAuthorize("4404224", false))
    }

    /** An empty code is not sent: the screen shows its own tip. */
    @Test
    fun emptyCodeShowsTheScreensTip() {
        val tip = send("").getString(R.string.trade_license_tip)
        assertTrue(AppStart.idleUntil { ShadowToast.getTextOfLatestToast() == tip })
    }
}
