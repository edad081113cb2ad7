/*
 * Callback taking a book id and added flag; it ignores both and starts UserReviewIndexActivity
 * from the fragment's context.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.Intent
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity

class OpenReviewIndex(val fragment:SchoolBookUnitsFragment) : Function2<String, Boolean, Unit> {
    override fun invoke(bookId: String, added: Boolean) {
        fragment.run {
            startActivity(Intent(requireContext(), UserReviewIndexActivity::class.java))
        }
    }
}
