/*
 * Moshi JSON adapter for NetSearchProductInfo that reads msg, servertime, state and list into
 * locals and builds the result object only after the closing brace. Names are matched by index
 * through options, and unknown names are skipped together with their values. A bit mask records
 * which of msg and servertime appeared, so absent keys leave the object's own defaults in place;
 * state also keeps its default when absent. Serialization throws on a null value and writes msg,
 * servertime and state.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NetSearchProductInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetSearchProductInfo>() {
    /**
     * Option indexes 0 to 3 must match the when branches in fromJson.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of("msg",
            "servertime", "state", "list")

    /**
     * One nullable String adapter serves both msg and servertime; the "msg" argument only names
     * the property in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.javaObjectType,
            emptySet(), "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "state")

    /**
     * Built from a parameterized Map<String, List<WebsiteInfo>> type so that Moshi resolves the
     * nested WebsiteInfo adapter for each list element.
     */
    private val nullableMapOfStringListOfWebsiteInfoAdapter: JsonAdapter<Map<String, List<NetSearchProductInfo.WebsiteInfo>>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, NetSearchProductInfo.WebsiteInfo::class.java)), emptySet(), "list")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("NetSearchProductInfo").append(')')
    }

    override fun fromJson(reader: JsonReader2): NetSearchProductInfo {
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        var list: Map<String, List<NetSearchProductInfo.WebsiteInfo>>? = null
        // Bit 0 marks msg and bit 1 marks servertime as present. For example, {"servertime":"t"}
        // leaves the mask at 2, so only servertime is copied.
        var selectOneStandard = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->{
                    msg = nullableStringAdapter.fromJson(reader)
                    selectOneStandard = selectOneStandard or (1 shl 0)
                }
                1 ->{
                    servertime = nullableStringAdapter.fromJson(reader)
                    selectOneStandard = selectOneStandard or (1 shl 1)
                }
                2 ->{
                    state = intAdapter.fromJson(reader)
                    // A null state aborts parsing with the exception built by Util.unexpectedNull.
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                // list needs no bit because it is always assigned to the result, so an absent key
                // sets it to null.
                3 -> list = nullableMapOfStringListOfWebsiteInfoAdapter.fromJson(reader)
                -1 ->{
                    // Unknown name, skip it.

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = NetSearchProductInfo()
        result.list = list
        if ((selectOneStandard and (1 shl 0)) != 0) {
            result.msg = msg
        }
        if ((selectOneStandard and (1 shl 1)) != 0) {
            result.servertime = servertime
        }
        // An absent state key leaves the local null, so the result keeps the state value it was
        // constructed with.
        result.state = state ?: result.state
        return result
    }

    /**
     * Requires a non-null value. The writer's null handling decides whether null msg or servertime
     * values are emitted.
     */
    override fun toJson(writer: JsonWriter2, value_: NetSearchProductInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
