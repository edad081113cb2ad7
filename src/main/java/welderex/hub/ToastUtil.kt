package welderex.hub

import android.content.Context
import androidx.fragment.app.Fragment
import com.welderex.framework.api.WelderexAppUiApi

/** 提示文字（统一走应用的 Toast） */
object ToastUtil {
    @JvmStatic
    fun showToast(context: Context?, text: String?) {
        if (context == null || text.isNullOrEmpty()) return
        WelderexAppUiApi.showToast(text)
    }

    /** Fragment 已离开页面时不提示 */
    @JvmStatic
    fun showFragmentToast(fragment: Fragment, text: String?) {
        if (!fragment.isAdded) return
        showToast(fragment.context, text)
    }
}
