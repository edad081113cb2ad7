/*
 * Forms a top-level expandable group (level 0, item type 101) whose displayed children, subItems,
 * are rebuilt from list by two methods: one truncates with a trailing placeholder child, the other
 * shows every child.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class ReviewCategoryBean(
        category: String,
        var list: MutableList<ReviewCategoryChildBean>
) : AbstractExpandableItem<ReviewCategoryChildBean>(), MultiItemEntity {

    // Shows at most max children, followed by a "more" entry when the list is longer
    fun createCategoryWithMore(max: Int):ReviewCategoryBean{
        // With 7 children and max 5, subItems gets the first 5 plus one new child of viewType 102;
        // with 5 or fewer it gets all of them in a new list.
        if (list.isNotEmpty() && list.size > max) {
            val childs = mutableListOf<ReviewCategoryChildBean>()
            childs.addAll(list.subList(0, max))
            val categoryChildBean = ReviewCategoryChildBean()
            categoryChildBean.viewType = 102
            childs.add(categoryChildBean)
            subItems = childs
        }else{
            subItems = list.map{it}.toMutableList()
        }
        return this
    }

    fun showAllChild(): ReviewCategoryBean {
        subItems = list.map { it }.toMutableList()
        return this
    }

    override fun getItemType(): Int {
        return 101
    }

    override fun getLevel(): Int {
        return 0
    }

}
