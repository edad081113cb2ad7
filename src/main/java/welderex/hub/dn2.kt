package welderex.hub

import com.squareup.moshi.Types
import java.lang.reflect.Type

// 生成的 JsonAdapter 里用到的 Moshi 类型的短名。
// 注意：这些文件里的成员名（moshi.b、reader.t/w/G/I/J/v、writer.t/x/w、f72.a.a、Util.l）
// 须在各自文件里改回 Moshi 的 adapter/beginObject/hasNext/selectName/skipName/skipValue/
// endObject/name/JsonReader.Options.of/Util.unexpectedNull。

typealias dn2 = com.squareup.moshi.Moshi
typealias w62<T> = com.squareup.moshi.JsonAdapter<T>
typealias f72 = com.squareup.moshi.JsonReader
typealias m72 = com.squareup.moshi.JsonWriter

/** 应用 Moshi 注册的唯一工厂：无生成适配器的 Kotlin 类走反射（moshi-kotlin） */
typealias e82 = com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** 参数化类型，如 n64.d(List::class.java, String::class.java) 即 List<String> */
object n64 {
    @JvmStatic
    fun d(rawType: Type, vararg typeArguments: Type): Type = Types.newParameterizedType(rawType, *typeArguments)
}
