/*
 * Keeps one word item per uwid, fills each item's head and text from WordDefinitionHelper on
 * background coroutines, and publishes sorted snapshots through itemsFlow. Call initialize to
 * build the items and queue their uwids, then startLoading. Loads raise a shared dirty counter,
 * and triggerMerge resorts and publishes once it reaches mergeThreshold and again as each worker
 * finishes.
 */
package com.welderex.collection.api

import androidx.annotation.WorkerThread
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import welderex.hub.WordDefinitionHelper
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionSorterRepository(
    private val ioDispatcher: CoroutineContext = Dispatchers.IO,
    private val mergeThreshold: Int = 100,
    private val maxConcurrency: Int = 64,
    private val viewModel: WordDefinitionHelper

) : CoroutineScope {

    /**
     * Because this is a getter, scope is read on each access and not during construction, so it
     * can be declared below.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    private val scope = CoroutineScope(SupervisorJob())

    private val pendingQueue = ConcurrentLinkedQueue<String>()
    private val allItems = Collections.synchronizedList(mutableListOf<IInsideWord>())
    private val itemMap = ConcurrentHashMap<String, IInsideWord>()
    private val dirtyCount = AtomicInteger(0)
    /**
     * A uwid goes back on the queue once, the first time it fails.
     */
    private val retriedUwids = ConcurrentHashMap.newKeySet<String>()

    private val _itemsFlow = MutableStateFlow<List<IInsideWord>>(emptyList())
    val itemsFlow: StateFlow<List<IInsideWord>> = _itemsFlow

    init {
        _itemsFlow.value = allItems.toList()
    }

    @WorkerThread
    private suspend fun loadItem(item: IInsideWord) {
        // The ".example" source is tried only when ".dict" returns null; if both are null,
        // collectHead and word are set to null.
        val foundWord = withContext(ioDispatcher) {
            viewModel.fetchWord(item.uwid.toString(), ".dict")
                ?: viewModel.fetchWord(item.uwid.toString(), ".example")
        }
        item.collectHead = foundWord?.collectHead
        item.word = foundWord?.word

        // With the default threshold of 100, the hundredth load since the last reset starts a
        // merge.
        if (dirtyCount.incrementAndGet() >= mergeThreshold) {
            triggerMerge()
        }
    }

    private suspend fun mergeUpdates() {
        sortItems(
            compareBy(
            { it.collectHead ?: '\uFFFF' },
            { it.word ?: it.uwid })
        )
        // Publishes a copy, so collectors never hold the list that later sorts clear and refill.
        withContext(Dispatchers.Main) {
            _itemsFlow.value = allItems.toList()
        }
    }

    private fun sortItems(comparator: Comparator<IInsideWord>) {
        // Sorts a copy, so the lock is held only while the list is cleared and refilled.
        val sortedItems = allItems.toTypedArray()
        sortedItems.sortWith(comparator)
        synchronized(allItems) {
            allItems.clear()
            allItems.addAll(sortedItems)
        }
    }

    private fun triggerMerge() {
        launch(ioDispatcher) {
            // getAndSet lets one of several concurrent triggers merge; later ones read zero and
            // skip.
            if (dirtyCount.getAndSet(0) > 0) {
                mergeUpdates()
            }
        }
    }

    /**
     * Clears all state first, so a second call discards earlier items.
     */
    fun initialize(uwids: Collection<String>) {
        pendingQueue.clear()
        allItems.clear()
        itemMap.clear()
        retriedUwids.clear()
        dirtyCount.set(0)
        uwids.forEach { uwid ->
            IInsideWord(uwid).let {
                allItems += it
                itemMap[uwid] = it
            }
        }
        sortItems(compareBy { it.uwid })
        pendingQueue.addAll(uwids)
    }

    fun release() {
        coroutineContext.cancel()
    }

    fun startLoading() {
        // Each worker exits once poll finds the queue empty, then schedules a merge for any remaining loads.
        repeat(maxConcurrency) {
            launch(ioDispatcher) {
                while (true) {
                    val curuwid = pendingQueue.poll() ?: break

                    try {
                        val item = itemMap[curuwid] ?: continue
                        loadItem(item)
                    } catch (e: Exception) {
                        // Rethrows cancellation, so release stops the loop and the uwid is not
                        // requeued.
                        if (e is CancellationException) throw e
                        // Put the uwid back once so it is retried
                        if (retriedUwids.add(curuwid)) pendingQueue.offer(curuwid)
                    }
                }
                // Flushes loads below the threshold; for example, 250 loads can merge at 100 and
                // 200 and then the final 50 here.
                triggerMerge()
            }
        }

    }
}
