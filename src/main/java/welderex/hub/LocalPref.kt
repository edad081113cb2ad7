package welderex.hub

import kotlin.reflect.KProperty

/**
 * 当前用户在本应用下保存的值（KeyValueStore，域 "oxford_learnerdict_17204"），
 * 以文本保存，按 defaultValue 的类型解析；未保存时为 defaultValue。
 */
class LocalPref<T>(val key: String, val defaultValue: T) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val value = KeyValueStore.getCurrentUserValue(DOMAIN, key)
        if (value.isNullOrEmpty()) return defaultValue
        return when (defaultValue) {
            is Boolean -> value.toBoolean()
            is Int -> value.toIntOrNull() ?: defaultValue
            is Long -> value.toLongOrNull() ?: defaultValue
            is Float -> value.toFloatOrNull() ?: defaultValue
            else -> value
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        KeyValueStore.putCurrentUserValue(DOMAIN, key, value?.toString() ?: "")
    }

    private companion object {
        const val DOMAIN = "oxford_learnerdict_17204"
    }
}
