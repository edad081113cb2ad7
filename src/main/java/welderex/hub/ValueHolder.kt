/*
 * A mutable, nullable box for one value, exposed as a plain Java field.
 */
package welderex.hub

class ValueHolder<T> {
    @JvmField var value: T? = null
}
