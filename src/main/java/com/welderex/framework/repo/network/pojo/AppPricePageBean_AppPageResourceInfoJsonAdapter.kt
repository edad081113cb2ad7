/*
 * Reads and writes AppPricePageBean.AppPageResourceInfo, the value type of AppPricePageBean's two
 * feedback maps, as a JSON object with Moshi. fromJson scans the object once and matches each key
 * against a nine-name table. It keeps each value in a local with a presence flag, then builds a
 * default AppPageResourceInfo and assigns only the properties whose keys appeared. The seven
 * string properties go through one string adapter, and the two list properties, images and others,
 * go through one list adapter. toJson emits the nine properties in the same order as the name
 * table, and no property here is rejected for being null.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class AppPricePageBean_AppPageResourceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppPricePageBean.AppPageResourceInfo>() {
    /**
     * The branch numbers in fromJson are positions in this table: data is 0 and url_prefix is 8,
     * so any change here must be mirrored in those branches.
     */
    private val jvmField_options = JsonReader.Options.of("data", "dtypeId", "html", "images", "key", "md5", "others", "rules", "url_prefix")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "data")

    /**
     * MutableList and List resolve to the same Java List type here; this one adapter is shared by
     * images and others.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "images")

    /**
     * 58 is the exact length of the result: "GeneratedJsonAdapter(" has 21 characters, the
     * qualified class name 36 and the closing parenthesis one.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("AppPricePageBean.AppPageResourceInfo").append(')')
    }

    override fun fromJson(jvmField_reader: JsonReader): AppPricePageBean.AppPageResourceInfo {
        jvmField_reader.beginObject()
        var jvmField_data: String? = null
        var jvmField_dtypeId: String? = null
        var jvmField_html: String? = null
        var jvmField_images: List<String>? = null
        var jvmField_key: String? = null
        var jvmField_md5: String? = null
        var jvmField_others: List<String>? = null
        var jvmField_rules: String? = null
        var jvmField_url_prefix: String? = null
        // Each flag records that its key was seen, even with a JSON null value. An explicit null
        // therefore clears the property, while a missing key leaves the object's default in place.
        var jvmField_data_set = false

        var jvmField_dtypeId_set = false
        var jvmField_html_set = false
        var jvmField_images_set = false
        var jvmField_key_set = false
        var jvmField_md5_set = false
        var jvmField_others_set = false
        var jvmField_rules_set = false
        var jvmField_url_prefix_set = false

        // hasNext turns false at the closing brace, which endObject then consumes; a key that
        // repeats simply overwrites its local, so the last value wins.
        while (jvmField_reader.hasNext()) {
            when (jvmField_reader.selectName(jvmField_options)) {
                0 -> {
                    jvmField_data = stringAdapter.fromJson(jvmField_reader)
                    jvmField_data_set = true
                }

                1 -> {
                    jvmField_dtypeId = stringAdapter.fromJson(jvmField_reader)
                    jvmField_dtypeId_set = true
                }

                2 -> {
                    jvmField_html = stringAdapter.fromJson(jvmField_reader)
                    jvmField_html_set = true
                }

                3 -> {
                    jvmField_images = listOfStringAdapter.fromJson(jvmField_reader)
                    jvmField_images_set = true
                }

                4 -> {
                    jvmField_key = stringAdapter.fromJson(jvmField_reader)
                    jvmField_key_set = true
                }

                5 -> {
                    jvmField_md5 = stringAdapter.fromJson(jvmField_reader)
                    jvmField_md5_set = true
                }

                6 -> {
                    jvmField_others = listOfStringAdapter.fromJson(jvmField_reader)
                    jvmField_others_set = true
                }

                7 -> {
                    jvmField_rules = stringAdapter.fromJson(jvmField_reader)
                    jvmField_rules_set = true
                }

                8 -> {
                    jvmField_url_prefix = stringAdapter.fromJson(jvmField_reader)
                    jvmField_url_prefix_set = true
                }

                -1 -> {
                    // An unrecognised key yields -1; skipping both the name and its value, however
                    // deeply nested, keeps the reader aligned on the next key.
                    jvmField_reader.skipName()
                    jvmField_reader.skipValue()
                }
            }
        }
        jvmField_reader.endObject()
        // Values are assigned after construction rather than passed in, which needs the
        // no-argument constructor and writable properties of AppPageResourceInfo.
        val appPageResourceInfo = AppPricePageBean.AppPageResourceInfo()
        if (jvmField_data_set) {
            appPageResourceInfo.data = jvmField_data
        }
        if (jvmField_dtypeId_set) {
            appPageResourceInfo.dtypeId = jvmField_dtypeId
        }
        if (jvmField_html_set) {
            appPageResourceInfo.html = jvmField_html
        }
        if (jvmField_images_set) {
            appPageResourceInfo.images = jvmField_images
        }
        if (jvmField_key_set) {
            appPageResourceInfo.key = jvmField_key
        }
        if (jvmField_md5_set) {
            appPageResourceInfo.md5 = jvmField_md5
        }
        if (jvmField_others_set) {
            appPageResourceInfo.others = jvmField_others
        }
        if (jvmField_rules_set) {
            appPageResourceInfo.rules = jvmField_rules
        }
        if (jvmField_url_prefix_set) {
            appPageResourceInfo.url_prefix = jvmField_url_prefix
        }
        return appPageResourceInfo
    }

    override fun toJson(jvmField_writer: JsonWriter, jvmField_value_: AppPricePageBean.AppPageResourceInfo?) {
        // Writing null is refused here; a nullable slot needs the adapter wrapped with nullSafe().
        if (jvmField_value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the name table, and each key is written whether or not
        // it was present when the object was read.
        jvmField_writer.beginObject()
        jvmField_writer.name("data")
        stringAdapter.toJson(jvmField_writer, jvmField_value_.data)
        jvmField_writer.name("dtypeId")
        stringAdapter.toJson(jvmField_writer, jvmField_value_.dtypeId)
        jvmField_writer.name("html")
        stringAdapter.toJson(jvmField_writer, jvmField_value_.html)
        jvmField_writer.name("images")
        listOfStringAdapter.toJson(jvmField_writer, jvmField_value_.images)
        jvmField_writer.name("key")
        stringAdapter.toJson(jvmField_writer, jvmField_value_.key)
        jvmField_writer.name("md5")
        stringAdapter.toJson(jvmField_writer, jvmField_value_.md5)
        jvmField_writer.name("others")
        listOfStringAdapter.toJson(jvmField_writer, jvmField_value_.others)
        jvmField_writer.name("rules")
        stringAdapter.toJson(jvmField_writer, jvmField_value_.rules)
        jvmField_writer.name("url_prefix")
        stringAdapter.toJson(jvmField_writer, jvmField_value_.url_prefix)
        jvmField_writer.endObject()
    }
}
