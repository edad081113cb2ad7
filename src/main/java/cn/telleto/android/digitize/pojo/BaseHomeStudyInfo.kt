package cn.telleto.android.digitize.pojo

/**
 * Subclasses may return null for either the id list or the title map.
 */
abstract class BaseHomeStudyInfo {
    abstract val allChildsIds: List<String>?
    abstract val childTitleMap: HashMap<String, String>?
}
