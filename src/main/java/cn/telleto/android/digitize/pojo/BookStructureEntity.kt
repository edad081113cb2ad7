/*
 * Holds a book category's id, name, type, string list and modify time, plus primary and middle
 * sub-entries that only this class can set.
 */
package cn.telleto.android.digitize.pojo

class BookStructureEntity(
    var cateId: String?,
    var category: String,
    var type: Int,
    var list: ArrayList<String>?,
    var modifyTime: Long?,
) {
    var primary: SchoolBookSubEntity? = null
        private set
    var middle: SchoolBookSubEntity? = null
        private set

    inner class SchoolBookSubEntity {
        var name: String? = null
        var list: ArrayList<String>? = null
    }
}
