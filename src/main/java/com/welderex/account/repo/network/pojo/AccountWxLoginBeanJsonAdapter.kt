/*
 * Converts JSON objects to and from AccountWxLoginBean with Moshi. fromJson decodes 14 string keys
 * through one shared nullable String adapter and uses presence flags, so only keys found in the
 * input overwrite the defaults of a fresh bean. The "state" key goes through an int adapter and
 * needs no flag, because a null local can only mean the key was missing. toJson writes all 15 keys
 * in the fixed order of the options list.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountWxLoginBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AccountWxLoginBean>() {
  /**
   * The index of each name is its case number in fromJson, 0 to 14, with "state" last at 14;
   * change the list and the when branches together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "city", "country",
      "expires_in", "headimgurl", "nickname", "openid", "province", "refresh_token", "scope",
      "sex", "unionid", "msg", "servertime", "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "access_token")

  /**
   * Int::class.javaPrimitiveType asks Moshi for the adapter of the primitive int type rather than
   * the boxed Integer.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "state")

  /**
   * The capacity of 40 is the exact output length: 21 characters of prefix, 18 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AccountWxLoginBean").append(')') }

  override fun fromJson(reader: JsonReader): AccountWxLoginBean {
    // The values stay in locals until the closing brace, so the bean is assigned only after the
    // whole object has been read.
    var access_token: String? = null
    var city: String? = null
    var country: String? = null
    var expires_in: String? = null
    var headimgurl: String? = null
    var nickname: String? = null
    var openid: String? = null
    var province: String? = null
    var refresh_token: String? = null
    var scope: String? = null
    var sex: String? = null
    var unionid: String? = null
    var msg: String? = null
    var servertime: String? = null
    var state: Int? = null
    // Flags let a key sent as JSON null overwrite a bean default with null, while a key that was
    // absent leaves the default alone.
    var access_token_set = false
    var city_set = false
    var country_set = false
    var expires_in_set = false
    var headimgurl_set = false
    var nickname_set = false
    var openid_set = false
    var province_set = false
    var refresh_token_set = false
    var scope_set = false
    var sex_set = false
    var unionid_set = false
    var msg_set = false
    var servertime_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value must be skipped, or the reader would be left
          // pointing at the value when the loop asks for the next name.
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the local each time, so the last occurrence wins.
          access_token = nullableStringAdapter.fromJson(reader)
          access_token_set = true
        }
        1 -> {
          city = nullableStringAdapter.fromJson(reader)
          city_set = true
        }
        2 -> {
          country = nullableStringAdapter.fromJson(reader)
          country_set = true
        }
        3 -> {
          expires_in = nullableStringAdapter.fromJson(reader)
          expires_in_set = true
        }
        4 -> {
          headimgurl = nullableStringAdapter.fromJson(reader)
          headimgurl_set = true
        }
        5 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          nickname_set = true
        }
        6 -> {
          openid = nullableStringAdapter.fromJson(reader)
          openid_set = true
        }
        7 -> {
          province = nullableStringAdapter.fromJson(reader)
          province_set = true
        }
        8 -> {
          refresh_token = nullableStringAdapter.fromJson(reader)
          refresh_token_set = true
        }
        9 -> {
          scope = nullableStringAdapter.fromJson(reader)
          scope_set = true
        }
        10 -> {
          sex = nullableStringAdapter.fromJson(reader)
          sex_set = true
        }
        11 -> {
          unionid = nullableStringAdapter.fromJson(reader)
          unionid_set = true
        }
        12 -> {
          msg = nullableStringAdapter.fromJson(reader)
          msg_set = true
        }
        13 -> {
          servertime = nullableStringAdapter.fromJson(reader)
          servertime_set = true
        }
        14 -> {
          // A JSON null for state is rejected with the exception Util.unexpectedNull builds, never stored. No
          // state_set flag is needed because a null local can only mean the key was absent.
          state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
              reader)
        }
        else -> {
          // Do nothing
        }
      }
    }
    // endObject consumes the closing brace, so the caller's reader continues after this object.
    reader.endObject()

    // Key order in the input does not matter, because assignment happens only here, after reading.
    return AccountWxLoginBean().apply {
      if (access_token_set) {
        this.access_token = access_token
      }
      if (city_set) {
        this.city = city
      }
      if (country_set) {
        this.country = country
      }
      if (expires_in_set) {
        this.expires_in = expires_in
      }
      if (headimgurl_set) {
        this.headimgurl = headimgurl
      }
      if (nickname_set) {
        this.nickname = nickname
      }
      if (openid_set) {
        this.openid = openid
      }
      if (province_set) {
        this.province = province
      }
      if (refresh_token_set) {
        this.refresh_token = refresh_token
      }
      if (scope_set) {
        this.scope = scope
      }
      if (sex_set) {
        this.sex = sex
      }
      if (unionid_set) {
        this.unionid = unionid
      }
      if (msg_set) {
        this.msg = msg
      }
      if (servertime_set) {
        this.servertime = servertime
      }
      // Example: {"state":3} sets state to 3, while {} leaves the local null, so the elvis keeps
      // whatever value AccountWxLoginBean() gave state.
      this.state = state ?: this.state
    }
  }

  /**
   * Rejects a null bean instead of writing JSON null; otherwise it emits all 15 keys, including
   * null strings, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: AccountWxLoginBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value_.access_token)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("expires_in")
    nullableStringAdapter.toJson(writer, value_.expires_in)
    writer.name("headimgurl")
    nullableStringAdapter.toJson(writer, value_.headimgurl)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("openid")
    nullableStringAdapter.toJson(writer, value_.openid)
    writer.name("province")
    nullableStringAdapter.toJson(writer, value_.province)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refresh_token)
    writer.name("scope")
    nullableStringAdapter.toJson(writer, value_.scope)
    writer.name("sex")
    nullableStringAdapter.toJson(writer, value_.sex)
    writer.name("unionid")
    nullableStringAdapter.toJson(writer, value_.unionid)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
