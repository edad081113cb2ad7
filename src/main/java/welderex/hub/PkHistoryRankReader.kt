/*
 * Tallies PK results from a cursor into caller-supplied counters and writes a rank score and a
 * win/loss/draw summary into the JSON, each prefixed with key. The counters are only incremented,
 * so totals already in them carry into the output.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.log.api.WelderexLogApi
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class PkHistoryRankReader (
	private val successCount: Ref.IntRef,
	private val fairCount: Ref.IntRef,
	private val failCount: Ref.IntRef,
	private val json: JSONObject,
	private val key: String
) : (Cursor) -> Unit {

	override fun invoke(cursor: Cursor) {
		cursor.moveToFirst()
		// An empty cursor skips the loop, and with zeroed counters the rank written is 1.000000.
		while (!cursor.isAfterLast) {
			val index = cursor.getColumnIndex("type")
			cursor.getInt(index)
			val result = cursor.getInt(cursor.getColumnIndex("status"))

			// status: 0 平局, 1 胜, 其他 负
			when (result) {
				0 -> fairCount.element++
				1 -> successCount.element++
				else -> failCount.element++
			}

			cursor.moveToNext()
		}

		WelderexLogApi.info(HistoryDbSync.TAG, "getPkHistoryForSync() pkSuccessCount = ${successCount.element} pkFairCount = ${fairCount.element} pkFailCount = ${failCount.element}")
		// Division runs first: 3 wins and 2 losses give 3 + 1 - 0.000002 = 3.999998.
		val rankData = successCount.element + 1 - failCount.element / 1000000.0
		WelderexLogApi.info(HistoryDbSync.TAG, "getPkHistoryForSync() rankData = $rankData")

		val stringRankData = DecimalFormat("0.000000").format(rankData)
		json.put("rank_pk_hd_hztz", "$key|$stringRankData")
		// The summary order is wins_losses_draws, e.g. key|3_2_1.
		json.put("statistics_pk_hd_hztz", "$key|${successCount.element}_${failCount.element}_${fairCount.element}")
	}
}
