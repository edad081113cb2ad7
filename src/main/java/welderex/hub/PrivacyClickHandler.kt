package welderex.hub

import android.content.Intent
import android.view.View
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.account.ui.WelderexSignUpActivity

/**
 * 登录页的点击处理，kind 选分支。4 = 标题栏右侧“注册”（邮箱账号模式）：打开注册页。
 */
class PrivacyClickHandler(private val activity: WelderexSignOnActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> activity.startActivity(Intent(activity, WelderexSignUpActivity::class.java))
        }
    }
}
