/*
 * Converts AppRequestResult.AppOfflineLexiconRequestData to and from JSON with Moshi. Its own two
 * values, packages and md5, go straight into the data class constructor. msg, servertime and state
 * are set on the built object afterwards, and each is changed only when its key was present.
 * fromJson reads every key into locals first, so the constructor runs once after the whole object
 * has been consumed. toJson writes the five keys in table order.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppOffLinePackageInfo
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppRequestResult_AppOfflineLexiconRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<AppRequestResult.AppOfflineLexiconRequestData>() {

    private val options = JsonReader.Options.of(
        "packages",
        "md5",
        "msg",
        "servertime",
        "state"
    )

    /**
     * Elements of the packages list are handled by whatever adapter Moshi supplies for
     * AppOffLinePackageInfo.
     */
    private val packagesAdapter: JsonAdapter<List<AppOffLinePackageInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AppOffLinePackageInfo::class.java
            ),
            emptySet(),
            "packages"
        )

    /**
     * Shared by md5, msg and servertime.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "md5")

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.java, emptySet(), "state")

    /**
     * 67 = 21 characters for "GeneratedJsonAdapter(" + 45 for the qualified class name + 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("AppRequestResult.AppOfflineLexiconRequestData")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): AppRequestResult.AppOfflineLexiconRequestData {
        reader.beginObject()

        // packages and md5 need no flag: they are constructor arguments, so an absent key and a
        // JSON null both reach the constructor as null.
        var packages: List<AppOffLinePackageInfo>? = null
        var md5: String? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null

        // Only properties set after construction need to know whether their key appeared; an
        // absent msg or servertime leaves the object's initial value untouched.
        var msg_set = false
        var servertime_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    packages = packagesAdapter.fromJson(reader)
                }

                1 -> {
                    md5 = stringAdapter.fromJson(reader)
                }

                2 -> {
                    msg = stringAdapter.fromJson(reader)
                    msg_set = true
                }

                3 -> {
                    servertime = stringAdapter.fromJson(reader)
                    servertime_set = true
                }

                4 -> {
                    // A null state is rejected by name, so after the loop a null local means the
                    // key was missing.
                    state = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                }
                -1 -> {
                    // Names outside the table come back as -1 and are skipped together with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = AppRequestResult.AppOfflineLexiconRequestData(packages, md5)
        if (msg_set) {
            result.msg = msg
        }
        if (servertime_set) {
            result.servertime = servertime
        }
        // An absent state key leaves null in the local, and the object's own state is kept.
        result.state = state ?: result.state

        return result
    }

    override fun toJson(writer: JsonWriter, data: AppRequestResult.AppOfflineLexiconRequestData?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write a JSON null instead.
        val bean = data ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()

        writer.name("packages")
        packagesAdapter.toJson(writer, bean.packages)

        writer.name("md5")
        stringAdapter.toJson(writer, bean.md5)

        writer.name("msg")
        stringAdapter.toJson(writer, bean.msg)

        writer.name("servertime")
        stringAdapter.toJson(writer, bean.servertime)

        writer.name("state")
        intAdapter.toJson(writer, bean.state)

        writer.endObject()
    }
}
