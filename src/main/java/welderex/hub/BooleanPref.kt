package welderex.hub

import kotlin.reflect.KProperty

/** 应用共享偏好（"oxford_learnerdict"）里按名字存的一项，读写同 ObservableState */
class BooleanPref<T>(key: String, default: T) {
    private val state = ObservableState(key, default)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = state.getValue(thisRef, property)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = state.setValue(thisRef, property, value)

    companion object {
        @JvmStatic
        fun put(key: String, value: Any?) = ObservableState.putValue(key, value ?: "")
    }
}
