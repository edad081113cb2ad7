/*
 * A property delegate that stores one value per key as text in KeyValueStore, under a fixed store
 * name with "0" as the first argument. Reads parse the stored text by the default value's runtime
 * type. Writes store value.toString(), or an empty string for null. Setter writes to the same
 * store without a delegate instance.
 */
package welderex.hub

import kotlin.reflect.KProperty

class PreferenceDelegate3<T> constructor(name: String, defaultVal: T?) {
	private val storeName: String = "oxford_learnerdict_17204"
	private val key: String = name
	private val defaultValue: T? = defaultVal

	object Setter {
		fun putValue(key: String, value: String?) {
			val newValue = value?.toString().orEmpty()
			KeyValueStore.replaceValue("0", "oxford_learnerdict_17204", key, newValue)
		}
	}

	@Suppress("UNCHECKED_CAST")
	operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
		val current = KeyValueStore.queryValue("0", storeName, key)
		var result: Any? = defaultValue
		if (!current.isNullOrEmpty()) {
			// The type comes from defaultValue, so a null default falls to else and throws
			// whenever a stored value exists. Unparsable numbers give null, not the default: "abc"
			// with an Int default returns null.
			result = when (defaultValue) {
				is Long -> current.toLongOrNull()
				is String -> current
				is Int -> current.toIntOrNull()
				is Boolean -> current.toBoolean()
				is Float -> current.toFloatOrNull()
				else -> throw IllegalArgumentException("DBPreferenceApi can't support this type $key!")
			}
		}
		return result as T
	}

	operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
		val newValue = value?.toString().orEmpty()
		KeyValueStore.replaceValue("0", storeName, key, newValue)
	}
}
