/*
 * Describes an index setting as a key, an index type and a filter mode. The companion object gives
 * the filter-mode and setting-type constants that both constructors use.
 */
package cn.telleto.android.digitize.pojo

class IndexSettingInfo {
    companion object {
        const val INDEX_FILTER_ALL = 0
        const val INDEX_FILTER_UNDONE = 1
        const val INDEX_FILTER_LEARNING = 2
        const val INDEX_FILTER_DONE = 3

        const val SETTING_TYPE_DICT = 301
        const val SETTING_TYPE_BOOK = 302
        const val SETTING_TYPE_SUBJECT = 303
        const val SETTING_TYPE_INDEX = 304
    }

    var indexname: String? = null
    var indexKey: String? = null
    var filterMode: Int = 0
    var indexType: Int = 0

    /**
     * Only the dict, book and subject types get a fixed key; any other value, SETTING_TYPE_INDEX
     * included, leaves indexKey null.
     */
    constructor(settingType: Int) {
        when (settingType) {
            SETTING_TYPE_DICT -> {
                indexKey = "17204"
            }
            SETTING_TYPE_BOOK -> {
                indexKey = "3020"
            }
            SETTING_TYPE_SUBJECT -> {
                indexKey = "9001" //学科
            }
        }
        filterMode = INDEX_FILTER_ALL
        indexType = settingType
    }

    /**
     * Stores the key exactly as given, null included; as in the other constructor, filtering
     * starts at INDEX_FILTER_ALL.
     */
    constructor(indexKey: String?, indexType: Int) {
        this.indexKey = indexKey
        this.indexType = indexType
        filterMode = INDEX_FILTER_ALL
    }

}
