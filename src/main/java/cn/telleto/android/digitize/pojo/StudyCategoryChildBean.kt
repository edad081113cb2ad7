/*
 * Adapter row for one book under a category; its item type is viewType, 100 unless changed.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class StudyCategoryChildBean : MultiItemEntity {

    var viewType = 100

    var bookInfo: StudyBookEntity? = null

    override fun getItemType(): Int {
        return viewType
    }

    var expanded: Boolean = false

    var added: Boolean = false


}
