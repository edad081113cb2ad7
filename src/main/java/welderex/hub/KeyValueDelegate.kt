package welderex.hub

import kotlin.reflect.KProperty

/**
 * 按键读取的配置文本（如购买限制提示 "012"）：服务器下发后存于框架配置（type 0），
 * 未下发时用 defaultValue（通常为内置的字符串资源）。
 */
class KeyValueDelegate<T>(val key: String, val defaultValue: T) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = PreferenceDelegate.read(0, defaultValue, key)
}
