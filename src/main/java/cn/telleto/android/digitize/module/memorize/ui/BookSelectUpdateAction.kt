/*
 * Finds the first adapter row whose book dtype equals planBookId, sets its added flag to confirm,
 * redraws that row, and posts the matched dtype to the app view model's message data.
 */
package cn.telleto.android.digitize.module.memorize.ui

import cn.telleto.android.digitize.pojo.StudyCategoryChildBean

class BookSelectUpdateAction(val fragment: SchoolBookSelectFragment) : Function2<String, Boolean, Unit> {
    override fun invoke(planBookId: String, confirm: Boolean) {

        val data = fragment.schoolBookAdapter.data
        // The match is case-sensitive and compares against the dtype's string form.
        val newData = data.firstOrNull { multiItemEntity ->
            multiItemEntity is StudyCategoryChildBean &&
                    planBookId.equals(multiItemEntity.bookInfo?.dtype.toString(), false)
        } as? StudyCategoryChildBean
        val index = data.indexOf(newData)

        newData?.run {
            bookInfo?.apply { added = confirm }
        }
        fragment.schoolBookAdapter.notifyItemChanged(index)

        fragment.appViewModel?.messageData?.postValue(
                newData?.bookInfo?.dtype
        )
    }
}
