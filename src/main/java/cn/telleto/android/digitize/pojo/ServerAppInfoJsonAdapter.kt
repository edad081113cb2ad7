/*
 * Converts between a JSON object and a ServerAppInfo using Moshi's streaming reader and writer.
 * The constructor fetches one delegate adapter per value type from the given Moshi instance, and
 * both fromJson and toJson pass each key's value through the matching delegate. Reading matches
 * key names against the options table by index and stages values in locals. It then copies them
 * onto a newly constructed ServerAppInfo, so absent keys keep that object's own defaults. Writing
 * emits all 37 keys in the same order as the options table. The fields hold only delegates and
 * per-call data lives in locals, so one instance can serve repeated calls.
 */
package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter

/**
 * 用于序列化 的JsonAdapter
 */
class ServerAppInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ServerAppInfo>() {
    /**
     * Key names in the exact order of the when branches in fromJson: selectName returns a name's
     * position in this list, so index 0 is ac and index 36 is ystikuzhanUrl. Inserting or
     * reordering a name shifts every later index, and the branches must be renumbered to match.
     * Options pre-encodes the names once so the reader can match them directly against the input.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of(
        "ac",
        "aimall",
        "aimallbanner",
        "authgoods_id",
        "bsdhtz",
        "ccjgyzc",
        "dict_ver",
        "durl",
        "enable_en",
        "fulu_url",
        "fulu_url_prefix",
        "homepage_update_ttl",
        "jycs",
        "jyctz",
        "log_mask",
        "maintain",
        "market_popup",
        "market_score",
        "maxAuthts",
        "negativeText",
        "noauthgoods_id",
        "positiveText",
        "questionnaire",
        "res_packages",
        "servertime",
        "share_info",
        "sugg_modified_at",
        "sv",
        "svmd5",
        "tftikuzhanUrl",
        "tikuzhancover",
        "update_title",
        "version",
        "vlimit",
        "xxtg",
        "xxtg_details",
        "ystikuzhanUrl"
    )

    /**
     * Delegate for the ac key only; Moshi's collection adapter is null-safe, so a JSON null gives
     * a null list rather than an error.
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), setOf(), "ac"
    )

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, so this delegate does not
     * tolerate null. It serves the seven boolean keys aimall, bsdhtz, ccjgyzc, enable_en, jycs,
     * jyctz and xxtg, and an explicit JSON null for any of them ends the parse with an exception.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "aimall")

    /**
     * Reused for all 21 plain string keys; a JSON null becomes a null String instead of failing,
     * unlike the boolean delegate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "aimallbanner")

    /**
     * javaObjectType selects the boxed java.lang.Long, whose Moshi adapter accepts null. It is
     * shared by homepage_update_ttl and maxAuthts.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, setOf(), "homepage_update_ttl"
    )

    /**
     * Each nested-object and list delegate is looked up once here and reused on every call; how
     * the inner fields are read is decided by the element types' own adapters.
     */
    private val nullableServerMaintainInfoAdapter: JsonAdapter<ServerMaintainInfo?> = moshi.adapter(
        ServerMaintainInfo::class.java, setOf(), "maintain"
    )

    /**
     * Used only for market_popup; each array element is read by the adapter Moshi supplies for
     * MarketPopUpInfo.
     */
    private val nullableListOfMarketPopUpInfoAdapter = moshi.adapter<List<MarketPopUpInfo>?>(
        Types.newParameterizedType(
            List::class.java,
            MarketPopUpInfo::class.java
        ), setOf(), "market_popup"
    )

    private val nullableMarketScoreInfoAdapter: JsonAdapter<MarketScoreInfo?> = moshi.adapter(
        MarketScoreInfo::class.java,
        setOf(), "market_score"
    )

    /**
     * Used only for res_packages; a JSON null yields a null list, and an empty array yields an
     * empty list.
     */
    private val nullableListOfOffLinePackageInfoAdapter =
        moshi.adapter<List<OffLinePackageInfo>?>(
            Types.newParameterizedType(
                List::class.java,
                OffLinePackageInfo::class.java
            ), setOf(), "res_packages"
        )

    private val nullableLearningShareInfoAdapter: JsonAdapter<LearningShareInfo?> = moshi.adapter(
        LearningShareInfo::class.java,
        setOf(), "share_info"
    )

    /**
     * Used only for xxtg_details. The xxtg flag and xxtg_details are read independently, and
     * neither one requires the other.
     */
    private val nullableAppSpreadingInfoAdapter: JsonAdapter<AppSpreadingInfo?> = moshi.adapter(
        AppSpreadingInfo::class.java,
        setOf(), "xxtg_details"
    )

    /**
     * Capacity 35 is exactly the length of the result: 21 characters for "GeneratedJsonAdapter(",
     * 13 for "ServerAppInfo" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("ServerAppInfo").append(")")
        }

    /**
     * Expects the reader to be positioned at the start of an object and consumes that whole
     * object, including its closing brace. It throws if a boolean key holds null or a value's
     * token type does not suit its delegate.
     */
    override fun fromJson(reader: JsonReader): ServerAppInfo {
        // Values wait here until the whole object has been read. If a key appears twice, the later
        // value overwrites the earlier one.
        var ac: List<String>? = null
        var aimall: Boolean? = null
        var aimallbanner: String? = null
        var authgoods_id: String? = null
        var bsdhtz: Boolean? = null
        var ccjgyzc: Boolean? = null
        var dict_ver: String? = null
        var durl: String? = null
        var enable_en: Boolean? = null
        var fulu_url: String? = null
        var fulu_url_prefix: String? = null
        var homepage_update_ttl: Long? = null
        var jycs: Boolean? = null
        var jyctz: Boolean? = null
        var log_mask: String? = null
        var maintain: ServerMaintainInfo? = null
        var market_popup: List<MarketPopUpInfo>? = null
        var market_score: MarketScoreInfo? = null
        var maxAuthts: Long? = null
        var negativeText: String? = null
        var noauthgoods_id: String? = null
        var positiveText: String? = null
        var questionnaire: String? = null
        var res_packages: List<OffLinePackageInfo>? = null
        var servertime: String? = null
        var share_info: LearningShareInfo? = null
        var sugg_modified_at: String? = null
        var sv: String? = null
        var svmd5: String? = null
        var tftikuzhanUrl: String? = null
        var tikuzhancover: String? = null
        var update_title: String? = null
        var version: String? = null
        var vlimit: String? = null
        var xxtg: Boolean? = null
        var xxtg_details: AppSpreadingInfo? = null
        var ystikuzhanUrl: String? = null

        // Presence flags for every nullable key tell an explicit JSON null apart from a missing
        // key. For example, "durl": null sets durl to null and durlSet to true, so the result's
        // durl is cleared; with no durl key the flag stays false and the default survives.
        // Booleans need no flag, because their local can only stay null when the key was absent.
        var acSet = false
        var aimallbannerSet = false
        var authgoods_idSet = false
        var dict_verSet = false
        var durlSet = false
        var fulu_urlSet = false
        var fulu_url_prefixSet = false
        var homepage_update_ttlSet = false
        var log_maskSet = false
        var maintainSet = false
        var market_popupSet = false
        var market_scoreSet = false
        var maxAuthtsSet = false
        var negativeTextSet = false
        var noauthgoods_idSet = false
        var positiveTextSet = false
        var questionnaireSet = false
        var res_packagesSet = false
        var servertimeSet = false
        var share_infoSet = false
        var sugg_modified_atSet = false
        var svSet = false
        var svmd5Set = false
        var tftikuzhanUrlSet = false
        var tikuzhancoverSet = false
        var update_titleSet = false
        var versionSet = false
        var vlimitSet = false
        var xxtg_detailsSet = false
        var ystikuzhanUrlSet = false

        // beginObject throws unless the next token opens an object, so a top-level array, string
        // or null is rejected before any key is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options. When the name is not listed it
            // returns -1 without consuming the name, which is why the fallback branch calls
            // skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    ac = nullableListOfStringAdapter.fromJson(reader)
                    acSet = true
                }

                // Boolean keys must hold a value: a null result raises Moshi's unexpected-null
                // error, which names both the property and the JSON key, here both aimall.
                1 -> aimall = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("aimall", "aimall", reader)

                2 -> {
                    aimallbanner = nullableStringAdapter.fromJson(reader)
                    aimallbannerSet = true
                }

                3 -> {
                    authgoods_id = nullableStringAdapter.fromJson(reader)
                    authgoods_idSet = true
                }

                4 -> bsdhtz = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bsdhtz", "bsdhtz", reader)

                5 -> ccjgyzc = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ccjgyzc", "ccjgyzc", reader)

                6 -> {
                    dict_ver = nullableStringAdapter.fromJson(reader)
                    dict_verSet = true
                }

                7 -> {
                    durl = nullableStringAdapter.fromJson(reader)
                    durlSet = true
                }

                8 -> enable_en = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enable_en", "enable_en", reader)

                9 -> {
                    fulu_url = nullableStringAdapter.fromJson(reader)
                    fulu_urlSet = true
                }

                10 -> {
                    fulu_url_prefix = nullableStringAdapter.fromJson(reader)
                    fulu_url_prefixSet = true
                }

                11 -> {
                    // A JSON number fills homepage_update_ttl; an explicit null stores null, and
                    // the flag still records the key as seen, so the default is overwritten with
                    // null.
                    homepage_update_ttl = nullableLongAdapter.fromJson(reader)
                    homepage_update_ttlSet = true
                }

                12 -> jycs = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jycs", "jycs", reader)

                13 -> jyctz = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jyctz", "jyctz", reader)

                14 -> {
                    log_mask = nullableStringAdapter.fromJson(reader)
                    log_maskSet = true
                }

                15 -> {
                    maintain = nullableServerMaintainInfoAdapter.fromJson(reader)
                    maintainSet = true
                }

                16 -> {
                    market_popup = nullableListOfMarketPopUpInfoAdapter.fromJson(reader)
                    market_popupSet = true
                }

                17 -> {
                    market_score = nullableMarketScoreInfoAdapter.fromJson(reader)
                    market_scoreSet = true
                }

                18 -> {
                    maxAuthts = nullableLongAdapter.fromJson(reader)
                    maxAuthtsSet = true
                }

                19 -> {
                    negativeText = nullableStringAdapter.fromJson(reader)
                    negativeTextSet = true
                }


                // String keys from here on follow one pattern: read with the shared nullable
                // delegate, then mark the key as present so that even a null value is copied onto
                // the result.
                20 -> {
                    noauthgoods_id = nullableStringAdapter.fromJson(reader)
                    noauthgoods_idSet = true
                }

                21 -> {
                    positiveText = nullableStringAdapter.fromJson(reader)
                    positiveTextSet = true
                }

                22 -> {
                    questionnaire = nullableStringAdapter.fromJson(reader)
                    questionnaireSet = true
                }

                23 -> {
                    res_packages = nullableListOfOffLinePackageInfoAdapter.fromJson(reader)
                    res_packagesSet = true
                }

                24 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }
                25 -> {
                    share_info = nullableLearningShareInfoAdapter.fromJson(reader)
                    share_infoSet = true
                }
                26 -> {
                    sugg_modified_at = nullableStringAdapter.fromJson(reader)
                    sugg_modified_atSet = true
                }
                27 -> {
                    sv = nullableStringAdapter.fromJson(reader)
                    svSet = true
                }

                28 -> {
                    svmd5 = nullableStringAdapter.fromJson(reader)
                    svmd5Set = true
                }
                29 -> {
                    tftikuzhanUrl = nullableStringAdapter.fromJson(reader)
                    tftikuzhanUrlSet = true
                }
                30 -> {
                    tikuzhancover = nullableStringAdapter.fromJson(reader)
                    tikuzhancoverSet = true
                }
                31 -> {
                    update_title = nullableStringAdapter.fromJson(reader)
                    update_titleSet = true
                }
                32 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    versionSet = true
                }
                33 -> {
                    vlimit = nullableStringAdapter.fromJson(reader)
                    vlimitSet = true
                }
                // xxtg follows the same required-boolean rule as aimall, so a null here fails the
                // whole parse no matter what else the object contains.
                34 -> xxtg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "xxtg", "xxtg", reader
                )
                35 -> {
                    xxtg_details = nullableAppSpreadingInfoAdapter.fromJson(reader)
                    xxtg_detailsSet = true
                }

                36 -> {
                    ystikuzhanUrl = nullableStringAdapter.fromJson(reader)
                    ystikuzhanUrlSet = true
                }
                // unknown key: skip its name and value
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        // Consumes the closing brace and leaves the reader just past this object, for any caller
        // that goes on reading.
        reader.endObject()

        // The result starts from ServerAppInfo's no-argument construction, so any property whose
        // key was absent keeps whatever value that construction assigns.
        return ServerAppInfo().apply {
            if (acSet) this.ac = ac
            // For booleans the Elvis fallback does the job of a presence flag: aimall is null only
            // if the key never appeared, and in that case the existing value is written back
            // unchanged.
            this.aimall = aimall ?: this.aimall
            if (aimallbannerSet) this.aimallbanner = aimallbanner
            if (authgoods_idSet) this.authgoods_id = authgoods_id
            this.bsdhtz = bsdhtz ?: this.bsdhtz
            this.ccjgyzc = ccjgyzc ?: this.ccjgyzc
            if (dict_verSet) this.dict_ver = dict_ver
            if (durlSet) this.durl = durl
            this.enable_en = enable_en ?: this.enable_en
            if (fulu_urlSet) this.fulu_url = fulu_url
            if (fulu_url_prefixSet) this.fulu_url_prefix = fulu_url_prefix
            if (homepage_update_ttlSet) this.homepage_update_ttl = homepage_update_ttl
            this.jycs = jycs ?: this.jycs
            this.jyctz = jyctz ?: this.jyctz
            if (log_maskSet) this.log_mask = log_mask
            if (maintainSet) this.maintain = maintain
            if (market_popupSet) this.market_popup = market_popup
            if (market_scoreSet) this.market_score = market_score
            if (maxAuthtsSet) this.maxAuthts = maxAuthts
            if (negativeTextSet) this.negativeText = negativeText
            if (noauthgoods_idSet) this.noauthgoods_id = noauthgoods_id
            if (positiveTextSet) this.positiveText = positiveText
            if (questionnaireSet) this.questionnaire = questionnaire
            if (res_packagesSet) this.res_packages = res_packages
            if (servertimeSet) this.servertime = servertime
            if (share_infoSet) this.share_info = share_info
            if (sugg_modified_atSet) this.sugg_modified_at = sugg_modified_at
            if (svSet) this.sv = sv
            if (svmd5Set) this.svmd5 = svmd5
            if (tftikuzhanUrlSet) this.tftikuzhanUrl = tftikuzhanUrl
            if (tikuzhancoverSet) this.tikuzhancover = tikuzhancover
            if (update_titleSet) this.update_title = update_title
            if (versionSet) this.version = version
            if (vlimitSet) this.vlimit = vlimit
            this.xxtg = xxtg ?: this.xxtg
            if (xxtg_detailsSet) this.xxtg_details = xxtg_details
            if (ystikuzhanUrlSet) this.ystikuzhanUrl = ystikuzhanUrl

        }
    }

    /**
     * Writes every key unconditionally, in the options order. A null property is handed to its
     * delegate, and with the writer's default serializeNulls setting off, Moshi drops that name
     * together with the null.
     */
    override fun toJson(writer: JsonWriter, info: ServerAppInfo?) {
        // A null ServerAppInfo is rejected before anything is written, so the writer is never left
        // with a half-open object; callers who need null support must wrap this adapter with
        // nullSafe().
        info?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each name call must be followed by exactly one value written by a delegate. Removing a
        // value call breaks the writer's name/value pairing for every later key.
        writer.name("ac")
        nullableListOfStringAdapter.toJson(writer, info.ac)
        writer.name("aimall")
        booleanAdapter.toJson(writer, info.aimall)
        writer.name("aimallbanner")
        nullableStringAdapter.toJson(writer, info.aimallbanner)
        writer.name("authgoods_id")
        nullableStringAdapter.toJson(writer, info.authgoods_id)
        writer.name("bsdhtz")
        booleanAdapter.toJson(writer, info.bsdhtz)
        writer.name("ccjgyzc")
        booleanAdapter.toJson(writer, info.ccjgyzc)
        writer.name("dict_ver")
        nullableStringAdapter.toJson(writer, info.dict_ver)
        writer.name("durl")
        nullableStringAdapter.toJson(writer, info.durl)
        writer.name("enable_en")
        booleanAdapter.toJson(writer, info.enable_en)
        writer.name("fulu_url")
        nullableStringAdapter.toJson(writer, info.fulu_url)
        writer.name("fulu_url_prefix")
        nullableStringAdapter.toJson(writer, info.fulu_url_prefix)
        writer.name("homepage_update_ttl")
        nullableLongAdapter.toJson(writer, info.homepage_update_ttl)
        writer.name("jycs")
        booleanAdapter.toJson(writer, info.jycs)
        writer.name("jyctz")
        booleanAdapter.toJson(writer, info.jyctz)
        writer.name("log_mask")
        nullableStringAdapter.toJson(writer, info.log_mask)
        writer.name("maintain")
        nullableServerMaintainInfoAdapter.toJson(writer, info.maintain)
        writer.name("market_popup")
        nullableListOfMarketPopUpInfoAdapter.toJson(writer, info.market_popup)
        writer.name("market_score")
        nullableMarketScoreInfoAdapter.toJson(writer, info.market_score)
        writer.name("maxAuthts")
        nullableLongAdapter.toJson(writer, info.maxAuthts)
        writer.name("negativeText")
        nullableStringAdapter.toJson(writer, info.negativeText)
        writer.name("noauthgoods_id")
        nullableStringAdapter.toJson(writer, info.noauthgoods_id)
        writer.name("positiveText")
        nullableStringAdapter.toJson(writer, info.positiveText)
        writer.name("questionnaire")
        nullableStringAdapter.toJson(writer, info.questionnaire)
        writer.name("res_packages")
        nullableListOfOffLinePackageInfoAdapter.toJson(writer, info.res_packages)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, info.servertime)
        writer.name("share_info")
        nullableLearningShareInfoAdapter.toJson(writer, info.share_info)
        writer.name("sugg_modified_at")
        nullableStringAdapter.toJson(writer, info.sugg_modified_at)
        writer.name("sv")
        nullableStringAdapter.toJson(writer, info.sv)
        writer.name("svmd5")
        nullableStringAdapter.toJson(writer, info.svmd5)
        writer.name("tftikuzhanUrl")
        nullableStringAdapter.toJson(writer, info.tftikuzhanUrl)
        writer.name("tikuzhancover")
        nullableStringAdapter.toJson(writer, info.tikuzhancover)
        writer.name("update_title")
        nullableStringAdapter.toJson(writer, info.update_title)
        writer.name("version")
        nullableStringAdapter.toJson(writer, info.version)
        writer.name("vlimit")
        nullableStringAdapter.toJson(writer, info.vlimit)
        writer.name("xxtg")
        booleanAdapter.toJson(writer, info.xxtg)
        writer.name("xxtg_details")
        nullableAppSpreadingInfoAdapter.toJson(writer, info.xxtg_details)
        writer.name("ystikuzhanUrl")
        nullableStringAdapter.toJson(writer, info.ystikuzhanUrl)
        // Closes the object opened above; because keys follow the options order, the output can be
        // fed straight back into fromJson.
        writer.endObject()
    }
}
