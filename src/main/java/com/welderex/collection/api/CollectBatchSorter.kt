/*
 * Resolves a batch of uwids to dictionary entries on an I/O dispatcher, then either groups them by
 * a head letter or returns them in sorted order. Both public methods wrap each uwid in an
 * IInsideWord kept in a synchronized list. They split the uwids into chunks sized by
 * calculateChunkSize and run one async task per chunk on the shared viewModel helper. Each task
 * fills in the word and collectHead of its items. After awaitAll, groupedHeadBatch buckets the
 * items by collectHead, while sortBatch orders them with sortItemsCompat and optionally reverses
 * them.
 */
package com.welderex.collection.api

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import welderex.hub.CjkText
import welderex.hub.WordDefinitionHelper
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * 批量构建/排序器：支持自定义 ioDispatcher
 */
class CollectBatchSorter(
    private val ioDispatcher: CoroutineContext = Dispatchers.IO,
) {
    val viewModel: WordDefinitionHelper =
        WordDefinitionHelper()

    /**
     * Chunk size grows with the total so that large batches launch fewer coroutines: 800 uwids
     * give 800 chunks of 1, and 20,000 uwids give 200 chunks of 100.
     */
    private fun calculateChunkSize(total: Int): Int = when {
        total <= 1000 -> 1
        total <= 10000 -> 50
        total <= 50000 -> 100
        else -> 200
    }

    private fun sortItemsCompat(list: MutableList<IInsideWord>) {
        Collections.sort(list, object : Comparator<IInsideWord> {
            // Orders by collectHead, then by word, then by uwid, with null heads and null words
            // placed after non-null ones; heads "B", null, "A" sort as "A", "B", null. A null uwid
            // on a yields 0, while a null uwid on b is compared as an empty string.
            override fun compare(a: IInsideWord, b: IInsideWord): Int {
                if (a.collectHead == null && b.collectHead == null) {
                    return 0
                } else if (a.collectHead == null) {
                    return 1
                } else if (b.collectHead == null) {
                    return -1
                } else {
                    val collectHeadCompare = a.collectHead!!.compareTo(b.collectHead!!)
                    if (collectHeadCompare != 0) return collectHeadCompare

                    if (a.word == null && b.word == null) {
                        return 0
                    } else if (a.word == null) {
                        return 1
                    } else if (b.word == null) {
                        return -1
                    } else {
                        val wordCompare = a.word!!.compareTo(b.word!!)
                        if (wordCompare != 0) return wordCompare

                        val uwidCompare = a.uwid?.compareTo(b.uwid ?: "") ?: 0
                        return uwidCompare
                    }
                }
            }
        })
    }

    suspend fun groupedHeadBatch(uwids: List<String>): Map<String, List<String>> = coroutineScope {
        // The list is fully filled before any task starts, so the tasks only look items up and
        // change fields on the items themselves.
        val box = Collections.synchronizedList(mutableListOf<IInsideWord>())
        uwids.forEach { box.add(IInsideWord(it)) }
        val chunkSize = calculateChunkSize(uwids.size)
        uwids.chunked(chunkSize).map { chunk ->
            async(ioDispatcher) {
                chunk.forEach { uwid ->
                    try {
                        // The linear search takes the first item with this uwid, so for duplicate
                        // uwids only the first copy is filled and later copies keep a null head. A
                        // miss returns from the whole async block and skips the rest of the chunk.
                        val item = box.firstOrNull { it.uwid == uwid } ?: return@async
                        // The ".example" lookup runs only when the ".dict" lookup returns null.
                        val w = viewModel.fetchWord(item.uwid.toString(),
                            ".dict"
                        ) ?: viewModel.fetchWord(item.uwid.toString(),
                            ".example"
                        )
                        item.word = w?.word
                        // The head is the entry's own collectHead if present; otherwise it is the
                        // first character of the stripped word in upper case, so a stripped
                        // "apple" gives "A".
                        val wordChars = CjkText.StringUtils2.stripHtmlTags(w?.word)
                        // When there is no word, the fallback head is "#".
                        item.collectHead =
                            w?.collectHead
                                ?: wordChars?.firstOrNull()?.toString()?.uppercase() ?: "#"
                    } catch (e: Exception) {
                        // Any exception still leaves the item with an empty word and a "#" head,
                        // so it lands in a group.
                        box.firstOrNull { it.uwid == uwid }?.apply {
                            word = ""
                            collectHead = "#"
                        }
                    }
                }
            }
        }.awaitAll()
        // 按分组转换为期望结构
        val grouped = mutableMapOf<String?, MutableList<IInsideWord>>()
        // mutableMapOf keeps insertion order, so groups appear in the order their heads are first
        // seen, and items keep the input order within a group.
        for (item in box) {
            val key = item.collectHead
            grouped.getOrPut(key) { mutableListOf() }.add(item)
        }

        val out = mutableMapOf<String, MutableList<String>>()

        for ((head, items) in grouped) {
            val uwids = mutableListOf<String>()
            for (it in items) {
                it.uwid?.let { uwids.add(it) }
            }
            // Items that were never filled have a null head and are emitted under "#".
            out[head ?: "#"] = uwids
        }
        out
    }

    suspend fun sortBatch(uwids: List<String>, asc: Boolean = true): List<String> = coroutineScope {
        val box = Collections.synchronizedList(mutableListOf<IInsideWord>())
        uwids.forEach { box.add(IInsideWord(it)) }
        val chunkSize = calculateChunkSize(uwids.size)
        uwids.chunked(chunkSize).map { chunk ->
            async(ioDispatcher) {
                chunk.forEach { uwid ->
                    try {
                        val item = box.firstOrNull { it.uwid == uwid } ?: return@async
                        val w = viewModel.fetchWord(item.uwid.toString(),
                            ".dict"
                        ) ?: viewModel.fetchWord(item.uwid.toString(),
                            ".example"
                        )
                        item.word = w?.word
                        // There is no "#" fallback here, so a missing head stays null and the
                        // comparator puts that item last.
                        item.collectHead =
                            w?.collectHead
                                ?: CjkText.StringUtils2.stripHtmlTags(w?.word)?.firstOrNull()?.toString()?.uppercase()
                    } catch (e: Exception) {
                        box.firstOrNull { it.uwid == uwid }?.apply {
                            word = ""
                            collectHead = "#"
                        }
                    }
                }
            }
        }.awaitAll()
        sortItemsCompat(box)
        // Descending order reverses the whole sorted list, which moves null-head items to the
        // front.
        if (!asc) {
            Collections.reverse(box)
        }
        val out = mutableListOf<String>()
        // Items whose uwid is null are dropped from the result.
        for (item in box) {
            item.uwid?.let { out.add(it) }
        }
        out
    }
}
