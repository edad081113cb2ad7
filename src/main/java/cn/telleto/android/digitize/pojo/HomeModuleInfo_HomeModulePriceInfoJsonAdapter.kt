/*
 * Converts HomeModulePriceInfo to and from a JSON object with eight keys. dependence is a list of
 * strings, quantity_subs is a list of HomeModulePriceSubInfo, and the other six are strings,
 * including price and vip_price. Nested list elements are handled by adapters obtained from the
 * Moshi instance passed in. fromJson reads values into locals, records present keys in the seen0
 * bit mask, and then assigns only those to a newly constructed object. Missing keys therefore keep
 * their constructor values, while explicit nulls clear them. toJson writes every key in the same
 * fixed order as options.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("UNCHECKED_CAST")
public class HomeModuleInfo_HomeModulePriceInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeModulePriceInfo>() {
  /**
   * Branch numbers 0 to 7 in fromJson come from positions in this list, so any change here must be
   * mirrored there.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("dependence", "dtype", "grant",
      "price", "quantity_subs", "subtitle", "title", "vip_price")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "dependence")

  /**
   * Shared by all six string fields; the name argument is the first field that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dtype")

  /**
   * The element adapter is looked up from the Moshi instance. How each HomeModulePriceSubInfo is
   * read and written therefore depends on the adapter that instance provides for that class.
   */
  private val nullableListOfHomeModulePriceSubInfoAdapter:
      JsonAdapter<List<HomeModulePriceSubInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      HomeModulePriceSubInfo::class.java), emptySet(), "quantity_subs")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("HomeModuleInfo.HomeModulePriceInfo").append(')') }

  public override fun fromJson(reader: JsonReader2): HomeModulePriceInfo {
    var dependence: List<String>? = null
    var dtype: String? = null
    var grant: String? = null
    var price: String? = null
    var quantity_subs: List<HomeModulePriceSubInfo>? = null
    var subtitle: String? = null
    var title: String? = null
    var vip_price: String? = null
    // One bit per key, 0x1 for dependence up to 0x80 for vip_price, in options order.
    var seen0 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          dependence = nullableListOfStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x1
        }
        1 ->  {
          dtype = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x2
        }
        2 ->  {
          grant = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x4
        }
        3 ->  {
          // price and vip_price are kept as strings exactly as given. No numeric parsing happens
          // here, so a JSON number in this position fails in the string adapter.
          price = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x8
        }
        4 ->  {
          // Each list element is parsed by the HomeModulePriceSubInfo adapter. A failure in any
          // element aborts this whole read.
          quantity_subs = nullableListOfHomeModulePriceSubInfoAdapter.fromJson(reader)
          seen0 = seen0 or 0x10
        }
        5 ->  {
          subtitle = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x20
        }
        6 ->  {
          title = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x40
        }
        7 ->  {
          vip_price = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x80
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their values, so extra fields don't stop the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = HomeModulePriceInfo()
    // Example: {"price":"9","quantity_subs":[]} sets bits 0x8 and 0x10, giving price "9" and an
    // empty list. The other six fields stay as constructed.
    return result.apply {
      if (seen0 and 0x1 != 0) {
        this.dependence = dependence
      }
      if (seen0 and 0x2 != 0) {
        this.dtype = dtype
      }
      if (seen0 and 0x4 != 0) {
        this.grant = grant
      }
      if (seen0 and 0x8 != 0) {
        this.price = price
      }
      if (seen0 and 0x10 != 0) {
        this.quantity_subs = quantity_subs
      }
      if (seen0 and 0x20 != 0) {
        this.subtitle = subtitle
      }
      if (seen0 and 0x40 != 0) {
        this.title = title
      }
      if (seen0 and 0x80 != 0) {
        this.vip_price = vip_price
      }
    }
  }

  public override fun toJson(writer: JsonWriter2, value_: HomeModulePriceInfo?) {
    // Only a non-null object can be written; wrap with nullSafe to accept null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dependence")
    nullableListOfStringAdapter.toJson(writer, value_.dependence)
    writer.name("dtype")
    nullableStringAdapter.toJson(writer, value_.dtype)
    writer.name("grant")
    nullableStringAdapter.toJson(writer, value_.grant)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value_.price)
    writer.name("quantity_subs")
    // Each element is written by the same sub-info adapter used for reading, so both directions
    // share one element format.
    nullableListOfHomeModulePriceSubInfoAdapter.toJson(writer, value_.quantity_subs)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("vip_price")
    nullableStringAdapter.toJson(writer, value_.vip_price)
    writer.endObject()
  }
}
