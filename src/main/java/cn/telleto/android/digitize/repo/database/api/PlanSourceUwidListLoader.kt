/*
 * Builds the ordered list of word UWIDs that a study plan draws from, given a source id that names
 * either a collection (numbers above 60000) or a book. load() first resolves the current review
 * plan. It then gathers UWIDs into an insertion-ordered set, taken from the collection database or
 * from the dictionary index lists of the book, its sub-books or its courses. Finally it strips
 * entries found in the 17001_alone index and applies the plan's order. checkUwidForQuiz and
 * removeAlone are helpers that load() calls along the way.
 */
package cn.telleto.android.digitize.repo.database.api

import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel

import com.welderex.collection.api.CollectBatchSorter
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AssetLoader
import welderex.hub.DictDataBridgeApi
import welderex.hub.parseIntOrNull

/**
 * 学习计划 UWID 列表加载器。
 * 负责按书籍/复习计划类型读取词条 UWID，并在不同模式下执行去重、随机、收藏排序等流程。
 */
class PlanSourceUwidListLoader(
    private val source: String,
    private val startUnit: Int,
    private val needFilterMemorize: Boolean,
    private val needCurrentReviewPlan: Boolean,
    private val needSort: Boolean
) {

    /**
     * 执行 getPlanSourceUwidList() 对应的计划来源 UWID 加载流程。
     */
    suspend fun load(): List<String>? {
        WelderexLogApi.error(
            StudyPlanApi.TAG,
            "[bdc]-[scb] getPlanSourceUwidList() source=" + source + " startUnit=" + startUnit + " needFilterMemorize=" + needFilterMemorize + " needCurrentReviewPlan=" + needCurrentReviewPlan
        )
        // A LinkedHashSet keeps first-seen order and drops a duplicate UWID as it is added, so
        // each UWID appears once in every later step.
        val result = mutableSetOf<String>()
        val currentReviewPlan = StudyPlanApi.getCurrentReviewPlan2(source)
        val isAlone = ExamIndexViewModel.ReviewUwidChecker.contains(source)
        // Returns null rather than an empty list when the caller demands a review plan and this
        // source has none. Otherwise a null plan only means no indexParentkey for the collection
        // lookup and no ordering later.
        if (needCurrentReviewPlan && currentReviewPlan == null) {
            return null
        }
        var isMultiBook = false
        // 列表词与收藏词库
        if (source.parseIntOrNull() ?: 0 > 60000) {
            // Worked numbers: source 120007 gives collectType 7 and source 60005 gives 5. The
            // collection type itself comes from the plan's indexParentkey.
            val collectType =
                if ((source.parseIntOrNull() ?: 0) > 120000) {
                    source.toInt() - 120000
                } else {
                    source.toInt() - 60000
                }
            val collecList = DBCollectionApi.getCollectionWordUwids(
                DBCollectionApi.getTypeByCollectionName(currentReviewPlan?.indexParentkey), collectType
            )
            // With needFilterMemorize set, only UWIDs whose bit is set in the quiz table are kept,
            // and checkUwidForQuiz is called once per UWID.
            val uwidList = collecList.filter { uwid ->
                if (needFilterMemorize) checkUwidForQuiz(uwid) else true
            }
            result.addAll(uwidList)
        } else {
            // 多本数和特殊的3种模式
            val book = DBStudyBookApi.findBookById(source) ?: return null
            if (book.bookType == 3) {
                val books = book.list?.mapNotNull {
                    DBStudyBookApi.findBookById(it)
                }
                // Sub-books are read from startUnit to the end and then wrap round to the front.
                // For example, four sub-books with startUnit 2 are read in the order 2, 3, 0, 1,
                // and a negative startUnit starts at 0. Ids that findBookById cannot resolve are
                // dropped by mapNotNull before indexing.
                var zeroIndex = if (startUnit < 0) 0 else startUnit
                for (i in zeroIndex until (books?.size ?: 1)) {
                    books?.get(i)?.let {
                        result.addAll(
                            DictDataBridgeApi.getInstance().readIndexList(
                                it.dtype ?: it.bookId,
                                "17204",
                                8
                            ) ?: emptyList()
                        )
                    }
                }
                if (startUnit < 0) {
                    zeroIndex = 0
                }
                for (i in 0 until zeroIndex) {
                    books?.get(i)?.let {
                        result.addAll(
                            DictDataBridgeApi.getInstance().readIndexList(
                                it.dtype ?: it.bookId,
                                "17204",
                                8
                            ) ?: emptyList()
                        )
                    }
                }
                // Multi-book lists skip the sorting branch below even when needSort is set, so
                // they keep the rotated order.
                isMultiBook = true
            } else {
                // Sources listed by ReviewUwidChecker are read as one index. Other books are read
                // course by course, from yh if present or else from hy, with each key formed as
                // source-courseIndex.
                if (isAlone) {
                    result.addAll(
                        DictDataBridgeApi.getInstance().readIndexList(
                            source,
                            "17204",
                            8
                        ) ?: emptyList()
                    )
                } else {
                    (book.yh ?: book.hy)?.forEach { course ->
                        var words = DictDataBridgeApi.getInstance().readIndexList(
                            "${source}-${course.index}",
                            "17204",
                            8
                        )
                        if (words == null) {
                            words = DictDataBridgeApi.getInstance().readIndexList(
                                "${source}-${course.index}",
                                "17204",
                                8
                            )
                        }
                        result.addAll(words ?: emptyList())
                    }
                }
            }
        }

        val gtypeId = WelderexAppEnvApi.gtypeId
        if (!needSort || isMultiBook) {
            if (isMultiBook || isAlone) {
                return result.toList().removeAlone(gtypeId.toString()).toMutableList()
            }
            return result.toList().removeAlone(gtypeId.toString()).distinct().toMutableList()
        } else {
            val result2 = result.toList().removeAlone(gtypeId.toString()).toMutableList()
            // For sources above 120000, orders 502 and 503 go through CollectBatchSorter with the
            // flag true only for 502, and order 504 shuffles. Any other order, or a null plan,
            // keeps the gathered order.
            if ((source.parseIntOrNull() ?: 0) > 120000) {
                when (currentReviewPlan?.order) {
                    502, 503 -> {
                        return CollectBatchSorter().sortBatch(
                            result2,
                            currentReviewPlan?.order == 502
                        ).toMutableList()
                    }

                    504 -> {
                        result2.shuffle()
                    }
                }
            } else {
                when (currentReviewPlan?.order) {
                    502, 503 -> {
                        // Sources from 60001 to 120000 sort as in the branch above. Book sources
                        // keep their order for 502 and are reversed for 503.
                        return if ((source.parseIntOrNull() ?: 0) > 60000) {
                            CollectBatchSorter().sortBatch(
                                result2,
                                currentReviewPlan?.order == 502
                            ).toMutableList()
                        } else {
                            if (currentReviewPlan?.order == 503) {
                                result2.reverse()
                            }
                            result2
                        }
                    }

                    504 -> {
                        result2.shuffle()
                    }
                }
            }
            return result2
        }
    }

    /**
     * 检查 uwid 在测验位图中对应的位是否置位（每个 uwid 占 1 位，按 587726849 偏移）。
     */
    private fun checkUwidForQuiz(uwid: String?): Boolean {
        // The table is read from the asset on every call. The UWID minus 587726849 gives an
        // offset: byte offset/8 holds the bit, and offset%8 counts bits from the most significant
        // one. For example, base+10 tests mask 0x20 of byte 1. A missing asset gives false.
        if (uwid == null) return false
        val bytes = AssetLoader.getInstance().readBytes("bin/17204_quiz.bin") ?: return false
        // A non-numeric UWID, one below the base, or one past the table's end throws here, and the
        // exception is logged and returned as false.
        return try {
            val offset = uwid.toLong() - 587726849
            val index = offset / 8
            val bit = (offset % 8).toInt()
            ((bytes[index.toInt()].toInt() shl bit) and 0x80) shr 7 == 1
        } catch (e: Exception) {
            WelderexLogApi.info("checkUwidForQuiz uwid:$uwid ", e.message)
            false
        }
    }

    /**
     * 移除 17001_alone 索引中的词条。
     */
    private fun List<String>.removeAlone(gtype: String): List<String> {
        // An empty list returns before the index is read. removeAll drops every occurrence of each
        // alone word, and a missing index leaves a copy of the list unchanged.
        if (this.isEmpty()) return this
        val aloneWords = DictDataBridgeApi.getInstance().readIndexList(
            "17001_alone",
            "17204",
            8
        )
        val mutalbe = this.toMutableList()
        if (aloneWords != null) {
            mutalbe.removeAll(aloneWords)
        }
        return mutalbe
    }

}
