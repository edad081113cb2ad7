/*
 * A property delegate that stores values as strings in KeyValueStore under a fixed file and key
 * for the current user. Reads parse the string back by the runtime type of the default value.
 */
package welderex.hub

import kotlin.reflect.KProperty

class PreferenceDelegate4<T>(
    private val key: String,
    private val defaultValue: T,
) {
    private val file = "oxford_learnerdict_17204"

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T {
        val stringValue = KeyValueStore.getCurrentUserValue(file, key)
        // A missing or empty stored string yields the default.
        return if (stringValue.isNullOrEmpty()) {
            defaultValue
        } else {
            // The type of defaultValue picks the parser, so a default of 0L parses Long. An
            // unsupported type throws.
            when (defaultValue) {
                is Long -> stringValue.toLongOrNull()
                is String -> stringValue
                is Int -> stringValue.toIntOrNull()
                is Boolean -> stringValue.toBoolean()
                is Float -> stringValue.toFloatOrNull()
                else -> throw IllegalArgumentException("DBPreferenceApi can't support this type $key!")
            }
        } as T
    }

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T,
    ) {
        // A null value is stored as "", which reads back as the default.
        KeyValueStore.putCurrentUserValue(file, key, (value ?: "").toString())
    }
}
