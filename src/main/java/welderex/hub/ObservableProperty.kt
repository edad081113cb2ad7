/*
 * Property delegate that stores a value and lets subclasses veto writes or react to them. setValue
 * first asks beforeChange. If that returns false, the stored value stays and afterChange is not
 * called. Otherwise the value is replaced and afterChange gets both the old and new values.
 */
package welderex.hub

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(private var value: V) :
    ReadWriteDelegate<Any?, V> {
    public override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}
    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val currentValue: V = this.value
        if (!beforeChange(property, currentValue, value)) {
            return
        }
        this.value = value
        afterChange(property, currentValue, value)
    }
}
