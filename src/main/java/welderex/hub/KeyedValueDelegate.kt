package welderex.hub

import kotlin.reflect.KProperty

/**
 * 可读写的框架配置项（type 0），如各词书的设置 json；未存过时为 defaultValue。
 */
class KeyedValueDelegate<T>(val key: String, val defaultValue: T) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = PreferenceDelegate.read(0, defaultValue, key)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = PreferenceDelegate.write(0, value, key)
}
