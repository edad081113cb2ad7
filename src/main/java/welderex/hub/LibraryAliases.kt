// 库类的别名：代码里用的这些名字就是 Kotlin 标准库 / zxing 的类
package welderex.hub

typealias IntRef = kotlin.jvm.internal.Ref.IntRef
typealias ObjectRef<T> = kotlin.jvm.internal.Ref.ObjectRef<T>
typealias ZeroArgFunction<R> = () -> R
typealias MultiFormatWriter = com.google.zxing.MultiFormatWriter

/** 空注解集合，传给 Moshi.adapter 的 annotations 参数 */
@JvmField
val EmptySet: Set<Nothing> = emptySet()

/** 字节与字符串互转用的字符集（UTF-8） */
object Charsets2 {
    @JvmField
    val charset: java.nio.charset.Charset = Charsets.UTF_8

    @JvmField
    val DEFAULT: java.nio.charset.Charset = Charsets.UTF_8
}
