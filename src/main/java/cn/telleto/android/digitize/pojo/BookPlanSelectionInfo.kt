/*
 * Holds one selectable plan option's texts, selection state and a user setting defaulting to "20".
 */
package cn.telleto.android.digitize.pojo

class BookPlanSelectionInfo {
    /**
     * 是否里面是自定义的选项。
     */
    var diyMode = false
    var title :String?= null
    var selected :Boolean= false
    var deadline :String?= null
    var hint :String?= null
    var userSetting :String = "20"

}
