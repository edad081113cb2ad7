/*
 * Converts JSON objects to and from AccountUserBean.UserInfo with Moshi. fromJson matches each key
 * against a fixed name list and decodes its value with one of two delegate adapters, a shared
 * String adapter or a Map<String, Int> adapter. It records which keys appeared, then builds a
 * fresh UserInfo and assigns only those keys, so absent keys keep the values the no-argument
 * constructor gives. toJson writes all 18 keys in the same fixed order.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AccountUserBean_UserInfoJsonAdapter(moshi: Moshi) :
  JsonAdapter<AccountUserBean.UserInfo>() {
  /**
   * The position of each name here is the case number in fromJson's when, 0 to 17, so reordering
   * or inserting a name shifts every branch and both places must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("birth", "city", "created",
      "district", "education", "email", "gender", "grade", "haspwd", "head", "mob", "name",
      "nickname", "province", "school", "schoolicon", "thirdpart", "uname")

  /**
   * A single String adapter serves all 17 string properties; the "birth" argument only names the
   * field in Moshi's lookup error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "birth")

  /**
   * The map values use the boxed Integer class (javaObjectType) because a generic type argument of
   * Map cannot be the primitive int.
   */
  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
      emptySet(), "thirdpart")

  /**
   * The capacity of 46 is the exact output length: 21 characters of prefix, 24 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AccountUserBean.UserInfo").append(')') }

  override fun fromJson(reader: JsonReader): AccountUserBean.UserInfo {
    // The locals hold decoded values until the whole object has been read, so the order of keys in
    // the JSON does not matter.
    var birth: String? = null
    var city: String? = null
    var created: String? = null
    var district: String? = null
    var education: String? = null
    var email: String? = null
    var gender: String? = null
    var grade: String? = null
    var haspwd: String? = null
    var head: String? = null
    var mob: String? = null
    var name: String? = null
    var nickname: String? = null
    var province: String? = null
    var school: String? = null
    var schoolicon: String? = null
    var thirdparts: Map<String, Int>? = null
    var uname: String? = null
    // Each flag separates a key that was present with a JSON null from a key that was absent; both
    // leave the local null, but only a present key makes the later assignment overwrite the
    // constructor default with null.
    var birth_set = false
    var city_set = false
    var created_set = false
    var district_set = false
    var education_set = false
    var email_set = false
    var gender_set = false
    var grade_set = false
    var haspwd_set = false
    var head_set = false
    var mob_set = false
    var name_set = false
    var nickname_set = false
    var province_set = false
    var school_set = false
    var schoolicon_set = false
    var thirdparts_set = false
    var uname_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so the next
          // selectName lands on a name rather than inside the value.
          reader.skipValue()
        }
        0 -> {
          // If a key repeats, each occurrence overwrites the local, so the last value wins.
          birth = nullableStringAdapter.fromJson(reader)
          birth_set = true
        }
        1 -> {
          city = nullableStringAdapter.fromJson(reader)
          city_set = true
        }
        2 -> {
          created = nullableStringAdapter.fromJson(reader)
          created_set = true
        }
        3 -> {
          district = nullableStringAdapter.fromJson(reader)
          district_set = true
        }
        4 -> {
          education = nullableStringAdapter.fromJson(reader)
          education_set = true
        }
        5 -> {
          email = nullableStringAdapter.fromJson(reader)
          email_set = true
        }
        6 -> {
          gender = nullableStringAdapter.fromJson(reader)
          gender_set = true
        }
        7 -> {
          grade = nullableStringAdapter.fromJson(reader)
          grade_set = true
        }
        8 -> {
          haspwd = nullableStringAdapter.fromJson(reader)
          haspwd_set = true
        }
        9 -> {
          head = nullableStringAdapter.fromJson(reader)
          head_set = true
        }
        10 -> {
          mob = nullableStringAdapter.fromJson(reader)
          mob_set = true
        }
        11 -> {
          name = nullableStringAdapter.fromJson(reader)
          name_set = true
        }
        12 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          nickname_set = true
        }
        13 -> {
          province = nullableStringAdapter.fromJson(reader)
          province_set = true
        }
        14 -> {
          school = nullableStringAdapter.fromJson(reader)
          school_set = true
        }
        15 -> {
          schoolicon = nullableStringAdapter.fromJson(reader)
          schoolicon_set = true
        }
        16 -> {
          // The JSON key "thirdpart" is read into the local thirdparts and later stored in the
          // property thirdpart.
          thirdparts = nullableMapOfStringIntAdapter.fromJson(reader)
          thirdparts_set = true
        }
        17 -> {
          uname = nullableStringAdapter.fromJson(reader)
          uname_set = true
        }
        else -> {
          // Do nothing
        }
      }
    }
    // endObject consumes the closing brace, leaving the reader positioned after this object for
    // the caller.
    reader.endObject()

    // Example: {"city":null,"x":1} sets city to null, skips x, and leaves the other 17 properties
    // at their constructor defaults.
    return AccountUserBean.UserInfo().apply {
      if (birth_set) {
        this.birth = birth
      }
      if (city_set) {
        this.city = city
      }
      if (created_set) {
        this.created = created
      }
      if (district_set) {
        this.district = district
      }
      if (education_set) {
        this.education = education
      }
      if (email_set) {
        this.email = email
      }
      if (gender_set) {
        this.gender = gender
      }
      if (grade_set) {
        this.grade = grade
      }
      if (haspwd_set) {
        this.haspwd = haspwd
      }
      if (head_set) {
        this.head = head
      }
      if (mob_set) {
        this.mob = mob
      }
      if (name_set) {
        this.name = name
      }
      if (nickname_set) {
        this.nickname = nickname
      }
      if (province_set) {
        this.province = province
      }
      if (school_set) {
        this.school = school
      }
      if (schoolicon_set) {
        this.schoolicon = schoolicon
      }
      if (thirdparts_set) {
        this.thirdpart = thirdparts
      }
      if (uname_set) {
        this.uname = uname
      }
    }
  }

  /**
   * Rejects a null object instead of writing JSON null. Otherwise it writes every key, even those
   * whose values are null, and the delegate adapters and the writer's null setting decide how
   * those nulls come out.
   */
  override fun toJson(writer: JsonWriter, value_: AccountUserBean.UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("birth")
    nullableStringAdapter.toJson(writer, value_.birth)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value_.created)
    writer.name("district")
    nullableStringAdapter.toJson(writer, value_.district)
    writer.name("education")
    nullableStringAdapter.toJson(writer, value_.education)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("grade")
    nullableStringAdapter.toJson(writer, value_.grade)
    writer.name("haspwd")
    nullableStringAdapter.toJson(writer, value_.haspwd)
    writer.name("head")
    nullableStringAdapter.toJson(writer, value_.head)
    writer.name("mob")
    nullableStringAdapter.toJson(writer, value_.mob)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("province")
    nullableStringAdapter.toJson(writer, value_.province)
    writer.name("school")
    nullableStringAdapter.toJson(writer, value_.school)
    writer.name("schoolicon")
    nullableStringAdapter.toJson(writer, value_.schoolicon)
    writer.name("thirdpart")
    // The property thirdpart is written under the same key that fromJson reads, so a written
    // object parses back into the same fields.
    nullableMapOfStringIntAdapter.toJson(writer, value_.thirdpart)
    writer.name("uname")
    nullableStringAdapter.toJson(writer, value_.uname)
    writer.endObject()
  }
}
