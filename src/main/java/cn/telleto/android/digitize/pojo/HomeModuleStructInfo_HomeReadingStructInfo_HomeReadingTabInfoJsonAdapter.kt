/*
 * Reads and writes HomeReadingTabInfo, the value found under the parent's cn and en keys. It has a
 * banner list, a category list and a title string. fromJson sends each list to a Moshi list
 * adapter for its element type, so reading each element is left to whatever adapter Moshi gives
 * for that element class. It marks each key it meets and then sets only those fields on a new
 * instance. toJson emits banner, category and title in that order.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleStructInfo.HomeReadingStructInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeModuleStructInfo_HomeReadingStructInfo_HomeReadingTabInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeReadingStructInfo.HomeReadingTabInfo>() {

    /**
     * The indices 0, 1 and 2 stand for banner, category and title; this order must stay in step
     * with the when branches.
     */
    private val options = JsonReader.Options.of("banner", "category", "title")

    /**
     * The element type is HomeReadingBannerInfo, so Moshi builds this list adapter on top of
     * whatever adapter it returns for that class.
     */
    private val nullableListOfHomeReadingBannerInfoAdapter = moshi.adapter<List<HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo>>(Types.newParameterizedType(MutableList::class.java, HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo::class.java), emptySet(), "banner")

    /**
     * The same pattern as the banner list, with HomeReadingCategoryInfo as the element type.
     */
    private val nullableListOfHomeReadingCategoryInfoAdapter = moshi.adapter<List<HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo>>(Types.newParameterizedType(MutableList::class.java, HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo::class.java), emptySet(), "category")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun toString(): String = buildString(83) { append("GeneratedJsonAdapter(").append("HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo").append(')') }

    override fun fromJson(reader: JsonReader): HomeReadingStructInfo.HomeReadingTabInfo {
        var banner: List<HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo>? = null
        var category: List<HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo>? = null
        var title: String? = null
        var bannerSet = false
        var categorySet = false
        var titleSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key gives -1 and is skipped. When a key appears more than once, only
            // its last value is kept.
            when (reader.selectName(options)) {
                0 -> {
                    banner = nullableListOfHomeReadingBannerInfoAdapter.fromJson(reader)
                    bannerSet = true
                }
                1 -> {
                    category = nullableListOfHomeReadingCategoryInfoAdapter.fromJson(reader)
                    categorySet = true
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field is assigned only when its flag is set. Example: {"title": "x"} sets only title,
        // and banner and category keep their constructor defaults.
        val result = HomeReadingStructInfo.HomeReadingTabInfo()
        if (bannerSet) {
            result.banner = banner
        }
        if (categorySet) {
            result.category = category
        }
        if (titleSet) {
            result.title = title
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeReadingStructInfo.HomeReadingTabInfo?) {
        // A null value cannot be written directly; the nullSafe() wrapper is needed for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The three names are always emitted; a null list or title is written or dropped according
        // to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("banner")
        nullableListOfHomeReadingBannerInfoAdapter.toJson(writer, value_.banner)

        writer.name("category")
        nullableListOfHomeReadingCategoryInfoAdapter.toJson(writer, value_.category)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }
}
