package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit

/**
 * 测验设置保存后：按新的测验阶段设置重新读取本书的单元信息（练习模式读拆分后的单元），
 * 复习页的测验入口与进度随之刷新。
 */
class ExamSettingConfirmAction(private val split: StudyReviewFragmentSplit) : () -> Unit {
    override fun invoke() {
        split.reviewViewModel.loadUnitInfo(split.bookId)
    }
}
