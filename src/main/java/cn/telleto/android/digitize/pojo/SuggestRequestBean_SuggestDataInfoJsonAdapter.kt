/*
 * Reads and writes the SuggestDataInfo object that sits under a suggestion response's data key,
 * mapping the JSON keys include, match, pvt and sugg. A Moshi instance passed to the constructor
 * supplies a String adapter and a List-of-SuggestSuggInfo adapter. fromJson walks the object's
 * names, lets the right delegate decode each value and then assigns only the keys it actually saw
 * onto a new SuggestDataInfo. toJson emits the same four names in a fixed order. The list elements
 * are decoded by whatever adapter Moshi holds for SuggestSuggInfo.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.SuggestRequestBean.SuggestDataInfo
import cn.telleto.android.digitize.pojo.SuggestRequestBean.SuggestSuggInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter

class SuggestRequestBean_SuggestDataInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestRequestBean.SuggestDataInfo>() {
  /**
   * The position of each name is the branch number used in fromJson: include is 0, match is 1, pvt
   * is 2 and sugg is 3.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("include",
      "match", "pvt", "sugg")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "include")

  /**
   * pvt and sugg share this adapter, which Types.newParameterizedType builds for the type
   * List<SuggestSuggInfo>.
   */
  private val nullableListOfSuggestSuggInfoAdapter: JsonAdapter<List<SuggestSuggInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SuggestSuggInfo::class.java), emptySet(), "pvt")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SuggestRequestBean.SuggestDataInfo").append(')') }

  override fun fromJson(reader: JsonReader): SuggestRequestBean.SuggestDataInfo {
    var includeValue: String? = null
    // Each flag records that the key appeared at all, even with a null value, so an explicit null
    // clears the matching property while an absent key keeps the object's default.
    var includeSet: Boolean = false

    var matchValue: String? = null
    var matchSet: Boolean = false

    var pvtValue: List<SuggestSuggInfo>? = null
    var pvtSet: Boolean = false

    var suggValue: List<SuggestSuggInfo>? = null
    var suggSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name outside options; if a key repeats, its last value wins.
      when (reader.selectName(options)) {
        0 -> {
          // include
          includeValue = nullableStringAdapter.fromJson(reader)
          includeSet = true
        }
        1 -> {
          // match
          matchValue = nullableStringAdapter.fromJson(reader)
          matchSet = true
        }
        2 -> {
          // pvt
          pvtValue = nullableListOfSuggestSuggInfoAdapter.fromJson(reader)
          pvtSet = true
        }
        3 -> {
          // sugg
          suggValue = nullableListOfSuggestSuggInfoAdapter.fromJson(reader)
          suggSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are passed over together with their entire value, so extra server fields
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The instance comes from the no-arg constructor and only seen keys are assigned afterwards,
    // so {"match":"x"} sets match alone and leaves include, pvt and sugg at their initial values.
    val result = SuggestDataInfo()

    if (includeSet) {
      result.include = includeValue
    }

    if (matchSet) {
      result.match = matchValue
    }

    if (pvtSet) {
      result.pvt = pvtValue
    }

    if (suggSet) {
      result.sugg = suggValue
    }

    return result
  }

  /**
   * A null argument throws immediately; callers that need to write null must use nullSafe(). Null
   * lists or strings are handed to their delegate adapters, which write them as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestRequestBean.SuggestDataInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("include")
    nullableStringAdapter.toJson(writer, value_.include)

    writer.name("match")
    nullableStringAdapter.toJson(writer, value_.match)

    writer.name("pvt")
    nullableListOfSuggestSuggInfoAdapter.toJson(writer, value_.pvt)

    writer.name("sugg")
    nullableListOfSuggestSuggInfoAdapter.toJson(writer, value_.sugg)

    writer.endObject()
  }
}
