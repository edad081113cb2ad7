/*
 * Defines the home module structure response that Moshi reads: intro items and lesson lists keyed
 * by string, plus a reading section with an index map and cn and en tabs of banners and
 * categories. Every property is a nullable var defaulting to null, so a key missing from the JSON
 * stays null.
 */
package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.squareup.moshi.JsonClass

/**
 * generateAdapter points Moshi at HomeModuleStructInfoJsonAdapter; msg, servertime and state,
 * which that adapter also sets, come from AppBaseRequestBean.
 */
@JsonClass(generateAdapter = true)
class HomeModuleStructInfo: AppBaseRequestBean() {
    var items: Map<String, HomeModuleInfo.HomeModuleIntroInfo>? = null
    var lesson: Map<String, List<String>>? = null
    var reading: HomeReadingStructInfo? = null

    @JsonClass(generateAdapter = true)
    class HomeReadingStructInfo{
        var index: Map<String, HomeReadingIndexInfo>? = null
        var cn: HomeReadingTabInfo? = null
        var en: HomeReadingTabInfo? = null

        @JsonClass(generateAdapter = true)
        class HomeReadingIndexInfo{
            var title: String? = null
            /**
             * Book entries are plain strings; this model does not resolve them into book objects.
             */
            var book: List<String>? = null
        }

        @JsonClass(generateAdapter = true)
        class HomeReadingTabInfo{
            var title: String? = null
            var banner: List<HomeReadingBannerInfo>? = null
            var category: List<HomeReadingCategoryInfo>? = null

            @JsonClass(generateAdapter = true)
            class HomeReadingCategoryInfo{
                var title: String? = null
                var icon: String? = null
                var book: List<String>? = null
            }

            @JsonClass(generateAdapter = true)
            class HomeReadingBannerInfo{
                var index: String? = null
                var cover: String? = null
            }
        }
    }
}
