/*
 * Groups one category's child rows into a level-0 expandable header of item type 101. list keeps
 * every child, while the sub items that the adapter expands are rebuilt from a copy of it by each
 * method below, sometimes with a trailing 102 row added.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class StudyCategorySectionBean(category: String, list: List<StudyCategoryChildBean>) : AbstractExpandableItem<StudyCategoryChildBean>(), MultiItemEntity {

    var category = category
    var list = list

    var showHead = true

    override fun getItemType(): Int {
        return 101
    }

    override fun getLevel(): Int {
        return 0
    }

    /**
     * With 5 children and max 3, the sub items become the first 3 plus a 102 row whose expanded is
     * false. With 3 or fewer children, the sub items are all children and no extra row.
     */
    fun createCategoryWithMore(max: Int): StudyCategorySectionBean {
        if (list.isNotEmpty() && list.size > max) {

            val sub = list.subList(0, max).toMutableList()
            //增加更多按钮
            val more = StudyCategoryChildBean()
            more.viewType = 102
            more.expanded = false
            sub.add(more)
            setSubItems(sub)
        } else {
            setSubItems(list.toMutableList())
        }
        return this
    }

    /**
     * Always appends a 102 row with expanded true, even when list is empty.
     */
    fun showAllChild(): StudyCategorySectionBean {

        // setSubItems gets a fresh copy, so the appended row never enters list itself, and
        // repeated calls never stack extra rows.
        setSubItems(list.toMutableList())
        //增加更多按钮
        val more = StudyCategoryChildBean()
        more.viewType = 102
        more.expanded = true
        this.subItems.add(more)

        return this
    }

    fun showAllChild(max: Int): StudyCategorySectionBean {
        setSubItems(list.toMutableList())
        // Unlike the overload without max, this one adds the expanded 102 row only when there are
        // more children than max.
        if(list.size > max) {
            //增加更多按钮
            val more = StudyCategoryChildBean()
            more.viewType = 102
            more.expanded = true
            this.subItems.add(more)
        }

        return this
    }

    companion object {

        fun createByBookStructure(book: BookStructureEntity): StudyCategorySectionBean {
            // Starts with no children, so the show methods produce only a 102 row or nothing until
            // list is replaced.
            return StudyCategorySectionBean(book.category, ArrayList<StudyCategoryChildBean>())

        }

    }


}
