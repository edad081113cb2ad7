/*
 * Re-declares ReadWriteProperty's operators, so implementations serve as property delegates
 * holding a V for an owner T.
 */
package welderex.hub

import kotlin.reflect.KProperty

interface ReadWriteDelegate<T, V> : kotlin.properties.ReadWriteProperty<T, V> {
    override operator fun getValue(thisRef: T, property: KProperty<*>): V
    override operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
