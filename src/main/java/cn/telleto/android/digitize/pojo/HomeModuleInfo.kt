/*
 * Holds the JSON shape of a home-page module for Moshi, whose generated adapters set each var that
 * appears in the payload, so absent keys keep their initial null, 0 or false. A module carries an
 * intro part and a price part twice: once as parsed objects (introInfo, priceInfo) and once as raw
 * strings (intro_data, price_data). The price part nests per-option HomeModulePriceSubInfo
 * entries, which can nest further options through upgrade and upgradebatch and share display
 * fields through copyFrom. HomeModuleIntroInfo also serves as a multi-type list item by returning
 * layoutItemType. The companion gathers string keys and integer codes for item types, course
 * categories, pay types, text styles and price-unit positions.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.squareup.moshi.JsonClass

/**
 * 首页信息bean
 */
@JsonClass(generateAdapter = true)
class HomeModuleInfo {
    var dtype: String? = null
    var grant: String? = null // 权限字段
    var introInfo: HomeModuleIntroInfo? = null
    /**
     * intro_data and price_data sit beside the parsed objects as plain strings, and nothing in
     * this class links a string to its object, so setting one does not update the other.
     */
    var intro_data: String? = null
    var priceInfo: HomeModulePriceInfo? = null
    var price_data: String? = null

    // 商品价格信息
    @JsonClass(generateAdapter = true)
    class HomeModulePriceInfo {
        var dependence: List<String>? = null
        var dtype: String? = null
        var grant: String? = null // 权限字段

        var price: String? = null
        var quantity_subs: List<HomeModulePriceSubInfo>? = null
        var subtitle: String? = null
        var title: String? = null
        var vip_price: String? = null

        @JsonClass(generateAdapter = true)
        class HomeModulePriceSubInfo {
            var grant: String? = null // 权限字段
            var payType: String? = null
            /**
             * Non-null with a 0f default: a missing key leaves 0, while Moshi's generated adapter
             * rejects an explicit JSON null for a non-null property instead of giving 0.
             */
            var price = 0f
            var priceText: String? = null
            var priceTip: String? = null
            var priceRecommend: String? = null
            var orgpriceMsg: String? = null

            var dtype: String? = null
            /**
             * Nullable map of String to Int, so a missing key gives null, which differs from an
             * empty map.
             */
            var editprice: Map<String, Int>? = null

            var maindtype: String? = null
            var title: String? = null
            var subtitle: String? = null
            var ctype: List<String>? = null
            var upcoupon = false
            var upcouponCert: String? = null
            var upcouponLimit: Boolean? = null
            /**
             * upgrade and upgradebatch hold this same type, so one option can carry a single
             * upgrade entry or a list of them, each with its own fields and further nesting.
             */
            var upgrade: HomeModulePriceSubInfo? = null
            var upgradebatch: List<HomeModulePriceSubInfo>? = null
            /**
             * Selection flag, and copyFrom can set it to true but never back to false.
             */
            var select = false
            var unlimited: Boolean? = null
            var unlimitedCert: String? = null

            var quantity = 0

            var showgrant: List<String>? = null
            var noshowgrant: List<String>? = null
            var priceUnitText: String? = null  //商品价格的单位
            var priceUnitColor: String? = null  //商品价格的单位颜色
            var priceUnitFontSize: Float? = null    //商品价格的单位字体大小
            var priceName: String? = null  //商品名称
            var priceNameColor: String? = null  //商品名称的颜色
            var priceNameFontSize: Float? = null   //商品名称的字体大小
            var priceNameStyle: String? = null  //商品名称的字体样式
            var priceInfo: String? = null   //商品价格的信息
            var priceInfoColor: String? = null   //商品价格的信息的颜色
            var priceInfoSelectedColor: String? = null   //选中时商品价格的信息的颜色
            var priceInfoFontSize: Float? = null   //商品价格的信息字体大小
            var priceInfoStyle: String? = null   //商品价格的信息字体样式
            var priceUnitType: String? = null   //商品价格的单位显示在左边/右边
            var priceUnitStyle: String? = null   //商品价格的单位的字体样式
            var priceColor: String? = null   //商品价格的颜色
            var priceFontSize: Float? = null   //商品价格的字体大小
            var priceStyle: String? = null   //价格显示样式
            /**
             * A number kept apart from priceOriginalText, and its 0f default means a payload
             * without the key cannot be told apart from a price of 0.
             */
            var priceOriginal: Float = 0f   // 商品原价
            var priceOriginalText: String? = null  // 原价
            var needLogin: Boolean = false  //点击商品的时候登录
            var buyConfirmText: String? = null  //点击购买按钮的提示文字

            var vipType: Int = 0 //会员类型
            var limitTimePurchaeCoupun: String? = null  //限时购买优惠减免的优惠券cert
            var limitTimePurchaseInfo: String? = null  //限时购买的标签
            var limitTimePurchaseCouponPrice: Int = 0  //限时购买的优惠券减免金额

            /**
             * showbanner is text, not a Boolean, so reading it as a flag needs a string
             * comparison.
             */
            var showbanner: String? = null  //是否显示广播
            var broadcastFontStyle: String? = null  //广播字体样式
            var broadcastFontSize: String? = null  //广播字体大小
            var broadcastColor: String? = null  //广播内容的颜色
            var broadcastText: String? = null   //广播内容

            /**
             * Overwrites this option's unit, name, grant, payment and unlimited fields with those
             * of otherInfo, nulls included, so a null there clears the value here. Every other
             * field keeps its own value, among them price, priceOriginal, title, quantity,
             * priceNameFontSize and the price and info colors. For example, copying from an entry
             * with priceUnitText null and payType "autopay" leaves priceUnitText null and payType
             * "autopay" here.
             */
            fun copyFrom(otherInfo: HomeModulePriceSubInfo) {
                priceUnitText = otherInfo.priceUnitText
                priceUnitColor = otherInfo.priceUnitColor
                priceUnitStyle = otherInfo.priceUnitStyle
                priceUnitFontSize = otherInfo.priceUnitFontSize

                priceUnitType = otherInfo.priceUnitType
                priceName = otherInfo.priceName

                priceNameColor = otherInfo.priceNameColor
                priceNameStyle = otherInfo.priceNameStyle
                grant = otherInfo.grant

                payType = otherInfo.payType
                unlimited = otherInfo.unlimited
                unlimitedCert = otherInfo.unlimitedCert
                // Selection only ever turns on: false here and true in otherInfo gives true, while
                // true here and false there stays true, so copyFrom cannot deselect an option.
                if (!select && otherInfo.select) {
                    select = true
                }
            }
        }
    }

    //课程购买头部
    @JsonClass(generateAdapter = true)
    class HomeModuleIntroInfo : MultiItemEntity {
        var author: List<String>? = null
        var grant: String? = null // 权限字段
        var banner: String? = null
        var bookId: String? = null
        var bookName: String? = null
        var chapter_count = 0
        var form: String? = null
        var trialcourse: List<String>? = null
        var type: List<String>? = null
        var goodsid: Int? = null
        var introduction: String? = null
        var customer: String? = null
        var marker: Int? = null
        var free: List<String>? = null
        var press: String? = null
        var publisher: String? = null
        var cover: String? = null
        var total: String? = null
        var key: String? = null
        var uid: String? = null
        var language: String? = null
        var parent: String? = null
        var v: String? = null
        var gate: String? = null
        var progress = 0f
        var cdb: Int? = null
        var dlurl: String? = null
        var category: String? = null
        var categoryname: String? = null

        var broadcastFontStyle: String? = null  //广播字体样式
        var broadcastFontSize: String? = null  //广播字体大小
        var broadcastColor: String? = null  //广播内容的颜色
        var broadcastText: String? = null   //广播内容
        var buyConfirmText: String? = null  //点击购买按钮的提示文字

        /**
         * These flags are nullable Ints, not Booleans, so null (key absent) is a third state apart
         * from any number the payload sends.
         */
        var isFree: Int? = null //是否免费
        var isActivate: Int? = null //是否激活

        var isFreeDownload: Int? = null //是否免费下载
        var isExclusive: Int? = null //是否专属
        var isExclusiveV3: Int? = null    //是否专属V3

        /**
         * Unlike the nullable flags above, isForce is a non-null Int, so a missing key reads as 0.
         */
        var isForce = 0 //是否强制播放音频

        var isVipGrant: Int? = null //是否需要Vip权限
        var notAlphabet: Int? = null //非字母表
        var updateApp: Int = 0

        /**
         * Value reported by getItemType, which stays 0 unless the payload or other code sets it.
         */
        var layoutItemType = 0
        var layoutViewAll = false

        var coverRes = 0
        var chapterName: String? = null

        var title: String? = null   //课程title
        var subtitle: String? = null    //课程子title

        var checked = false

        var groupId = 0
        var groupKey: String? = null
        var chapterProgress = 0

        var directory: List<AppModuleIntroDirectoryInfo>? = null

        var classify: List<AppModuleIntroClassifyInfo>? = null

        var updateInfo: String? = null

        var booktype: String? = null

        var dtype: String? = null
        var grade: String? = null
        var file: String? = null
        var list_path: String? = null
        var recommend_path: String? = null
        var include_title: Int? = null

        /**
         * Children are HomeModuleIntroInfo again, so a tree of any depth parses with the same
         * adapter, and each child carries its own layoutItemType.
         */
        var childItems: MutableList<HomeModuleIntroInfo>? = null

        /**
         * MultiItemEntity hook for multi-type adapters; the value comes straight from
         * layoutItemType, so changing that field changes which layout the same object gets.
         */
        override fun getItemType(): Int {
            return layoutItemType
        }

        var content: String? = null    //课程内容
        var titleEn: String? = null    //课程英文标题

        var children: MutableList<Int>? = null

        var homeFindLesson: HomeFindLesson? = null

        /**
         * Long with a 0 default, so a missing key reads as 0.
         */
        var modifyTime: Long = 0

        var id: String? = null
        var dtypeName: String? = null

        var childDtypes: MutableList<String>? = null

        var recommendTodayInfo: RecommendTodayInfo? = null    //今日推荐

        @JsonClass(generateAdapter = true)
        class AppModuleIntroDirectoryInfo {
            var audio: String? = null
            var id: String? = null
            var title: String? = null
            var subtitle: String? = null
            var start = 0
            var length = 0
            var chapter = 0
            var type = 0
            var author: String? = null
        }

        @JsonClass(generateAdapter = true)
        class AppModuleIntroClassifyInfo {
            var title: String? = null
            var type: String? = null
            var typeID: String? = null
        }

        @JsonClass(generateAdapter = true)
        class StudyColumnChild {
            var key: String? = null
            var value: String? = null
        }

        //课程内容 list  课程目录或者章节
        var list: MutableList<StudyColumnChild>? = null
    }

    //课程购买第一节课程信息
    @JsonClass(generateAdapter = true)
    class HomeModuleLessonIndexInfo {
        /**
         * No field of HomeModuleInfo holds this type, so it is parsed on its own rather than as
         * part of a module.
         */
        var file_list: List<String>? = null
        var host: String? = null
        var dtype: String? = null
        var ver: String? = null
        var grant: String? = null

        /**
         * Nullable String-to-String map that stays null when the key is missing.
         */
        var pathMap: Map<String, String>? = null
    }

    /**
     * Compile-time constants in two groups, string keys and integer codes, and several integer
     * codes share a value, so those codes cannot be told apart at runtime.
     */
    companion object {
        // HomeModuleInfo Type
        const val ITEM_TYPE_CHARACTERISTIC = "characteristic"//特色课
        const val ITEM_TYPE_MEMORIZE = "memorize" //图片课程
        const val ITEM_TYPE_DAILY = "daily" //日常课
        const val ITEM_TYPE_MEMORIZE_CY = "memorizecy"
        const val ITEM_TYPE_ECSPECIAL = "ecspecial"//型课程
        const val ITEM_TYPE_CESPECIAL = "cespecial"//型课程
        const val ITEM_TYPE_SYSPECIAL = "syspecial"//型课程
        const val ITEM_TYPE_SPECIAL = "special"//型课程
        // 视听天地
        const val ITEM_TYPE_SYNCHRO = "synchro"
        const val ITEM_TYPE_INTERPRET = "interpret"
        const val ITEM_TYPE_BAR = "bar"

        /**
         * These ITEM_TYPE_ codes are the integers 1 to 4, unlike the string ITEM_TYPE_ keys above,
         * and ITEM_TYPE_GAME shares the value 4 with ITEM_COLUMN_TITLE.
         */
        const val ITEM_TYPE_BANNER = 1 //banner
        const val ITEM_TYPE_GROUP = 2 //分组1
        const val ITEM_TYPE_LESSON = 3 //分组2
        const val ITEM_TYPE_GAME = 4

        // Home
        const val HOME_LESSON_GROUP_BOUTIQUE = "boutique" // 汉字精品课 boutique
        const val HOME_LESSON_GROUP_CALLIGRAPHY = "calligraphy" // 汉字书法课 calligraphy
        const val HOME_LESSON_GROUP_WORD = "word" // 汉字单字课、造字课
        const val HOME_LESSON_GROUP_BANNER = "banner" // banner轮播图 banner
        const val HOME_LESSON_GROUP_OTHER = "other" // 其他

        const val ITEM_COLUMN_TITLE = 4 //栏目
        const val ITEM_CATEGORY_CHARACTERISTIC = 0//特色课
        /**
         * Old-style codes reuse values: CHARACTERISTIC_LW7 equals SPECIAL (2), DAILY_LW7 equals
         * DAILY (1) and SPECIAL_LW7 equals MEMORIZE (3), so a when over these constants takes the
         * first branch listed for a shared value.
         */
        const val ITEM_CATEGORY_CHARACTERISTIC_LW7 = 2//特色课 旧
        const val ITEM_CATEGORY_DAILY = 1 //日常课
        const val ITEM_CATEGORY_DAILY_LW7 = 1 //日常课 旧
        const val ITEM_CATEGORY_MEMORIZE = 3 //图片课程
        const val ITEM_CATEGORY_SPECIAL = 2//型课程
        const val ITEM_CATEGORY_SPECIAL_LW7 = 3//型课程
        const val ITEM_CATEGORY_ECSPECIAL = 8//型课程
        const val ITEM_CATEGORY_CESPECIAL = 7//型课程
        const val ITEM_CATEGORY_SYSPECIAL = 10//型课程
        /**
         * Sub-product codes 111 to 114 sit far above the single-digit and 10 category codes, so
         * the two ranges do not collide.
         */
        const val ITEM_CATEGORY_DAILY_IMAGE = 113 //图书课程子商品类型
        const val ITEM_CATEGORY_DAILY_SENTENCE = 112 //句子课程子商品类型
        const val ITEM_CATEGORY_DAILY_WORD = 111 //词汇课程子商品类型
        const val ITEM_CATEGORY_DAILY_BIANXI = 114 //边习课程
        const val ITEM_CATEGORY_SYNCHRO = 5 //视听天地
        const val ITEM_CATEGORY_INTERPRET = 6 //图片解读
        const val ITEM_CATEGORY_BAR = 9 //栏目课程

        /**
         * String values matching the payType field of HomeModulePriceSubInfo, which copyFrom
         * carries over between options.
         */
        const val PAY_TYPE_ONE_TIME = "onetime" //一次买断
        const val PAY_TYPE_AUTO_PAY = "autopay" //自动续费

        const val TEXT_STYLE_NOMAL = "normal"//正常字体
        const val TEXT_STYLE_BOLD = "bold" //常规粗体
        const val TEXT_STYLE_ITALIC = "italic"//常规斜体

        //priceUnitType
        const val PRICE_UNIT_SHOW_LEFT = "left" //价格单位显示在左边
        const val PRICE_UNIT_SHOW_RIGHT = "right" //价格单位显示在右边

        /**
         * JSON array text holding the values of ITEM_TYPE_MEMORIZE and ITEM_TYPE_DAILY in that
         * order, and the escaped quotes make it parse as a two-element string array.
         */
        const val HOME_STRUCT_SORT_DEFAULT = "[\"memorize\",\"daily\"]" //排序
    }
}
