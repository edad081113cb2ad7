package welderex.hub

import android.content.Context
import androidx.fragment.app.Fragment
import com.welderex.framework.api.WelderexAppUiApi

/**
 * Both overloads ignore the receiver and pass text, even null, straight to WelderexAppUiApi.
 */
fun Context.showToast(text: String?) {
    WelderexAppUiApi.showToast(text)
}

fun Fragment.showToast(text: String?) {
    WelderexAppUiApi.showToast(text)
}
