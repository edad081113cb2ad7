package welderex.hub

import android.content.Context

/** 读取应用内置的字符串资源 */
object AppStrings {
    @JvmStatic
    fun getString(context: Context, resId: Int): String = context.getString(resId)
}

/** 读取应用内置的字符串资源，同 AppStrings.getString */
fun getAppString(context: Context, resId: Int): String = AppStrings.getString(context, resId)
