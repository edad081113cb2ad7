package welderex.hub

import android.content.Context

/** 应用包名（隐式 action 以它为前缀） */
fun getAppPackageName(context: Context): String = context.packageName
