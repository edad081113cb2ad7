/*
 * Property delegate that keeps each value as a string in KeyValueStorage under STORE_ID and parses
 * it back by the runtime type of defaultValue. The getter has no backing field, so every read goes
 * to storage. Writes go through putValue.
 */
package welderex.hub

import kotlin.reflect.KProperty

class PreferenceDelegate6<T : Any?>(val key: String, val defaultValue: T) {

  private val value: T
    get() {
      var value: T = defaultValue
      val v = KeyValueStorage.get(STORE_ID, key)
      // Missing or empty text yields the default, so a written null (saved as "") reads back as
      // the default.
      if (v.isNullOrEmpty()) {
        return value
      }
      when (defaultValue) {
        is Int -> {
          // A parse failure, such as "abc" for an Int, returns null rather than the default.
          @Suppress("UNCHECKED_CAST")
          return v.toIntOrNull() as T
        }
        is String -> {
          @Suppress("UNCHECKED_CAST")
          return v as T
        }
        is Long -> {
          @Suppress("UNCHECKED_CAST")
          return v.toLongOrNull() as T
        }
        is Boolean -> {
          @Suppress("UNCHECKED_CAST")
          return v.toBoolean() as T
        }
        is Float -> {
          @Suppress("UNCHECKED_CAST")
          return v.toFloatOrNull() as T
        }
        else -> {
          throw IllegalArgumentException("DBPreferenceApi can't support this type $key!")
        }
      }
    }

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = putValue(value, key)

  companion object {
    /** Storage id that all values of this delegate are read from and written to. */
    const val STORE_ID = 5

    fun putValue(value: Any?, key: String) {
      KeyValueStorage.put(STORE_ID, key, value?.toString() ?: "")
    }
  }
}
