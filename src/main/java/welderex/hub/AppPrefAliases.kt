package welderex.hub

import android.app.Activity
import android.os.Build
import android.os.VibrationEffect
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import kotlin.reflect.KProperty

// 页面里用到的配置委托、工厂与小工具（多为已有类的另一个名字）

/** 可读写的配置项（同 ObservableState） */
typealias Pref<T> = ObservableState<T>

/** 可读写的配置项（同 ObservableState） */
typealias ObservableDtype<T> = ObservableState<T>

/** 可读写的配置项（同 ObservableState） */
typealias Value<T> = ObservableState<T>

/** 服务端下发的网页配置（如 market_popup），存于键值表 uid "0" / oxford_learnerdict_17204 */
class WebPref(private val key: String, private val defaultValue: String) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String =
        KeyValueStore.queryValue("0", "oxford_learnerdict_17204", key) ?: defaultValue
}

/** 智能问答页的 ViewModel 工厂 */
typealias RobotViewModelFactory = ViewModelFactory

/** 以无参构造创建 ViewModel 的工厂 */
typealias ViewModelFactoryHelper = ViewModelFactory

/** 模块信息的读写（ModuleInfoHolder.ModuleInfoDao） */
typealias ModuleDao = ModuleInfoHolder.ModuleInfoDao

/** 视频信息的日志标签 */
object VideoInfoDao {
    @JvmField
    val tag: String = VideoInfoDao::class.java.simpleName
}

/** 书本/用户产品同步：写操作以此对象加锁，共用日志标签 */
object UserProductSync {
    @JvmField
    val TAG: String = UserProductSync::class.java.simpleName
}

/** 全屏：隐藏状态栏与导航栏 */
object ScreenUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun makeFullscreen(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}

/** 数字判断 */
object NumberTextUtils {
    @JvmStatic
    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }
}

/** 单词页设置项（同 ObservableState 的配置项；可作委托，也可直接写入） */
class WordWebConfigFlag<T>(name: String, defaultValue: T) {
    private val state = ObservableState(name, defaultValue)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = state.getValue(thisRef, property)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = state.setValue(thisRef, property, value)

    companion object {
        @JvmStatic
        fun putValue(key: String, value: Any?) = ObservableState.putValue(key, value ?: "")
    }
}

/** 排序拖动时的短振动 */
object VibrationEffects {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun default(): VibrationEffect = VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE)
}

/** 可读写的配置项（同 ObservableState） */
typealias SharedPrefValue<T> = ObservableState<T>
