/*
 * Holds cached price JSON and, in the nested ModuleData object, reads and writes per-product
 * module data and price data in a local resource store keyed by a domain string plus a key. Module
 * data lives under module_{gtypeId} with the keys lesson, order, user_order, user_lesson, reading
 * and one key per dtype, and price data lives under price_{atypeId} / price_detail. Reads go
 * through AppResourceStore.getResource and decode the bytes with
 * WelderexAppStringApi.getSafeString. Writes go through ListMerger.instance.saveValue, except the
 * per-dtype items, which are batched into AppResourceStore.saveResources. Storing new price data
 * clears both price caches held by ModuleHub and pushes per-grant prices into
 * ModuleInfoHolder.ModuleInfoDao.
 */
package welderex.hub

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.db.pojo.AppResourceInfo
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import org.json.JSONObject

object ModuleHub {
    /**
     * Evaluated once on first use and shared with ModuleData.getLogTag, so both log under the same
     * tag, the class simple name "ModuleHub".
     */
    private val logTag = lazy { ModuleHub::class.simpleName }

    /**
     * 缓存的价格信息，价格数据更新时清空
     */
    var cachedPriceInfo: JSONObject? = null
    /**
     * Exposed also as purchasableItemsJson; within this object it is only ever reset to null,
     * together with cachedPriceInfo, when updateAppModulesPriceInfo2 stores a price payload with
     * non-empty purchasable_items.
     */
    var cachedPriceDetails: JSONObject? = null

    /** 模块数据访问（ModuleData） */
    val moduleData: ModuleData get() = ModuleData

    /** 价格信息（price_detail 整体，同 cachedPriceInfo） */
    var priceDetailJson: JSONObject?
        get() = cachedPriceInfo
        set(value) { cachedPriceInfo = value }

    /** 其中的 purchasable_items（同 cachedPriceDetails） */
    var purchasableItemsJson: JSONObject?
        get() = cachedPriceDetails
        set(value) { cachedPriceDetails = value }

    /** 价格数据的存储分组：price_{atypeId} */
    fun domain(): String = ModuleData.getPriceDomain()

    /**
     * Returns the same lazily computed tag as ModuleData.getLogTag; simpleName is nullable, hence
     * the String? type.
     */
    fun logTag(): String? = logTag.value

    /**
     * Delegates to ModuleData.updateAppModulesPriceInfo2, so a call here also clears
     * cachedPriceInfo and cachedPriceDetails when new purchasable items are stored.
     */
    fun updateAppModulesPriceInfo(priceDetailsDataJson: JSONObject?) = ModuleData.updateAppModulesPriceInfo2(priceDetailsDataJson)


    /**
     * Each read and update method below wraps its work in a catch of Throwable that only logs.
     * Callers therefore see an empty, null or partial result, or an unchanged store, instead of an
     * exception. The gtype id used for reads comes from WelderexAppEnvApi at call time, while the
     * update methods take it as a parameter.
     */
    object ModuleData {

        fun getLogTag(): String? = logTag.value

        // For example gtypeId "12" gives "module_12"; the id is not checked, so an empty id gives
        // "module_".
        fun getModuleDomain(gtypeId: String): String {
            return "module_$gtypeId"
        }

        // Built from the current atype id on each call, so no domain is cached; an atype id of 5
        // gives "price_5".
        fun getPriceDomain(): String {
            return "price_" + WelderexAppEnvApi.getAtypeId()
        }

        /**
         * 获取当前产品类型（gtype_id）对应的原始模块 dtype 列表。
         *
         * 该方法从本地资源 module_{gtypeId} / lesson 中读取模块数据，
         * 收集所有分区下的 dtype 并返回。
         *
         * @return 原始模块 dtype 列表；若无数据则返回空列表，解析失败时返回已收集的部分。
         */
        fun getAllModuleDtypes(): ArrayList<String> {
            val resultList = ArrayList<String>()
            val gtypeIdStr = "" + WelderexAppEnvApi.getGtypeId()
            try {
                val domain = getModuleDomain(gtypeIdStr)
                // A missing resource yields null bytes, the let is skipped, and the method returns
                // an empty list.
                val lessonJson = AppResourceStore.getResource(domain, "lesson")
                    ?.let { WelderexAppStringApi.getSafeString(it) }
                if (!lessonJson.isNullOrEmpty()) {
                    // The lesson text must be a JSON object; if parsing throws, the catch below
                    // logs it and the empty list is returned.
                    val root = JSONObject(lessonJson)
                    // 提取所有分区下所有dtype
                    for (it in root.keys()) {
                        // Only values that are JSON arrays contribute; a key mapped to a string or
                        // object is skipped without error.
                        val arr = root.optJSONArray(it)
                        if (arr != null) {
                            // Every element is taken as a string and appended, duplicates across
                            // sections included: {"a":["x","y"],"b":["x"]} yields three entries,
                            // with x appearing twice.
                            resultList.addAll((0 until arr.length()).map { i -> arr.optString(i) })
                        }
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getLogTag(), e)
            }
            WelderexLogApi.debug(getLogTag(), "getAllOriginalModuleDtypes() gtypeId=$gtypeIdStr dtypes=$resultList")
            return resultList
        }

        /**
         * 获取 gtypeId 对应的 原始模块顺序 order 列表。
         *
         * 该方法从本地资源 module_{gtypeId} / order 中读取数据，并解析为 List<String>。
         * 如果没有数据或解析失败，返回 null。
         *
         * @return 原始模块顺序列表，或 null。
         */
        fun getModuleOriginalTypes2(): ArrayList<String>? {
            // Left null until the first element is read, so both a missing resource and an empty
            // array "[]" return null rather than an empty list, while ["d1","d2"] returns a
            // two-element list.
            var orderList: ArrayList<String>? = null
            val gtypeIdStr = "" + WelderexAppEnvApi.getGtypeId()

            try {
                val domain = getModuleDomain(gtypeIdStr)
                val orderJson: String? = AppResourceStore.getResource(domain, "order")
                    ?.let { WelderexAppStringApi.getSafeString(it) }
                if (!orderJson.isNullOrEmpty()) {
                    // Malformed order text throws here, before any element is added, so the result
                    // stays null.
                    val jsonArray = JSONArray(orderJson)
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        if (orderList == null) {
                            orderList = ArrayList()
                        }
                        orderList.add(jsonArray.optString(i))
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getLogTag(), e)
            }
            WelderexLogApi.dLog("getModuleOriginalTypes() gtypeId=$gtypeIdStr order=$orderList")
            return orderList
        }

        /**
         * 获取 gtypeId 对应的 用户模块顺序 user_order 列表。
         *
         * 该方法从本地资源 module_{gtypeId} / user_order 中读取数据，并解析为 List<String>。
         * 如果没有数据或解析失败，返回 null。
         *
         * @return 用户模块顺序列表，或 null。
         */
        fun getModuleUserTypes2(): ArrayList<String>? {
            // Uses the same lazy creation as getModuleOriginalTypes2, so a missing or empty
            // user_order yields null; the stored text is the Gson array written by
            // updateModuleUserLessonData2.
            var orderList: ArrayList<String>? = null
            val gtypeIdStr = "" + WelderexAppEnvApi.getGtypeId()

            try {
                val domain = getModuleDomain(gtypeIdStr)
                val orderJson: String? = AppResourceStore.getResource(domain, "user_order")
                    ?.let { WelderexAppStringApi.getSafeString(it) }
                if (!orderJson.isNullOrEmpty()) {
                    val jsonArray = JSONArray(orderJson)
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        if (orderList == null) {
                            orderList = ArrayList()
                        }
                        orderList.add(jsonArray.optString(i))
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getLogTag(), e)
            }
            WelderexLogApi.debug(getLogTag(), "getModuleUserTypes() gtypeId=$gtypeIdStr order=$orderList")
            return orderList
        }

        /**
         * 更新 gtypeId 对应的模块课程数据 lesson。
         *
         * 该方法会将新的 lesson 数据保存到本地资源存储中，
         * 存储结构：module_{gtypeId} / lesson。
         * 当 lesson 数据为空或无效时，不执行保存。
         *
         * @param gtypeId 产品类型 ID
         * @param lesson 新的模块课程数据
         */
        fun updateModuleLessonData2(gtypeId: String, lesson: JSONObject?) {
            try {
                // An empty object {} is treated like null and nothing is written. A non-empty one
                // is saved as its JSON text, with null as the last argument, the position where
                // the price update passes its md5.
                if (lesson != null && lesson.length() > 0) {
                    WelderexLogApi.nLog("updateModuleLessonData() gtypeId=$gtypeId lesson=$lesson")
                    ListMerger.instance.saveValue(
                        getModuleDomain(gtypeId),
                        "lesson",
                        lesson.toString(),
                        null
                    )
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        /**
         * 更新 gtypeId 对应的模块原始顺序 order。
         *
         * 将新的 order 数据存入本地资源存储。
         * 存储结构：module_{gtypeId} / order。
         * 当 order 数据为空或无效时，不执行保存。
         *
         * @param gtypeId 产品类型 ID
         * @param order 新的模块顺序列表
         */
        fun updateModuleTypesOrder2(gtypeId: String, order: JSONArray?) {
            try {
                // For a null or empty array nothing is written, so whatever order was stored
                // before is what getModuleOriginalTypes2 still reads.
                if (order != null && order.length() > 0) {
                    WelderexLogApi.nLog("updateModuleTypesOrder() gtypeId=$gtypeId order=$order")
                    ListMerger.instance.saveValue(
                        getModuleDomain(gtypeId),
                        "order",
                        order.toString(),
                        null
                    )
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        /**
         * 更新 gtypeId 对应的用户模块 order 和 lesson。
         *
         * userOrderData 不为空时保存到 module_{gtypeId} / user_order；
         * userLessonData 总是保存到 module_{gtypeId} / user_lesson，为空时保存为 null。
         *
         * @param gtypeId 产品类型 ID
         * @param userOrderData 用户模块顺序列表
         * @param userLessonData 用户模块课程列表
         */
        fun updateModuleUserLessonData2(gtypeId: String, userOrderData: List<*>?, userLessonData: List<*>?) {
            try {
                val store = ListMerger.instance
                // An empty or null userOrderData skips the write and keeps the earlier user_order;
                // ["a","b"] is stored as the Gson text ["a","b"].
                if (!userOrderData.isNullOrEmpty()) {
                    GsonHolder.instance
                    val userOrder = Gson().toJson(userOrderData)
                    store.saveValue(getModuleDomain(gtypeId), "user_order", userOrder, null)
                    WelderexLogApi.nLog("updateModuleUserLessonData() gtypeId=$gtypeId userOrderData=$userOrder")
                }
                // Unlike user_order, user_lesson is written on every call: an empty or null list
                // stores null under user_lesson instead of being skipped.
                val lessonJson = if (userLessonData.isNullOrEmpty()) null else {
                    GsonHolder.instance
                    Gson().toJson(userLessonData)
                }
                store.saveValue(getModuleDomain(gtypeId), "user_lesson", lessonJson, null)
                WelderexLogApi.nLog("updateModuleUserLessonData() gtypeId=$gtypeId userLessonData=$lessonJson")
            } catch (e: Throwable) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        /**
         * 更新 gtypeId 对应的模块数据 items_data。
         *
         * 遍历 items_data 中每个 dtype：
         * 1. 条目字段多于一个时，若本地已存版本号 v 与新版本号均存在且新版本更高，
         *    则通过 durl 下载并安装词库；随后收集该条目到 resourcesToSave。
         * 2. 否则仅记录日志。
         * 最后在锁内调用 AppResourceStore.saveResources 批量保存到 module_{gtypeId} / {dtype}。
         *
         * @param gtypeId 产品类型 ID
         * @param itemsData 模块对应的 items_data 对象
         */
        fun updateModuleItemsData2(gtypeId: String, itemsData: JSONObject?) {
            try {
                // A null or empty itemsData skips everything, including the batch save.
                if (itemsData != null && itemsData.length() > 0) {
                    val resourcesToSave = arrayListOf<AppResourceInfo>()
                    for (dtype in itemsData.keys()) {
                        val dtypeJson = itemsData.optJSONObject(dtype)

                        // Entries with at most one field are not stored: {"v":"3"} is only logged,
                        // while {"v":"3","durl":"x"} goes on to the version check and is queued
                        // for saving.
                        if (dtypeJson != null && dtypeJson.length() > 1) {
                            WelderexLogApi.dLog("updateModuleItemsData() gtypeId=$gtypeId dtype=$dtype item=$dtypeJson")

                            // 读取本地已存的 item 数据
                            val localItem = try {
                                val gTypeIdStr = "" + WelderexAppEnvApi.getGtypeId()
                                AppResourceStore.getResource(getModuleDomain(gTypeIdStr), dtype)
                                    ?.let { WelderexAppStringApi.getSafeString(it) }.also {
                                    WelderexLogApi.debug(getLogTag(), "getAppModuleInfo() gtypeId=$gTypeIdStr $dtype->$it")
                                }.takeIf { !it.isNullOrEmpty() }
                            } catch (e: Throwable) {
                                WelderexLogApi.exception(getLogTag(), e)
                                null
                            }
                            val localItemJson = localItem
                                ?.let { JsonUtils2.parseObjectOrNull(it) }
                            val localVersion = localItemJson?.optString("v")
                            val itemVersion = dtypeJson.optString("v")
                            // When either version is empty, including the first time a dtype
                            // arrives with no local copy, no download happens but the entry is
                            // still queued below.
                            if (!localVersion.isNullOrEmpty() && !itemVersion.isNullOrEmpty()) {
                                // 新版本更高时，下载并安装词库
                                val durl = dtypeJson.optString("durl")
                                // The download runs only when compareVersion ranks the new v above
                                // the local v and a durl is present; an equal or lower version
                                // skips it.
                                if (WelderexAppEnvApi.compareVersion(itemVersion, localVersion) > 0) {
                                    if (durl.isNotEmpty()) {
                                        // 下载Ciku数据
                                        WelderexAppLexiconApi.downloadAndInstallCiku(durl)
                                    }
                                }
                            }
                            // 收集该资源，待统一保存
                            resourcesToSave.add(
                                AppResourceInfo(
                                    getModuleDomain(gtypeId),
                                    dtype,
                                    null,
                                    dtypeJson.toString().toByteArray()
                                )
                            )
                        } else {
                            // 条目为空或只有一个字段，无需更新
                            WelderexLogApi.debug(getLogTag(), "updateModuleItemsData() gtypeId=$gtypeId dtype=$dtype up-to-date dtypeJson=$dtypeJson")
                        }
                    }
                    // 批量保存资源
                    synchronized(ListMerger.instance) {
                        AppResourceStore.Companion.saveResources(resourcesToSave)
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        /**
         * 更新 gtypeId 对应的模块阅读数据 reading。
         *
         * 该方法会将新的 reading 数据保存到本地资源存储中，
         * 存储路径：module_{gtypeId} / reading。
         * 当 reading 数据为空或无效时，不执行保存。
         *
         * @param gtypeId 产品类型 ID
         * @param reading 新的模块阅读数据
         */
        fun updateModuleReadingData2(gtypeId: String, reading: JSONObject?) {
            try {
                if (reading != null && reading.length() > 0) {
                    WelderexLogApi.nLog("updateModuleReadingData() gtypeId=$gtypeId reading=$reading")
                    ListMerger.instance.saveValue(
                        getModuleDomain(gtypeId),
                        "reading",
                        reading.toString(),
                        null
                    )
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        /**
         * 更新价格信息 priceDetailsDataJson。
         *
         * 当其中的 "purchasable_items" 不为空时，清空缓存的价格信息，
         * 并将完整 JSON 连同 md5 保存到本地资源存储，存储结构：price_{atypeId} / price_detail。
         * 当 priceDetailsDataJson 数据为空或无效时，不执行保存。
         *
         * @param priceDetailsDataJson 价格信息 JSON
         */
        fun updateAppModulesPriceInfo2(priceDetailsDataJson: JSONObject?) {
            try {
                // A null argument makes the !! throw, which the catch at the end logs, so nothing
                // is saved or cleared.
                if (priceDetailsDataJson!!.length() > 0) {
                    val md5 = priceDetailsDataJson.optString("md5")
                    val purchasableItems = priceDetailsDataJson.optJSONObject("purchasable_items")

                    // Missing or empty purchasable_items leaves the store, both caches and the
                    // module table unchanged, even though md5 was already read.
                    if (purchasableItems != null && purchasableItems.length() != 0) {
                        // Both caches are cleared before the new payload is saved, so the next
                        // access through priceDetailJson or purchasableItemsJson finds null
                        // instead of the previous prices.
                        cachedPriceInfo = null
                        cachedPriceDetails = null
                        ListMerger.instance.saveValue(
                            getPriceDomain(),
                            "price_detail",
                            priceDetailsDataJson.toString(),
                            md5
                        )
                        // 各模块价格（首次由 json/price_detail.json 写入 table_app_module_info）随之更新
                        val dTypeMap = HashMap<String, String>()
                        val infoMap = HashMap<String, String>()
                        purchasableItems.keys().forEach { grant ->
                            purchasableItems.optJSONObject(grant)?.let { infoMap[grant] = it.toString(); dTypeMap[grant] = it.optString("dtype") }
                        }
                        // 首页模块介绍尚未写入时先写入（initHomeModuleData2 只在表中没有任何模块时写入介绍）
                        if (ModuleInfoHolder.ModuleInfoDao.queryGrantList().isEmpty()) HomeViewModel2.initHomeModuleData2()
                        // Runs after the possible initHomeModuleData2 call and receives both maps,
                        // keyed by the same grants.
                        ModuleInfoHolder.ModuleInfoDao.savePriceInfos(dTypeMap, infoMap)
                        WelderexLogApi.nLog("updateAppModulesPriceInfo() priceDetailsDataJson md5=$md5")
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }
    }
    
}

/** 资源表读取（字节） */
fun AppResourceStore.loadResource(resGroup: String, resKey: String): ByteArray? = AppResourceStore.Companion.loadResource(resGroup, resKey)

/** 同 loadResource */
fun AppResourceStore.getResource(resGroup: String, resKey: String): ByteArray? = AppResourceStore.Companion.loadResource(resGroup, resKey)
