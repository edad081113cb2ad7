package welderex.hub

import kotlin.reflect.KProperty

/**
 * 框架配置项委托：table_framework_kv_0000 中 type/key 对应的值，按 defaultValue 的类型解析，
 * 未存过或为空时得 defaultValue。不给 type 时为 0（框架配置）。
 */
class ConfigDelegate<T>(val type: Int, val key: String, val defaultValue: T) {

    constructor(key: String, defaultValue: T) : this(0, key, defaultValue)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = PreferenceDelegate.read(type, defaultValue, key)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = PreferenceDelegate.write(type, value, key)
}
