package welderex.hub

/** 可变属性引用（一个接收者）的基类：即 Kotlin 编译器生成属性引用时用的 MutablePropertyReference1 */
typealias ReflectivePropertyBase = kotlin.jvm.internal.MutablePropertyReference1
