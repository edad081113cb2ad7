package welderex.hub

/** 同 ValueHolder */
typealias ValueHolder3<T> = ValueHolder<T>
