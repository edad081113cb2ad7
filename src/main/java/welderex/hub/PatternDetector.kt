/*
 * Finds up to two bands of rows in a binary image whose horizontal runs of set and unset pixels
 * fit fixed width ratios, and separately runs a per-user sequence of sync and migration calls.
 * detectPatterns calls locateFinders twice, and the second search starts at the first band's
 * top-right corner. locateFinders samples rows and calls scanRunPattern, which slides a window of
 * runs along one row and accepts it when patternVariance is under 0.42. The corners of both bands
 * go into one eight-slot array. clearUserData holds a lock on TagHolder4 while it runs.
 */
package welderex.hub

import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.impl.CollectionRepository
import cn.telleto.android.digitize.repo.database.impl.LearningRecordDb
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import java.util.Arrays
import kotlin.math.abs
import com.google.zxing.common.BitMatrix as BitGrid

object PatternDetector {

    fun detectPatterns(image: BitGrid): ArrayList<Array<Point2?>> {
        val patternGroups = ArrayList<Array<Point2?>>()

        val height = image.height
        if (height > 0) {
            val width = image.width
            val listPoint = arrayOfNulls<Point2>(8)

            val finderPatternPoints = locateFinders(image, height, width, 0, 0, finderPeriods)
            for (i in 0..3) {
                // Each locateFinders result is either four corners or four nulls. This mapping
                // puts the first band's top-left, top-right, bottom-left and bottom-right corners
                // in slots 0, 4, 1 and 5.
                listPoint[rowOrder[i]] = finderPatternPoints[i]
            }

            var startX = 0
            var startY = 0
            // Without a first band, the second search starts at the image's top-left corner.
            val centerPoint = listPoint[4]
            if (centerPoint != null) {
                startX = centerPoint.x.toInt()
                startY = centerPoint.y.toInt()
            }

            val alignmentPatternPoints = locateFinders(image, height, width, startY, startX, alignmentPeriods)
            for (i in 0..3) {
                // The second band's top-left, top-right, bottom-left and bottom-right corners go
                // to slots 6, 2, 7 and 3.
                listPoint[columnOrder[i]] = alignmentPatternPoints[i]
            }

            // Slot 0 is filled only when the first search succeeds, and slot 3 only when the
            // second does. The list therefore holds at most one array, and it is empty when the
            // image has zero height or both searches fail.
            if (listPoint[0] != null || listPoint[3] != null) {
                patternGroups.add(listPoint)
            }
        }

        return patternGroups
    }

    /**
     * Counts alternating runs along row startY up to endX in counters, which must be the same size
     * as expectedPattern. The first counter counts set pixels, so a row that starts on an unset
     * pixel leaves it at zero. A match in mid-row returns the first column and the column after
     * the last run. A match whose last run reaches endX returns endX - 1 as its end. With no match
     * it returns null.
     */
    fun scanRunPattern(image: BitGrid, startX: Int, startY: Int,endX: Int, expectedPattern: IntArray, counters: IntArray): IntArray? {
        counters.fill(0)

        var x = startX
        var backupSteps = 0
        // Step back over at most three set pixels before the start column
        while (image[x, startY] && x > 0 && backupSteps < 3) {
            x--
            backupSteps++
        }

        val counterCount = expectedPattern.size
        var counterPosition = 0
        var patternStart = x
        var isWhite = false

        while (x < endX) {
            if (image[x, startY] != isWhite) {
                counters[counterPosition]++
            } else {
                if (counterPosition == counterCount - 1) {
                    if (patternVariance(counters, expectedPattern) < 0.42f) {
                        return intArrayOf(patternStart, x)
                    }
                    // On a failed match, drops the first two runs so the window still starts on a
                    // set run, and moves patternStart past them. For example, runs of 3 and 1
                    // advance it by 4.
                    patternStart += (counters[0] + counters[1])
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1)
                    counters[counterPosition - 1] = 0
                    counters[counterPosition] = 0
                    counterPosition--
                } else {
                    counterPosition++
                }
                // The current pixel starts the next run, whose colour is the opposite of the
                // previous run's.
                counters[counterPosition] = 1
                isWhite = !isWhite
            }
            x++
        }

        return if (counterPosition == counterCount - 1 && patternVariance(counters, expectedPattern) < 0.42f) {
            intArrayOf(patternStart, x - 1)
        } else {
            null
        }
    }

    /**
     * Returns the top-left, top-right, bottom-left and bottom-right corners of a band of matching
     * rows, or four nulls. matchedRegion is scratch space reused by every scanRunPattern call.
     */
    fun locateFinders(image: BitGrid, height: Int, width: Int, startY: Int, startX: Int, expectedPattern: IntArray): Array<Point2?> {
        val resultArray = arrayOfNulls<Point2>(4)
        val matchedRegion = IntArray(expectedPattern.size)

        var currentPos = startY
        var found = false
        // Only every fifth row from startY is tested, so a band less than five rows tall can be
        // missed.
        while (currentPos < height) {
            val hit = scanRunPattern(image, startX, currentPos, width, expectedPattern, matchedRegion)
            if (hit != null) {
                var currentRegion: IntArray = hit
                // Move up to the first row that still matches
                while (currentPos > 0) {
                    currentPos--
                    val prevHit = scanRunPattern(image, startX, currentPos, width, expectedPattern, matchedRegion)
                    if (prevHit == null) {
                        currentPos++
                        break
                    }
                    currentRegion = prevHit
                }
                resultArray[0] = Point2(currentRegion[0].toFloat(), currentPos.toFloat())
                resultArray[1] = Point2(currentRegion[1].toFloat(), currentPos.toFloat())
                found = true
                break
            }
            currentPos += 5
        }

        // When nothing was found, currentPos is at least height, so endHeight - currentPos is 1
        // and the check below clears the result.
        var endHeight = currentPos + 1
        if (found) {
            var topMatch = intArrayOf(resultArray[0]!!.x.toInt(), resultArray[1]!!.x.toInt())
            var maxNullSkips = 0

            // Follows the band downward. Each row is scanned from the last match's left edge, and
            // a match counts only if both its ends moved by less than 5 pixels.
            while (endHeight < height) {
                val nextMatch = scanRunPattern(image, topMatch[0], endHeight, width, expectedPattern, matchedRegion)
                if (nextMatch != null && (abs(topMatch[0] - nextMatch[0]) < 5) && (abs(topMatch[1] - nextMatch[1]) < 5)) {
                    topMatch = nextMatch
                    maxNullSkips = 0
                } else {
                    // Up to 26 misses in a row are allowed; the 27th ends the search.
                    if (maxNullSkips > 25) {
                        break
                    }
                    maxNullSkips++
                }
                endHeight++
            }

            // Steps back over the trailing misses to the last matched row. Example: a last match
            // on row 40, then misses on rows 41 to 67, gives endHeight 67 minus 27, which is 40.
            endHeight -= maxNullSkips + 1
            resultArray[2] = Point2(topMatch[0].toFloat(), endHeight.toFloat())
            resultArray[3] = Point2(topMatch[1].toFloat(), endHeight.toFloat())
        }

        // A band whose top and bottom rows are fewer than 10 rows apart is discarded.
        if (endHeight - currentPos < 10) {
            Arrays.fill(resultArray, null)
        }
        return resultArray
    }

    /**
     * Scales expectedPattern to the observed total width and returns the summed absolute deviation
     * divided by that width. It returns infinity if fewer pixels than pattern units were seen, or
     * if any run deviates by more than 0.8 of a unit. Example with finderPeriods (17 units): runs
     * 17,2,2,2,2,2,2,5 give a unit of 2 and deviations of 1 and 1, so the result is 2/34, about
     * 0.059.
     */
    fun patternVariance(counters: IntArray, expectedPattern: IntArray): Float {
        val counterSum = counters.size
        var seen = 0
        var expectedSum = 0
        for (i in 0 until counterSum) {
            seen += counters[i]
            expectedSum += expectedPattern[i]
        }

        if (seen < expectedSum) {
            return Float.POSITIVE_INFINITY
        }

        val moduleSize = seen.toFloat() / expectedSum.toFloat()
        val diffThreshold = moduleSize * 0.8f
        var totalVariance = 0f
        for (i in 0 until counterSum) {
            val counter = counters[i].toFloat()
            val scaledTarget = expectedPattern[i] * moduleSize
            val diff = if (counter > scaledTarget) counter - scaledTarget else scaledTarget - counter
            if (diff > diffThreshold) {
                return Float.POSITIVE_INFINITY
            }
            totalVariance += diff
        }
        return totalVariance / seen.toFloat()
    }

    fun create(type: Int): Any {
        // R8 把库类（ItemFactory 的实现，按 type 建 2/4/5/6 与默认回调）合并到了这里；本构建中库自己执行它，此分支用不到
        throw UnsupportedOperationException("ItemFactory.create($type)")
    }

    /**
     * Runs the sync and migration calls for the signed-in uid in a fixed order, and does nothing
     * when there is no uid. Only the table_user_tag delete is wrapped in try/catch, so an
     * exception from any other call skips every later step.
     */
    fun clearUserData() {
        var userId = WelderexAppAccountApi.getCurrentLoginUserUid()
        synchronized(TagHolder4) {
            if (!TextUtils.isEmpty(userId)) {
                CollectionRepository.CollectionQueries.migrateCategories(userId)
                CollectionRepository.CollectionQueries.migrateWords(userId)
                FamiliarStore.FamiliarSyncer.syncFamiliarRecords(userId)
                ChatDbSync.store.dedupeChatInfo(userId)
                ReadingSyncHelper.instance.migrateBookCollections(userId)
                HistoryStore.HistorySyncer.syncHistoryRecords(userId)
                LearningInfoSync.syncLearningInfo(userId)
                PageDuringDb.clearPageDuring()
                UserDataSync.instance.syncWrongWords(userId)
                UserDataSync.instance.syncGameItems(userId)
                LearningRecordDb.clear(userId)
                try {
                    // If this database is null, the delete is skipped.
                    val db = BaseApplication.getInstance().getDatabase3(true)
                    // Removes the tag rows stored under uid 0
                    db?.execSQL("DELETE FROM table_user_tag WHERE uid=?;", arrayOf<Any>(0))
                } catch (exception: Exception) {
                    WelderexLogApi.exception(LogTagHolder2.tag, exception)
                }
                ReadingSyncHelper.instance.migrateUnderlines(userId)
                ReadingSyncHelper.instance.migrateReadRecords(userId)
                ListenHistory.helper.migrateGuestHistory(userId)
            }
        }
    }

    /**
     * Relative run widths for the first search, starting with a set run.
     */
    val finderPeriods = intArrayOf(8, 1, 1, 1, 1, 1, 1, 3)
    /**
     * Slots in detectPatterns' array that receive the first search's four corners.
     */
    val rowOrder = intArrayOf(0, 4, 1, 5)
    /**
     * Relative run widths for the second search, starting with a set run.
     */
    val alignmentPeriods = intArrayOf(7, 1, 1, 3, 1, 1, 1, 2, 1)
    /**
     * Slots in detectPatterns' array that receive the second search's four corners.
     */
    val columnOrder = intArrayOf(6, 2, 7, 3)
}
