/*
 * Resolves resource names to Android resource ids and strings at run time and keeps the results in
 * maps held by AppResourceHub.CacheHolder. It also exposes a shared pending list of uwid strings.
 * Each lookup returns a neutral value for a null or empty name and checks its cache first. On a
 * cache miss it calls Resources.getIdentifier with a type name taken from a framework resource of
 * that type, and it logs any exception through WelderexLogApi. Mipmap and drawable ids share one
 * cache and store only found ids, while color, array and string ids each have their own cache and
 * also store misses as 0.
 */
package com.welderex.framework.api

import android.graphics.Typeface
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppResourceHub

class WelderexAppResApi {

    companion object {

        // 通过资源Key获取Assets目录里的字体
        // 词条页的翻页队列：setUwidQueue 存入的 uwid
        @JvmStatic
        @get:JvmName("uwidQueueList")
        @Suppress("UNCHECKED_CAST")
        val uwidQueue: ArrayList<String?> get() = AppResourceHub.CacheHolder.getPendingList() as ArrayList<String?>

        /**
         * Font loading is left entirely to AppResourceHub.loadFont; a null path is passed on as
         * is.
         */
        fun getTypefaceByName(assetsFontPath: String?): Typeface? {
            val cacheHolder = AppResourceHub.CacheHolder.getInstance()
            return AppResourceHub.loadFont(assetsFontPath)
        }

        // 通过资源Key获取Mipmap所需要的id
        fun getMipmapIdByName(resKey: String?): Int {
            val cacheHolder = AppResourceHub.CacheHolder.getInstance()

            // A null or empty name returns 0 without touching the cache; 0 is also the result for
            // any name that cannot be resolved or that throws.
            return if (resKey.isNullOrEmpty()) {
                0
            } else {
                try {
                    val appContext = AppBaseApplication.fetchApplicationContext()
                    // This map is also used by getDrawableIdByName and is keyed by the bare name,
                    // so a name already resolved as a drawable returns that drawable id here, and
                    // the reverse.
                    if (AppResourceHub.CacheHolder.getHdbCache().containsKey(resKey)) {
                        AppResourceHub.CacheHolder.getHdbCache()[resKey] ?: 0
                    } else {
                        // getResourceTypeName on a framework mipmap yields "mipmap", so a name
                        // such as "ic_launcher" becomes getIdentifier("ic_launcher", "mipmap",
                        // packageName).
                        val type = appContext.resources.getResourceTypeName(android.R.mipmap.sym_def_app_icon)
                        val id = appContext.resources.getIdentifier(resKey, type, appContext.packageName)
                        // Only ids above 0 are cached, so a name that is not found is looked up
                        // again on every call.
                        if (id > 0) {
                            AppResourceHub.CacheHolder.getHdbCache()[resKey] = id
                        }
                        return id
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppResourceHub.CacheHolder.getLogTag(), e)
                    0
                }
            }
        }

        // 通过资源Key获取Drawable所需要的id
        fun getDrawableIdByName(resKey: String?): Int {
            val cacheHolder = AppResourceHub.CacheHolder.getInstance()

            return if (resKey.isNullOrEmpty()) {
                0
            } else {
                try {
                    val appContext = AppBaseApplication.fetchApplicationContext()
                    if (AppResourceHub.CacheHolder.getHdbCache().containsKey(resKey)) {
                        AppResourceHub.CacheHolder.getHdbCache()[resKey] ?: 0
                    } else {
                        // The type string comes from a framework drawable, giving "drawable"; a
                        // found id goes into the same map the mipmap lookup reads.
                        val type = appContext.resources.getResourceTypeName(android.R.drawable.sym_def_app_icon)
                        val id = appContext.resources.getIdentifier(resKey, type, appContext.packageName)
                        if (id > 0) {
                            AppResourceHub.CacheHolder.getHdbCache()[resKey] = id
                        }
                        id
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppResourceHub.CacheHolder.getLogTag(), e)
                    0
                }
            }
        }

        // 通过资源Key获取color所需要的id
        fun getColorIdByName(resKey: String?): Int {
            val cacheHolder = AppResourceHub.CacheHolder.getInstance()

            return if (resKey.isNullOrEmpty()) {
                0
            } else {
                try {
                    val appContext = AppBaseApplication.fetchApplicationContext()
                    // Color ids use their own path cache, keyed by name.
                    if (AppResourceHub.CacheHolder.getPathCache().containsKey(resKey)) {
                        AppResourceHub.CacheHolder.getPathCache()[resKey] ?: 0
                    } else {
                        val resType = appContext.resources.getResourceTypeName(android.R.color.background_dark)
                        val id = appContext.resources.getIdentifier(resKey, resType, appContext.packageName)
                        // The id is stored even when it is 0, so a missing color name is resolved
                        // once and afterwards answered with 0 from the cache.
                        AppResourceHub.CacheHolder.getPathCache()[resKey] = id
                        id
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppResourceHub.CacheHolder.getLogTag(), e)
                    0
                }
            }
        }

        // 通过资源Key获取Array所需要的id
        fun getArrayIdByName(resKey: String?): Int {
            val cacheHolder = AppResourceHub.CacheHolder.getInstance()

            return if (resKey.isNullOrEmpty()) {
                0
            } else {
                // The application context is fetched before the try block, so an exception from
                // fetchApplicationContext is not caught or logged here but reaches the caller.
                val appContext = AppBaseApplication.fetchApplicationContext()
                try {
                    if (AppResourceHub.CacheHolder.getLexiconCache().containsKey(resKey)) {
                        AppResourceHub.CacheHolder.getLexiconCache()[resKey] ?: 0
                    } else {
                        // The type name comes from a framework array resource, giving "array";
                        // misses are cached as 0, as with colors.
                        val resType = appContext.resources.getResourceTypeName(android.R.array.emailAddressTypes)
                        val id = appContext.resources.getIdentifier(resKey, resType, appContext.packageName)
                        AppResourceHub.CacheHolder.getLexiconCache()[resKey] = id
                        id
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppResourceHub.CacheHolder.getLogTag(), e)
                    0
                }
            }
        }

        // 通过资源Key获取String
        fun getStringByName(resKey: String?): String? {
            val cacheHolder = AppResourceHub.CacheHolder.getInstance()

            return if (resKey.isNullOrEmpty()) {
                null
            } else {
                val appContext = AppBaseApplication.fetchApplicationContext()
                // intId ends up as the cached or looked-up id, as 0 for an unknown name, or as -1
                // after an exception; only a positive value is turned into a string.
                var intId = 0
                try {
                    if (AppResourceHub.CacheHolder.getResourceCache().containsKey(resKey)) {
                        intId = AppResourceHub.CacheHolder.getResourceCache()[resKey] ?: 0
                    } else {
                        // The type name comes from a framework string resource, giving "string".
                        val resType = appContext.resources.getResourceTypeName(android.R.string.cancel)
                        intId = appContext.resources.getIdentifier(resKey, resType, appContext.packageName)
                        AppResourceHub.CacheHolder.getResourceCache()[resKey] = intId
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppResourceHub.CacheHolder.getLogTag(), e)
                    intId = -1
                }
                // An unresolved name falls back to the name itself; for example, an unknown
                // "title_home" returns "title_home" rather than null.
                if (intId > 0) {
                    appContext.getString(intId)
                } else {
                    resKey
                }
            }
        }

        /**
         * Returns the list from getPendingList, the same list that setUwidQueue clears and refills
         * and that the uwidQueue property reads.
         */
        fun getUwidQueue(): ArrayList<String> {
            val cacheHolder = AppResourceHub.CacheHolder.getInstance()
            return AppResourceHub.CacheHolder.getPendingList()
        }

        /**
         * Replaces the queue's contents in place: the list is cleared first, so a null or empty
         * argument leaves the queue empty.
         */
        fun setUwidQueue(list: List<String>?) {
            val cacheHolder = AppResourceHub.CacheHolder.getInstance()
            AppResourceHub.CacheHolder.getPendingList().clear()
            if (list.isNullOrEmpty().not()) {
                AppResourceHub.CacheHolder.getPendingList().addAll(list!!)
            }
        }

    }

}
