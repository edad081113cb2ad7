/*
 * Subclasses supply child ids and a child title map; either may be null.
 */
package cn.telleto.android.digitize.pojo

abstract class BaseHomeStudyInfo {
    abstract fun getAllChildsIds(): List<String>?
    abstract fun getChildTitleMap(): HashMap<String, String>?
}
