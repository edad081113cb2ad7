package welderex.hub

/**
 * 单词测验页（WordExamActivity）的 ViewModel：题目列表、当前题、测验设置与答题记录，见 LearningSession。
 */
class ExamViewModel : LearningSession()
