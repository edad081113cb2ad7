package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cn.telleto.android.digitize.pojo.HomeModuleInfo.*
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.*
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class HomeModuleInfo_HomeModulePriceInfo_HomeModulePriceSubInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("grant", "payType", "price", "priceText", "priceTip", "priceRecommend", "orgpriceMsg", "dtype", "editprice", "maindtype", "title", "subtitle", "ctype", "upcoupon", "upcouponCert", "upcouponLimit", "upgrade", "upgradebatch", "select", "unlimited", "unlimitedCert", "quantity", "showgrant", "noshowgrant", "priceUnitText", "priceUnitColor", "priceUnitFontSize", "priceName", "priceNameColor", "priceNameFontSize", "priceNameStyle", "priceInfo", "priceInfoColor", "priceInfoSelectedColor", "priceInfoFontSize", "priceInfoStyle", "priceUnitType", "priceUnitStyle", "priceColor", "priceFontSize", "priceStyle", "priceOriginal", "priceOriginalText", "needLogin", "buyConfirmText", "vipType", "limitTimePurchaeCoupun", "limitTimePurchaseInfo", "limitTimePurchaseCouponPrice", "showbanner", "broadcastFontStyle", "broadcastFontSize", "broadcastColor", "broadcastText")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "grant")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "price")
    private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String,Int>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType), emptySet(), "editprice")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ctype")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "upcoupon")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "upcouponLimit")
    private val nullableHomeModulePriceSubInfoAdapter: JsonAdapter<HomeModulePriceSubInfo?> = moshi.adapter(HomeModulePriceSubInfo::class.java, emptySet(), "upgrade")
    private val nullableListOfHomeModulePriceSubInfoAdapter: JsonAdapter<List<HomeModulePriceSubInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, HomeModulePriceSubInfo::class.java), emptySet(), "upgradebatch")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "quantity")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "priceUnitFontSize")

    override fun toString(): String = "GeneratedJsonAdapter(HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo)"

    override fun fromJson(reader: JsonReader): HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo {
        var grant_: String? = null
        var grantSet = false
        var payType_: String? = null
        var payTypeSet = false
        var price_: Float? = null
        var priceText_: String? = null
        var priceTextSet = false
        var priceTip_: String? = null
        var priceTipSet = false
        var priceRecommend_: String? = null
        var priceRecommendSet = false
        var orgpriceMsg_: String? = null
        var orgpriceMsgSet = false
        var dtype_: String? = null
        var dtypeSet = false
        var editprice_: Map<String, Int>? = null
        var editpriceSet = false
        var maindtype_: String? = null
        var maindtypeSet = false
        var title_: String? = null
        var titleSet = false
        var subtitle_: String? = null
        var subtitleSet = false
        var ctype_: List<String>? = null
        var ctypeSet = false
        var upcoupon_: Boolean? = null
        var upcouponCert_: String? = null
        var upcouponCertSet = false
        var upcouponLimit_: Boolean? = null
        var upcouponLimitSet = false
        var upgrade_: HomeModulePriceSubInfo? = null
        var upgradeSet = false
        var upgradebatch_: List<HomeModulePriceSubInfo>? = null
        var upgradebatchSet = false
        var select_: Boolean? = null
        var unlimited_: Boolean? = null
        var unlimitedSet = false
        var unlimitedCert_: String? = null
        var unlimitedCertSet = false
        var quantity_: Int? = null
        var showgrant_: List<String>? = null
        var showgrantSet = false
        var noshowgrant_: List<String>? = null
        var noshowgrantSet = false
        var priceUnitText_: String? = null
        var priceUnitTextSet = false
        var priceUnitColor_: String? = null
        var priceUnitColorSet = false
        var priceUnitFontSize_: Float? = null
        var priceUnitFontSizeSet = false
        var priceName_: String? = null
        var priceNameSet = false
        var priceNameColor_: String? = null
        var priceNameColorSet = false
        var priceNameFontSize_: Float? = null
        var priceNameFontSizeSet = false
        var priceNameStyle_: String? = null
        var priceNameStyleSet = false
        var priceInfo_: String? = null
        var priceInfoSet = false
        var priceInfoColor_: String? = null
        var priceInfoColorSet = false
        var priceInfoSelectedColor_: String? = null
        var priceInfoSelectedColorSet = false
        var priceInfoFontSize_: Float? = null
        var priceInfoFontSizeSet = false
        var priceInfoStyle_: String? = null
        var priceInfoStyleSet = false
        var priceUnitType_: String? = null
        var priceUnitTypeSet = false
        var priceUnitStyle_: String? = null
        var priceUnitStyleSet = false
        var priceColor_: String? = null
        var priceColorSet = false
        var priceFontSize_: Float? = null
        var priceFontSizeSet = false
        var priceStyle_: String? = null
        var priceStyleSet = false
        var priceOriginal_: Float? = null
        var priceOriginalText_: String? = null
        var priceOriginalTextSet = false
        var needLogin_: Boolean? = null
        var buyConfirmText_: String? = null
        var buyConfirmTextSet = false
        var vipType_: Int? = null
        var limitTimePurchaeCoupun_: String? = null
        var limitTimePurchaeCoupunSet = false
        var limitTimePurchaseInfo_: String? = null
        var limitTimePurchaseInfoSet = false
        var limitTimePurchaseCouponPrice_: Int? = null
        var showbanner_: String? = null
        var showbannerSet = false
        var broadcastFontStyle_: String? = null
        var broadcastFontStyleSet = false
        var broadcastFontSize_: String? = null
        var broadcastFontSizeSet = false
        var broadcastColor_: String? = null
        var broadcastColorSet = false
        var broadcastText_: String? = null
        var broadcastTextSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { grant_ = nullableStringAdapter.fromJson(reader); grantSet = true }
                1 -> { payType_ = nullableStringAdapter.fromJson(reader); payTypeSet = true }
                2 -> price_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                3 -> { priceText_ = nullableStringAdapter.fromJson(reader); priceTextSet = true }
                4 -> { priceTip_ = nullableStringAdapter.fromJson(reader); priceTipSet = true }
                5 -> { priceRecommend_ = nullableStringAdapter.fromJson(reader); priceRecommendSet = true }
                6 -> { orgpriceMsg_ = nullableStringAdapter.fromJson(reader); orgpriceMsgSet = true }
                7 -> { dtype_ = nullableStringAdapter.fromJson(reader); dtypeSet = true }
                8 -> { editprice_ = nullableMapOfStringIntAdapter.fromJson(reader); editpriceSet = true }
                9 -> { maindtype_ = nullableStringAdapter.fromJson(reader); maindtypeSet = true }
                10 -> { title_ = nullableStringAdapter.fromJson(reader); titleSet = true }
                11 -> { subtitle_ = nullableStringAdapter.fromJson(reader); subtitleSet = true }
                12 -> { ctype_ = nullableListOfStringAdapter.fromJson(reader); ctypeSet = true }
                13 -> upcoupon_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upcoupon", "upcoupon", reader)
                14 -> { upcouponCert_ = nullableStringAdapter.fromJson(reader); upcouponCertSet = true }
                15 -> { upcouponLimit_ = nullableBooleanAdapter.fromJson(reader); upcouponLimitSet = true }
                16 -> { upgrade_ = nullableHomeModulePriceSubInfoAdapter.fromJson(reader); upgradeSet = true }
                17 -> { upgradebatch_ = nullableListOfHomeModulePriceSubInfoAdapter.fromJson(reader); upgradebatchSet = true }
                18 -> select_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("select", "select", reader)
                19 -> { unlimited_ = nullableBooleanAdapter.fromJson(reader); unlimitedSet = true }
                20 -> { unlimitedCert_ = nullableStringAdapter.fromJson(reader); unlimitedCertSet = true }
                21 -> quantity_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                22 -> { showgrant_ = nullableListOfStringAdapter.fromJson(reader); showgrantSet = true }
                23 -> { noshowgrant_ = nullableListOfStringAdapter.fromJson(reader); noshowgrantSet = true }
                24 -> { priceUnitText_ = nullableStringAdapter.fromJson(reader); priceUnitTextSet = true }
                25 -> { priceUnitColor_ = nullableStringAdapter.fromJson(reader); priceUnitColorSet = true }
                26 -> { priceUnitFontSize_ = nullableFloatAdapter.fromJson(reader); priceUnitFontSizeSet = true }
                27 -> { priceName_ = nullableStringAdapter.fromJson(reader); priceNameSet = true }
                28 -> { priceNameColor_ = nullableStringAdapter.fromJson(reader); priceNameColorSet = true }
                29 -> { priceNameFontSize_ = nullableFloatAdapter.fromJson(reader); priceNameFontSizeSet = true }
                30 -> { priceNameStyle_ = nullableStringAdapter.fromJson(reader); priceNameStyleSet = true }
                31 -> { priceInfo_ = nullableStringAdapter.fromJson(reader); priceInfoSet = true }
                32 -> { priceInfoColor_ = nullableStringAdapter.fromJson(reader); priceInfoColorSet = true }
                33 -> { priceInfoSelectedColor_ = nullableStringAdapter.fromJson(reader); priceInfoSelectedColorSet = true }
                34 -> { priceInfoFontSize_ = nullableFloatAdapter.fromJson(reader); priceInfoFontSizeSet = true }
                35 -> { priceInfoStyle_ = nullableStringAdapter.fromJson(reader); priceInfoStyleSet = true }
                36 -> { priceUnitType_ = nullableStringAdapter.fromJson(reader); priceUnitTypeSet = true }
                37 -> { priceUnitStyle_ = nullableStringAdapter.fromJson(reader); priceUnitStyleSet = true }
                38 -> { priceColor_ = nullableStringAdapter.fromJson(reader); priceColorSet = true }
                39 -> { priceFontSize_ = nullableFloatAdapter.fromJson(reader); priceFontSizeSet = true }
                40 -> { priceStyle_ = nullableStringAdapter.fromJson(reader); priceStyleSet = true }
                41 -> priceOriginal_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceOriginal", "priceOriginal", reader)
                42 -> { priceOriginalText_ = nullableStringAdapter.fromJson(reader); priceOriginalTextSet = true }
                43 -> needLogin_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needLogin", "needLogin", reader)
                44 -> { buyConfirmText_ = nullableStringAdapter.fromJson(reader); buyConfirmTextSet = true }
                45 -> vipType_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipType", "vipType", reader)
                46 -> { limitTimePurchaeCoupun_ = nullableStringAdapter.fromJson(reader); limitTimePurchaeCoupunSet = true }
                47 -> { limitTimePurchaseInfo_ = nullableStringAdapter.fromJson(reader); limitTimePurchaseInfoSet = true }
                48 -> limitTimePurchaseCouponPrice_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitTimePurchaseCouponPrice", "limitTimePurchaseCouponPrice", reader)
                49 -> { showbanner_ = nullableStringAdapter.fromJson(reader); showbannerSet = true }
                50 -> { broadcastFontStyle_ = nullableStringAdapter.fromJson(reader); broadcastFontStyleSet = true }
                51 -> { broadcastFontSize_ = nullableStringAdapter.fromJson(reader); broadcastFontSizeSet = true }
                52 -> { broadcastColor_ = nullableStringAdapter.fromJson(reader); broadcastColorSet = true }
                53 -> { broadcastText_ = nullableStringAdapter.fromJson(reader); broadcastTextSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo().apply {
            if (grantSet) this.grant = grant_
            if (payTypeSet) this.payType = payType_
            if (price_ != null) this.price = price_
            if (priceTextSet) this.priceText = priceText_
            if (priceTipSet) this.priceTip = priceTip_
            if (priceRecommendSet) this.priceRecommend = priceRecommend_
            if (orgpriceMsgSet) this.orgpriceMsg = orgpriceMsg_
            if (dtypeSet) this.dtype = dtype_
            if (editpriceSet) this.editprice = editprice_
            if (maindtypeSet) this.maindtype = maindtype_
            if (titleSet) this.title = title_
            if (subtitleSet) this.subtitle = subtitle_
            if (ctypeSet) this.ctype = ctype_
            if (upcoupon_ != null) this.upcoupon = upcoupon_
            if (upcouponCertSet) this.upcouponCert = upcouponCert_
            if (upcouponLimitSet) this.upcouponLimit = upcouponLimit_
            if (upgradeSet) this.upgrade = upgrade_
            if (upgradebatchSet) this.upgradebatch = upgradebatch_
            if (select_ != null) this.select = select_
            if (unlimitedSet) this.unlimited = unlimited_
            if (unlimitedCertSet) this.unlimitedCert = unlimitedCert_
            if (quantity_ != null) this.quantity = quantity_
            if (showgrantSet) this.showgrant = showgrant_
            if (noshowgrantSet) this.noshowgrant = noshowgrant_
            if (priceUnitTextSet) this.priceUnitText = priceUnitText_
            if (priceUnitColorSet) this.priceUnitColor = priceUnitColor_
            if (priceUnitFontSizeSet) this.priceUnitFontSize = priceUnitFontSize_
            if (priceNameSet) this.priceName = priceName_
            if (priceNameColorSet) this.priceNameColor = priceNameColor_
            if (priceNameFontSizeSet) this.priceNameFontSize = priceNameFontSize_
            if (priceNameStyleSet) this.priceNameStyle = priceNameStyle_
            if (priceInfoSet) this.priceInfo = priceInfo_
            if (priceInfoColorSet) this.priceInfoColor = priceInfoColor_
            if (priceInfoSelectedColorSet) this.priceInfoSelectedColor = priceInfoSelectedColor_
            if (priceInfoFontSizeSet) this.priceInfoFontSize = priceInfoFontSize_
            if (priceInfoStyleSet) this.priceInfoStyle = priceInfoStyle_
            if (priceUnitTypeSet) this.priceUnitType = priceUnitType_
            if (priceUnitStyleSet) this.priceUnitStyle = priceUnitStyle_
            if (priceColorSet) this.priceColor = priceColor_
            if (priceFontSizeSet) this.priceFontSize = priceFontSize_
            if (priceStyleSet) this.priceStyle = priceStyle_
            if (priceOriginal_ != null) this.priceOriginal = priceOriginal_
            if (priceOriginalTextSet) this.priceOriginalText = priceOriginalText_
            if (needLogin_ != null) this.needLogin = needLogin_
            if (buyConfirmTextSet) this.buyConfirmText = buyConfirmText_
            if (vipType_ != null) this.vipType = vipType_
            if (limitTimePurchaeCoupunSet) this.limitTimePurchaeCoupun = limitTimePurchaeCoupun_
            if (limitTimePurchaseInfoSet) this.limitTimePurchaseInfo = limitTimePurchaseInfo_
            if (limitTimePurchaseCouponPrice_ != null) this.limitTimePurchaseCouponPrice = limitTimePurchaseCouponPrice_
            if (showbannerSet) this.showbanner = showbanner_
            if (broadcastFontStyleSet) this.broadcastFontStyle = broadcastFontStyle_
            if (broadcastFontSizeSet) this.broadcastFontSize = broadcastFontSize_
            if (broadcastColorSet) this.broadcastColor = broadcastColor_
            if (broadcastTextSet) this.broadcastText = broadcastText_
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("grant")
        nullableStringAdapter.toJson(writer, value_.grant)
        writer.name("payType")
        nullableStringAdapter.toJson(writer, value_.payType)
        writer.name("price")
        floatAdapter.toJson(writer, value_.price)
        writer.name("priceText")
        nullableStringAdapter.toJson(writer, value_.priceText)
        writer.name("priceTip")
        nullableStringAdapter.toJson(writer, value_.priceTip)
        writer.name("priceRecommend")
        nullableStringAdapter.toJson(writer, value_.priceRecommend)
        writer.name("orgpriceMsg")
        nullableStringAdapter.toJson(writer, value_.orgpriceMsg)
        writer.name("dtype")
        nullableStringAdapter.toJson(writer, value_.dtype)
        writer.name("editprice")
        nullableMapOfStringIntAdapter.toJson(writer, value_.editprice)
        writer.name("maindtype")
        nullableStringAdapter.toJson(writer, value_.maindtype)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("ctype")
        nullableListOfStringAdapter.toJson(writer, value_.ctype)
        writer.name("upcoupon")
        booleanAdapter.toJson(writer, value_.upcoupon)
        writer.name("upcouponCert")
        nullableStringAdapter.toJson(writer, value_.upcouponCert)
        writer.name("upcouponLimit")
        nullableBooleanAdapter.toJson(writer, value_.upcouponLimit)
        writer.name("upgrade")
        nullableHomeModulePriceSubInfoAdapter.toJson(writer, value_.upgrade)
        writer.name("upgradebatch")
        nullableListOfHomeModulePriceSubInfoAdapter.toJson(writer, value_.upgradebatch)
        writer.name("select")
        booleanAdapter.toJson(writer, value_.select)
        writer.name("unlimited")
        nullableBooleanAdapter.toJson(writer, value_.unlimited)
        writer.name("unlimitedCert")
        nullableStringAdapter.toJson(writer, value_.unlimitedCert)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("showgrant")
        nullableListOfStringAdapter.toJson(writer, value_.showgrant)
        writer.name("noshowgrant")
        nullableListOfStringAdapter.toJson(writer, value_.noshowgrant)
        writer.name("priceUnitText")
        nullableStringAdapter.toJson(writer, value_.priceUnitText)
        writer.name("priceUnitColor")
        nullableStringAdapter.toJson(writer, value_.priceUnitColor)
        writer.name("priceUnitFontSize")
        nullableFloatAdapter.toJson(writer, value_.priceUnitFontSize)
        writer.name("priceName")
        nullableStringAdapter.toJson(writer, value_.priceName)
        writer.name("priceNameColor")
        nullableStringAdapter.toJson(writer, value_.priceNameColor)
        writer.name("priceNameFontSize")
        nullableFloatAdapter.toJson(writer, value_.priceNameFontSize)
        writer.name("priceNameStyle")
        nullableStringAdapter.toJson(writer, value_.priceNameStyle)
        writer.name("priceInfo")
        nullableStringAdapter.toJson(writer, value_.priceInfo)
        writer.name("priceInfoColor")
        nullableStringAdapter.toJson(writer, value_.priceInfoColor)
        writer.name("priceInfoSelectedColor")
        nullableStringAdapter.toJson(writer, value_.priceInfoSelectedColor)
        writer.name("priceInfoFontSize")
        nullableFloatAdapter.toJson(writer, value_.priceInfoFontSize)
        writer.name("priceInfoStyle")
        nullableStringAdapter.toJson(writer, value_.priceInfoStyle)
        writer.name("priceUnitType")
        nullableStringAdapter.toJson(writer, value_.priceUnitType)
        writer.name("priceUnitStyle")
        nullableStringAdapter.toJson(writer, value_.priceUnitStyle)
        writer.name("priceColor")
        nullableStringAdapter.toJson(writer, value_.priceColor)
        writer.name("priceFontSize")
        nullableFloatAdapter.toJson(writer, value_.priceFontSize)
        writer.name("priceStyle")
        nullableStringAdapter.toJson(writer, value_.priceStyle)
        writer.name("priceOriginal")
        floatAdapter.toJson(writer, value_.priceOriginal)
        writer.name("priceOriginalText")
        nullableStringAdapter.toJson(writer, value_.priceOriginalText)
        writer.name("needLogin")
        booleanAdapter.toJson(writer, value_.needLogin)
        writer.name("buyConfirmText")
        nullableStringAdapter.toJson(writer, value_.buyConfirmText)
        writer.name("vipType")
        intAdapter.toJson(writer, value_.vipType)
        writer.name("limitTimePurchaeCoupun")
        nullableStringAdapter.toJson(writer, value_.limitTimePurchaeCoupun)
        writer.name("limitTimePurchaseInfo")
        nullableStringAdapter.toJson(writer, value_.limitTimePurchaseInfo)
        writer.name("limitTimePurchaseCouponPrice")
        intAdapter.toJson(writer, value_.limitTimePurchaseCouponPrice)
        writer.name("showbanner")
        nullableStringAdapter.toJson(writer, value_.showbanner)
        writer.name("broadcastFontStyle")
        nullableStringAdapter.toJson(writer, value_.broadcastFontStyle)
        writer.name("broadcastFontSize")
        nullableStringAdapter.toJson(writer, value_.broadcastFontSize)
        writer.name("broadcastColor")
        nullableStringAdapter.toJson(writer, value_.broadcastColor)
        writer.name("broadcastText")
        nullableStringAdapter.toJson(writer, value_.broadcastText)
        writer.endObject()
    }
}
