package welderex.hub

/** 可变属性引用（无接收者）的基类：即 Kotlin 编译器生成属性引用时用的 MutablePropertyReference0 */
typealias MutablePropertyRefBase = kotlin.jvm.internal.MutablePropertyReference0
