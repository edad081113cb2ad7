package com.welderex.shop.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.shop.pojo.ShopOrderInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class ShopOrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ShopOrderInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("goods_id", "price", "num", "area", "goodsprice", "province", "logisticsnums", "logisticsered", "membergrant", "status", "order_id", "logisticser", "membernums", "created", "buyermob", "updated", "membericon", "icon", "buyername", "purchased", "postage", "city", "amount", "memberunit", "title", "uid", "grantname", "address")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "goods_id")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "num")

    override fun toString(): String = "GeneratedJsonAdapter(ShopOrderInfo)"

    override fun fromJson(reader: JsonReader): ShopOrderInfo {
        var goods_id_: String? = null
        var goods_idSet = false
        var price_: String? = null
        var priceSet = false
        var num_: Int? = null
        var numSet = false
        var area_: String? = null
        var areaSet = false
        var goodsprice_: String? = null
        var goodspriceSet = false
        var province_: String? = null
        var provinceSet = false
        var logisticsnums_: String? = null
        var logisticsnumsSet = false
        var logisticsered_: String? = null
        var logisticseredSet = false
        var membergrant_: String? = null
        var membergrantSet = false
        var status_: Int? = null
        var statusSet = false
        var order_id_: String? = null
        var order_idSet = false
        var logisticser_: String? = null
        var logisticserSet = false
        var membernums_: String? = null
        var membernumsSet = false
        var created_: String? = null
        var createdSet = false
        var buyermob_: String? = null
        var buyermobSet = false
        var updated_: String? = null
        var updatedSet = false
        var membericon_: String? = null
        var membericonSet = false
        var icon_: String? = null
        var iconSet = false
        var buyername_: String? = null
        var buyernameSet = false
        var purchased_: String? = null
        var purchasedSet = false
        var postage_: String? = null
        var postageSet = false
        var city_: String? = null
        var citySet = false
        var amount_: String? = null
        var amountSet = false
        var memberunit_: String? = null
        var memberunitSet = false
        var title_: String? = null
        var titleSet = false
        var uid_: String? = null
        var uidSet = false
        var grantname_: String? = null
        var grantnameSet = false
        var address_: String? = null
        var addressSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { goods_id_ = nullableStringAdapter.fromJson(reader); goods_idSet = true }
                1 -> { price_ = nullableStringAdapter.fromJson(reader); priceSet = true }
                2 -> { num_ = nullableIntAdapter.fromJson(reader); numSet = true }
                3 -> { area_ = nullableStringAdapter.fromJson(reader); areaSet = true }
                4 -> { goodsprice_ = nullableStringAdapter.fromJson(reader); goodspriceSet = true }
                5 -> { province_ = nullableStringAdapter.fromJson(reader); provinceSet = true }
                6 -> { logisticsnums_ = nullableStringAdapter.fromJson(reader); logisticsnumsSet = true }
                7 -> { logisticsered_ = nullableStringAdapter.fromJson(reader); logisticseredSet = true }
                8 -> { membergrant_ = nullableStringAdapter.fromJson(reader); membergrantSet = true }
                9 -> { status_ = nullableIntAdapter.fromJson(reader); statusSet = true }
                10 -> { order_id_ = nullableStringAdapter.fromJson(reader); order_idSet = true }
                11 -> { logisticser_ = nullableStringAdapter.fromJson(reader); logisticserSet = true }
                12 -> { membernums_ = nullableStringAdapter.fromJson(reader); membernumsSet = true }
                13 -> { created_ = nullableStringAdapter.fromJson(reader); createdSet = true }
                14 -> { buyermob_ = nullableStringAdapter.fromJson(reader); buyermobSet = true }
                15 -> { updated_ = nullableStringAdapter.fromJson(reader); updatedSet = true }
                16 -> { membericon_ = nullableStringAdapter.fromJson(reader); membericonSet = true }
                17 -> { icon_ = nullableStringAdapter.fromJson(reader); iconSet = true }
                18 -> { buyername_ = nullableStringAdapter.fromJson(reader); buyernameSet = true }
                19 -> { purchased_ = nullableStringAdapter.fromJson(reader); purchasedSet = true }
                20 -> { postage_ = nullableStringAdapter.fromJson(reader); postageSet = true }
                21 -> { city_ = nullableStringAdapter.fromJson(reader); citySet = true }
                22 -> { amount_ = nullableStringAdapter.fromJson(reader); amountSet = true }
                23 -> { memberunit_ = nullableStringAdapter.fromJson(reader); memberunitSet = true }
                24 -> { title_ = nullableStringAdapter.fromJson(reader); titleSet = true }
                25 -> { uid_ = nullableStringAdapter.fromJson(reader); uidSet = true }
                26 -> { grantname_ = nullableStringAdapter.fromJson(reader); grantnameSet = true }
                27 -> { address_ = nullableStringAdapter.fromJson(reader); addressSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopOrderInfo().apply {
            if (goods_idSet) this.goods_id = goods_id_
            if (priceSet) this.price = price_
            if (numSet) this.num = num_
            if (areaSet) this.area = area_
            if (goodspriceSet) this.goodsprice = goodsprice_
            if (provinceSet) this.province = province_
            if (logisticsnumsSet) this.logisticsnums = logisticsnums_
            if (logisticseredSet) this.logisticsered = logisticsered_
            if (membergrantSet) this.membergrant = membergrant_
            if (statusSet) this.status = status_
            if (order_idSet) this.order_id = order_id_
            if (logisticserSet) this.logisticser = logisticser_
            if (membernumsSet) this.membernums = membernums_
            if (createdSet) this.created = created_
            if (buyermobSet) this.buyermob = buyermob_
            if (updatedSet) this.updated = updated_
            if (membericonSet) this.membericon = membericon_
            if (iconSet) this.icon = icon_
            if (buyernameSet) this.buyername = buyername_
            if (purchasedSet) this.purchased = purchased_
            if (postageSet) this.postage = postage_
            if (citySet) this.city = city_
            if (amountSet) this.amount = amount_
            if (memberunitSet) this.memberunit = memberunit_
            if (titleSet) this.title = title_
            if (uidSet) this.uid = uid_
            if (grantnameSet) this.grantname = grantname_
            if (addressSet) this.address = address_
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShopOrderInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goods_id")
        nullableStringAdapter.toJson(writer, value_.goods_id)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.name("num")
        nullableIntAdapter.toJson(writer, value_.num)
        writer.name("area")
        nullableStringAdapter.toJson(writer, value_.area)
        writer.name("goodsprice")
        nullableStringAdapter.toJson(writer, value_.goodsprice)
        writer.name("province")
        nullableStringAdapter.toJson(writer, value_.province)
        writer.name("logisticsnums")
        nullableStringAdapter.toJson(writer, value_.logisticsnums)
        writer.name("logisticsered")
        nullableStringAdapter.toJson(writer, value_.logisticsered)
        writer.name("membergrant")
        nullableStringAdapter.toJson(writer, value_.membergrant)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("order_id")
        nullableStringAdapter.toJson(writer, value_.order_id)
        writer.name("logisticser")
        nullableStringAdapter.toJson(writer, value_.logisticser)
        writer.name("membernums")
        nullableStringAdapter.toJson(writer, value_.membernums)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value_.created)
        writer.name("buyermob")
        nullableStringAdapter.toJson(writer, value_.buyermob)
        writer.name("updated")
        nullableStringAdapter.toJson(writer, value_.updated)
        writer.name("membericon")
        nullableStringAdapter.toJson(writer, value_.membericon)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("buyername")
        nullableStringAdapter.toJson(writer, value_.buyername)
        writer.name("purchased")
        nullableStringAdapter.toJson(writer, value_.purchased)
        writer.name("postage")
        nullableStringAdapter.toJson(writer, value_.postage)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value_.amount)
        writer.name("memberunit")
        nullableStringAdapter.toJson(writer, value_.memberunit)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("grantname")
        nullableStringAdapter.toJson(writer, value_.grantname)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }
}
