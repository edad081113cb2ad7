/*
 * Builds module info and price data for the current gtype id by reading JSON text from the
 * resource store and decoding it into whatever type the caller names through `WelderexAppJsonApi`.
 * The home-structure readers load the "lesson" resource, which maps module types to arrays of
 * dtypes, and fetch each dtype's info through `getAppModuleInfo`. The user variants narrow that to
 * the string list in the "user_lesson" resource. Price lookups share a cache on `ModuleHub` that
 * is filled lazily from the price domain or a bundled asset. Every reader logs caught exceptions
 * and returns null, an empty result or a partial result instead of throwing.
 */
package com.welderex.framework.api

import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppResourceStore
import welderex.hub.JsonStringListConverter
import welderex.hub.JsonUtils2
import welderex.hub.ModuleHub
import welderex.hub.RequestHub
import kotlin.Triple
import org.json.JSONObject

/**
 * Has no instance state; every member lives in the companion object and reads or writes the shared
 * `ModuleHub.moduleData` and its price cache.
 */
class WelderexAppModuleApi {
    companion object {
        /**
         * Resolved on first access from the class's simple name, so it is typed nullable.
         */
        val TAG: String? by lazy { WelderexAppModuleApi::class.simpleName }

        /**
         * Returns the dtype list held by `ModuleHub.moduleData` directly, without reading the
         * resource store.
         */
        fun getAllOriginalModuleDtypes(): List<String> {
            return ModuleHub.moduleData.getAllModuleDtypes()
        }

        fun getAllUserModuleDtypes(): List<String> {
            // The gtype id is turned into a string because it is the key `getModuleDomain`
            // resolves into the resource domain.
            val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
            var userDtypes: List<String>? = null
            runCatching {
                val domain = ModuleHub.moduleData.getModuleDomain(gtypeId)
                // A missing resource leaves `userDtypes` null, and the method then returns an
                // empty list just as it does after a caught exception.
                val userDtypesJson = AppResourceStore.Companion.loadResource(domain, "user_lesson")?.let { WelderexAppStringApi.getSafeString(it) }
                if (userDtypesJson != null) userDtypes = JsonUtils2.parseStringList(userDtypesJson)
            }.onFailure { e ->
                WelderexLogApi.exception(ModuleHub.moduleData.getLogTag(), e)
            }
            // This runs after both success and failure, so "dtypes=null" in the log means either a
            // missing resource or a failed parse.
            WelderexLogApi.debug(ModuleHub.moduleData.getLogTag(), "getAllUserModuleDtypes() gtypeId=${gtypeId} dtypes=$userDtypes")
            return userDtypes ?: emptyList()
        }

        // 获取单个模块Info数据
        inline fun <reified T> getAppModuleInfo(dtype: String): T? {
            // The function is inline with a reified `T`, so `fromJson<T>` receives the real target
            // type. Because `runCatching` is inline too, the `return` inside it exits this
            // function directly on success.
            runCatching {
                val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
                val moduleDomain = ModuleHub.moduleData.getModuleDomain(gtypeId)
                val moduleInfoString = AppResourceStore.Companion.loadResource(moduleDomain, dtype)?.let { WelderexAppStringApi.getSafeString(it) }
                WelderexLogApi.debug(ModuleHub.moduleData.getLogTag(), "getAppModuleInfo() gtypeId=$gtypeId $dtype->$moduleInfoString")
                // An empty string is treated the same as a missing resource, and the function
                // falls through to return null.
                if (!moduleInfoString.isNullOrEmpty()) {
                    return WelderexAppJsonApi.fromJson<T>(moduleInfoString)
                }
            }.onFailure { e ->
                WelderexLogApi.exception(ModuleHub.moduleData.getLogTag(), e)
            }
            return null
        }

        /**
         * 根据 dtype 获取各模块的付费项目
         */
        inline fun <reified T> getAppModulesPriceInfoByDtype(dtype: String): T? {
            // The dtype is first mapped to a grant key; without a grant the function returns null
            // before the price cache is touched or loaded.
            val grant = WelderexAppEnvApi.getGrantByDtype(dtype)
            if (grant.isNullOrEmpty()) {
                WelderexLogApi.eLog("getAppModulesPriceInfoByDtype() dtype=$dtype->grant isNullOrEmpty")
                return null
            } else {
                WelderexLogApi.nLog("getAppModulesPriceInfoByDtype() dtype=$dtype->grant=$grant")
            }
            runCatching {
                // The cache reloads whenever either field is null. If the price text has no
                // "purchasable_items" object, `cachedPriceDetails` stays null and every call
                // reloads and reparses.
                if (ModuleHub.cachedPriceInfo == null || ModuleHub.cachedPriceDetails == null) {
                    val domain = ModuleHub.moduleData.getPriceDomain()
                    // The store resource comes first; a null or empty result falls back to the
                    // bundled asset `json/price_detail.json`.
                    var priceDataText = AppResourceStore.Companion.loadResource(domain, "price_detail")?.let { WelderexAppStringApi.getSafeString(it) }
                    if (priceDataText.isNullOrEmpty()) {
                        priceDataText = WelderexAppFileApi.getAssetFileText("json/price_detail.json")
                    }
                    // Malformed text makes the `JSONObject` constructor throw; the exception is
                    // logged and the function returns null.
                    ModuleHub.cachedPriceInfo = if (priceDataText.isNullOrEmpty()) null else JSONObject(priceDataText)
                    ModuleHub.cachedPriceDetails = ModuleHub.cachedPriceInfo?.optJSONObject("purchasable_items")
                }
                val cachedPriceDetails = ModuleHub.cachedPriceDetails
                // `optString` returns "" for a missing grant, and that is rejected below. A nested
                // object under the grant comes back as its JSON text. For example,
                // {"purchasable_items":{"g1":{...}}} with grant "g1" yields "{...}", which is then
                // decoded into `T`.
                val modulePriceData = cachedPriceDetails?.optString(grant)
                if (!modulePriceData.isNullOrEmpty()) {
                    WelderexLogApi.dLog("getAppModulesPriceInfoByGrant() grant=$grant modulePriceData=$modulePriceData")
                    return WelderexAppJsonApi.fromJson<T>(modulePriceData)
                }
            }.onFailure { e ->
                WelderexLogApi.exception(ModuleHub.moduleData.getLogTag(), e)
            }
            // This log and the null return are reached when the grant has no entry and also after
            // a caught exception.
            WelderexLogApi.eLog("getAppModulesPriceInfoByGrant() grant=$grant priceData is null")
            return null
        }

        /**
         * 根据 grant 获取各模块的付费项目
         */
        inline fun <reified T> getAppModulesPriceInfoByGrant(grant: String): T? {
            // Same as the second half of `getAppModulesPriceInfoByDtype` and fills the same shared
            // cache, so whichever of the two runs first does the load.
            runCatching {
                if (ModuleHub.cachedPriceInfo == null || ModuleHub.cachedPriceDetails == null) {
                    val domain = ModuleHub.moduleData.getPriceDomain()
                    var priceDataText = AppResourceStore.Companion.loadResource(domain, "price_detail")?.let { WelderexAppStringApi.getSafeString(it) }
                    if (priceDataText.isNullOrEmpty()) {
                        priceDataText = WelderexAppFileApi.getAssetFileText("json/price_detail.json")
                    }
                    ModuleHub.cachedPriceInfo = if (priceDataText.isNullOrEmpty()) null else JSONObject(priceDataText)
                    ModuleHub.cachedPriceDetails = ModuleHub.cachedPriceInfo?.optJSONObject("purchasable_items")
                }
                val cachedPriceDetails = ModuleHub.cachedPriceDetails
                val modulePriceData = cachedPriceDetails?.optString(grant)
                if (!modulePriceData.isNullOrEmpty()) {
                    WelderexLogApi.dLog("getAppModulesPriceInfoByGrant() grant=$grant modulePriceData=$modulePriceData")
                    return WelderexAppJsonApi.fromJson<T>(modulePriceData)
                }
            }.onFailure { e ->
                WelderexLogApi.exception(ModuleHub.moduleData.getLogTag(), e)
            }
            WelderexLogApi.eLog("getAppModulesPriceInfoByGrant() grant=$grant priceData is null")
            return null
        }

        // 获取多个模块Info数据 本地原始数据 (未更新)
        inline fun <reified T> getHomeModuleOriginalStructData(): LinkedHashMap<String, List<T>> {
            // Keys follow the order of `getModuleOriginalTypes2`, since the map keeps insertion
            // order.
            val moduleStructMap = linkedMapOf<String, List<T>>()
            // This is only used to log the elapsed milliseconds.
            val timestamp = System.currentTimeMillis()
            val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
            runCatching {
                // An exception after some types are processed leaves those entries in the returned
                // map, so the result can be partial.
                val moduleTypes = ModuleHub.moduleData.getModuleOriginalTypes2()
                if (!moduleTypes.isNullOrEmpty()) {
                    val moduleDomain = ModuleHub.moduleData.getModuleDomain(gtypeId)
                    val moduleLessonJson = AppResourceStore.Companion.loadResource(moduleDomain, "lesson")?.let { WelderexAppStringApi.getSafeString(it) }
                    if (!moduleLessonJson.isNullOrEmpty()) {
                        val moduleLessonData = JSONObject(moduleLessonJson)
                        moduleTypes.forEach { moduleType ->
                            val moduleLessonArray = moduleLessonData.optJSONArray(moduleType)
                            // A type whose array is missing or empty is skipped, and so is a type
                            // where no info loads. For example, lesson {"A":["d1","d2"],"B":[]}
                            // with d2's info missing yields {A:[info(d1)]}.
                            if (!(moduleLessonArray == null || moduleLessonArray.length() == 0)) {
                                val moduleDtypeList = JsonStringListConverter.toStringList(moduleLessonArray)
                                val tempModuleList = mutableListOf<T>()
                                moduleDtypeList.forEach { dtype ->
                                    getAppModuleInfo<T>(dtype)?.let { moduleBean ->
                                        tempModuleList.add(moduleBean)
                                    }
                                }
                                if (tempModuleList.isNotEmpty()) {
                                    moduleStructMap[moduleType] = tempModuleList
                                }
                            }
                        }
                    }
                }
            }.onFailure { e ->
                WelderexLogApi.exception(ModuleHub.moduleData.getLogTag(), e)
            }
            WelderexLogApi.dLog("getHomeModuleOriginalStructData() gtypeId=$gtypeId moduleTypes=${moduleStructMap.keys} time=${System.currentTimeMillis() - timestamp}")
            return moduleStructMap
        }

        // 获取多个模块Info数据
        inline fun <reified T> getHomeModuleUserStructData(): LinkedHashMap<String, List<T>> {
            // Type order comes from `getModuleUserTypes2`, but each type's dtypes come from the
            // original "lesson" resource, filtered by the "user_lesson" list.
            val moduleStructMap = linkedMapOf<String, List<T>>()
            val timestamp = System.currentTimeMillis()
            val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
            runCatching {
                val userModuleTypes = ModuleHub.moduleData.getModuleUserTypes2()
                if (!userModuleTypes.isNullOrEmpty()) {
                    val moduleDomain = ModuleHub.moduleData.getModuleDomain(gtypeId)
                    val originalLessonData = AppResourceStore.Companion.loadResource(moduleDomain, "lesson")?.let { WelderexAppStringApi.getSafeString(it) }

                    val moduleDomain2 = ModuleHub.moduleData.getModuleDomain(gtypeId)
                    val userModuleList = AppResourceStore.Companion.loadResource(moduleDomain2, "user_lesson")?.let { WelderexAppStringApi.getSafeString(it) }
                    // An empty "user_lesson" text becomes null so that the check below treats it
                    // like a missing resource.
                    val userDtypes = if (userModuleList.isNullOrEmpty()) null else JsonUtils2.parseStringList(userModuleList)
                    if (!(originalLessonData.isNullOrEmpty() || userDtypes.isNullOrEmpty())) {
                        val moduleJsonData = JSONObject(originalLessonData)
                        userModuleTypes.forEach { moduleType ->
                            val moduleDtypeList = moduleJsonData.optJSONArray(moduleType)?.let { JsonStringListConverter.toStringList(it) }
                            if (!moduleDtypeList.isNullOrEmpty()) {
                                val tempModuleList = mutableListOf<T>()
                                // Filtering keeps lesson order, not user-list order. For example,
                                // lesson A:["d1","d2","d3"] with user list ["d3","d1"] yields
                                // A:[info(d1), info(d3)].
                                moduleDtypeList.filter { dtype -> userDtypes?.contains(dtype) == true }.forEach { dtype ->
                                    getAppModuleInfo<T>(dtype)?.let { moduleBean ->
                                        tempModuleList.add(moduleBean)
                                    }
                                }
                                if (tempModuleList.isNotEmpty()) {
                                    moduleStructMap[moduleType] = tempModuleList
                                }
                            }
                        }
                        // Leaves the block early so the error log below runs only when the lesson
                        // text or the user dtype list is missing or empty.
                        return@runCatching
                    }
                    WelderexLogApi.eLog("getHomeModuleUserStructData() gtypeId=${gtypeId} originalLessonData=${originalLessonData} or userDtypes=${userModuleList} is isNullOrEmpty")
                }
            }.onFailure { e ->
                WelderexLogApi.exception(ModuleHub.moduleData.getLogTag(), e)
            }
            WelderexLogApi.dLog("getHomeModuleUserStructData() gtypeId=$gtypeId moduleTypes=${moduleStructMap.keys} time=${System.currentTimeMillis() - timestamp}")
            return moduleStructMap
        }

        // 获取全部模块数据 本地原始数据  (未更新)
        inline fun <reified T> getHomeModulesOriginalDataMap(): LinkedHashMap<String, T> {
            // Flattens all types into a single dtype-to-info map. A dtype listed under several
            // types is fetched again and overwritten, but it keeps the position of its first
            // insertion.
            val moduleStructMap = linkedMapOf<String, T>()
            val timestamp = System.currentTimeMillis()
            val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
            runCatching {
                val moduleTypes = ModuleHub.moduleData.getModuleOriginalTypes2()
                if (!moduleTypes.isNullOrEmpty()) {
                    val moduleDomain = ModuleHub.moduleData.getModuleDomain(gtypeId)
                    val moduleLessonJson = AppResourceStore.Companion.loadResource(moduleDomain, "lesson")?.let { WelderexAppStringApi.getSafeString(it) }
                    if (!moduleLessonJson.isNullOrEmpty()) {
                        val moduleLessonData = JSONObject(moduleLessonJson)
                        moduleTypes.forEach { moduleType ->
                            moduleLessonData.optJSONArray(moduleType)?.let {
                                if (it.length() != 0) {
                                    JsonStringListConverter.toStringList(it).forEach { dtype ->
                                        getAppModuleInfo<T>(dtype)?.let { appDataBean ->
                                            moduleStructMap[dtype] = appDataBean
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }.onFailure { e ->
                WelderexLogApi.exception(ModuleHub.moduleData.getLogTag(), e)
            }
            WelderexLogApi.dLog("getHomeModulesOriginalDataMap() gtypeId=$gtypeId dtypes=${moduleStructMap.keys} time=${System.currentTimeMillis() - timestamp}")
            return moduleStructMap
        }

        // 获取全部模块数据
        inline fun <reified T> getHomeModulesUserDataMap(): LinkedHashMap<String, T> {
            // Order follows the "user_lesson" list as stored. Unlike
            // `getHomeModuleUserStructData`, nothing is checked against the "lesson" resource
            // here.
            val moduleStructMap = linkedMapOf<String, T>()
            val timestamp = System.currentTimeMillis()
            val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
            runCatching {
                val moduleDomain = ModuleHub.moduleData.getModuleDomain(gtypeId)
                val userModuleList = AppResourceStore.Companion.loadResource(moduleDomain, "user_lesson")?.let { WelderexAppStringApi.getSafeString(it) }
                val userDtypes = if (userModuleList.isNullOrEmpty()) null else JsonUtils2.parseStringList(userModuleList)
                // A repeated dtype in the list is fetched again and replaces the earlier value.
                if (!userDtypes.isNullOrEmpty()) {
                    userDtypes.forEach { dtype ->
                        getAppModuleInfo<T>(dtype)?.let { appDataBean ->
                            moduleStructMap[dtype] = appDataBean
                        }
                    }
                }
            }.onFailure { e ->
                WelderexLogApi.exception(ModuleHub.moduleData.getLogTag(), e)
            }
            WelderexLogApi.dLog("getHomeModulesUserDataMap() gtypeId=$gtypeId dtypes=${moduleStructMap.keys} time=${System.currentTimeMillis() - timestamp}")
            return moduleStructMap
        }

        /**
         * Passes through the nullable list from `ModuleHub.moduleData` unchanged.
         */
        fun getModuleOriginalTypes(): List<String>? {
            return ModuleHub.moduleData.getModuleOriginalTypes2()
        }

        /**
         * Passes through the nullable list from `ModuleHub.moduleData` unchanged.
         */
        fun getModuleUserTypes(): List<String>? {
            return ModuleHub.moduleData.getModuleUserTypes2()
        }

        /**
         * Each triple holds a module type, a dtype list and a user dtype list. The module type is
         * the domain key here, whereas the readers above key the domain by gtype id.
         */
        fun initHomeStructPreviewData(dataList: List<Triple<String, List<String>, List<String>>>?) {
            if (!dataList.isNullOrEmpty()) {
                dataList.forEach {
                    val moduleType = it.first
                    val domain = ModuleHub.moduleData.getModuleDomain(moduleType)
                    val lessonJson = AppResourceStore.Companion.loadResource(domain, "lesson")?.let { bytes -> WelderexAppStringApi.getSafeString(bytes) }
                    // Seeding from assets happens only when the stored "lesson" resource yields
                    // null; otherwise the type is logged as up to date and left alone.
                    if (lessonJson == null) {
                            // Both variables are declared outside the lambda so that the error log
                            // and the update block after it can read them.
                            var structureJson: JSONObject? = null
                        var tempJsonFile: String?
                            runCatching {
                                // try assets/json/home_structure_<moduleType>.json, else fall back to assets/json/home_structure.json
                                tempJsonFile = "json/home_structure_$moduleType.json"
                                // `tempJsonFile` was assigned on the line above, so the non-null
                                // assertion holds here.
                                val tempJsonText = WelderexAppFileApi.getAssetFileText(tempJsonFile!!)
                                // An empty or missing type-specific asset falls back to the shared
                                // `json/home_structure.json`, and `tempJsonFile` is updated so the
                                // error log names the file actually tried.
                                val structureJsonString = if (tempJsonText.isNullOrEmpty()) {
                                    tempJsonFile = "json/home_structure.json"
                                    WelderexAppFileApi.getAssetFileText("json/home_structure.json")
                                } else tempJsonText
                                // Malformed JSON throws and is logged; `structureJson` then stays
                                // null and no module data is updated for this type.
                                if (!structureJsonString.isNullOrEmpty()) {
                                    structureJson = JSONObject(structureJsonString)
                                } else {
                                    WelderexLogApi.eLog("getAssetsHomeStructureJson() json file=$tempJsonFile structureJson is null")
                                }
                            }.onFailure { e ->
                                WelderexLogApi.exception(RequestHub.helper.logTag, e)
                            }
                            // Sections missing from the asset reach the update calls as null,
                            // because `optJSONObject` and `optJSONArray` return null for absent
                            // keys.
                            structureJson?.let { data ->
                                ModuleHub.moduleData.updateModuleItemsData2(moduleType, data.optJSONObject("items"))

                                ModuleHub.moduleData.updateModuleLessonData2(moduleType, data.optJSONObject("lesson"))

                                // The user lesson data comes from the caller's triple, not from
                                // the asset file.
                                ModuleHub.moduleData.updateModuleUserLessonData2(moduleType, it.second, it.third)

                                ModuleHub.moduleData.updateModuleReadingData2(moduleType, data.optJSONObject("reading"))

                                ModuleHub.moduleData.updateModuleTypesOrder2(moduleType, data.optJSONArray("order"))
                                WelderexLogApi.nLog("initLocalHomeStructData() dtype=$moduleType home struct data initialized")
                            }
                            // Skips the up-to-date log for this type whether or not the asset was
                            // found.
                            return@forEach
                        }
                    WelderexLogApi.nLog("initLocalHomeStructData() dtype=$moduleType home struct data update-to-date")
                }
            }
        }

        /**
         * Forwards its arguments unchanged. `initHomeStructPreviewData` passes a module type in
         * this first position, while this method names it a gtype id.
         */
        fun updateModuleUserLessonData(gtypeId: String, dtypeList: List<String>?, userDtypeList: List<String>?) {
            ModuleHub.moduleData.updateModuleUserLessonData2(gtypeId, dtypeList, userDtypeList)
        }
    }
}
