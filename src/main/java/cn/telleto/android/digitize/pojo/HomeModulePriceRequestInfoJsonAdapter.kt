/*
 * Converts HomeModulePriceRequestInfo to and from JSON with Moshi. The constructor asks the Moshi
 * instance for one delegate adapter per field type and keeps them for reuse. fromJson reads fields
 * into locals in one pass, then builds a new object and copies in only the fields that were
 * present. toJson writes all seven fields in a fixed order, and null values need the nullSafe()
 * wrapper.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeModulePriceRequestInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeModulePriceRequestInfo>() {

    /**
     * The position of each name here is the case number selectName returns in fromJson, so
     * reordering these strings requires renumbering the when branches.
     */
    private val options = JsonReader.Options.of("ctypes", "md5", "purchasable_items",
            "purchase_survey_url", "msg", "servertime", "state")

    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ctypes")

    /**
     * One String adapter serves md5, purchase_survey_url, msg and servertime; the final argument
     * only labels the field in error messages.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "md5")

    private val nullableMapOfStringHomeModulePriceInfoAdapter = moshi.adapter<Map<String, HomeModuleInfo.HomeModulePriceInfo>?>(Types.newParameterizedType(Map::class.java, String::class.java, HomeModuleInfo.HomeModulePriceInfo::class.java), emptySet(), "purchasable_items")

    /**
     * state is a non-nullable Int, so fromJson turns a null result from this adapter into an
     * error.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "state")

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("HomeModulePriceRequestInfo").append(')')
        }
    }

    /**
     * A name outside options is skipped, and a name that repeats overwrites the earlier value
     * because the loop just assigns again.
     */
    override fun fromJson(reader: JsonReader): HomeModulePriceRequestInfo {
        var ctypes: List<String>? = null
        var md5: String? = null
        var purchasable_items: Map<String, HomeModuleInfo.HomeModulePriceInfo>? = null
        var purchase_survey_url: String? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null

        // These flags separate a key that is absent from a key given as null: an absent field
        // keeps whatever value the new object starts with, while an explicit null overwrites it.
        var ctypes_set = false
        var md5_set = false
        var purchasable_items_set = false
        var purchase_survey_url_set = false
        var msg_set = false
        var servertime_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ctypes = nullableListOfStringAdapter.fromJson(reader)
                    ctypes_set = true
                }
                1 -> {
                    md5 = nullableStringAdapter.fromJson(reader)
                    md5_set = true
                }
                2 -> {
                    purchasable_items = nullableMapOfStringHomeModulePriceInfoAdapter.fromJson(reader)
                    purchasable_items_set = true
                }
                3 -> {
                    purchase_survey_url = nullableStringAdapter.fromJson(reader)
                    purchase_survey_url_set = true
                }
                4 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msg_set = true
                }
                5 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertime_set = true
                }
                // A JSON null for state raises the JsonDataException built by Util.unexpectedNull
                // instead of leaving state unset.
                6 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
            }
        }
        reader.endObject()

        // The object comes from its no-argument constructor and is filled afterwards, so every
        // field it receives has to be a mutable property.
        return HomeModulePriceRequestInfo().apply {
            if (ctypes_set) {
                this.ctypes = ctypes
            }
            if (md5_set) {
                this.md5 = md5
            }
            if (purchasable_items_set) {
                this.purchasable_items = purchasable_items
            }
            if (purchase_survey_url_set) {
                this.purchase_survey_url = purchase_survey_url
            }
            if (msg_set) {
                this.msg = msg
            }
            if (servertime_set) {
                this.servertime = servertime
            }
            // state needs no flag, because a non-null local already shows that the key was read;
            // without the key the object keeps its starting state.
            state?.let { this.state = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: HomeModulePriceRequestInfo?) {
        // Writing a null object is refused here rather than written as JSON null.
        if (value == null) throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every field is passed to the writer, nulls included; whether a null field appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("ctypes")
        nullableListOfStringAdapter.toJson(writer, value.ctypes)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value.md5)
        writer.name("purchasable_items")
        nullableMapOfStringHomeModulePriceInfoAdapter.toJson(writer, value.purchasable_items)
        writer.name("purchase_survey_url")
        nullableStringAdapter.toJson(writer, value.purchase_survey_url)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.endObject()
    }
}
