package cn.telleto.android.digitize.repo.database.impl

class LearningRecordDb {

    companion object {
        /**
         * Resolved on first use and follows the class name if it changes.
         */
        internal val TAG: String by lazy { LearningRecordDb::class.java.simpleName }
    }
}
