/*
 * Fills a feedback request JSON. Both branches set lastat and action, and a submit also adds the
 * new message under a timestamp key.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class FeedbackRequestBuilder(private val isSubmit: Boolean, private val lastAt: Long?, private val content: String?) : (JSONObject) -> Unit {
	override fun invoke(it: JSONObject) {
		if (isSubmit) {
			// Without a given lastAt, reads the newest message_time from the database. A query
			// failure is only logged, and whatever maxTime holds is then sent.
			val lastAt2 = lastAt ?: let {
				val maxTime = LongValueHolder()
				try {
					val db = HubDatabase.getDatabase(false)
					val cursor = db?.rawQuery("select max(message_time) from table_feedback_message", null)
					WelderexAppDBApi.safeQuery(cursor, ReadFirstLongLambda(maxTime))
				} catch (exc: Exception) {
					WelderexLogApi.exception(LogTags4.Accessor.tag, exc)
				}
				maxTime.value
			}
			it.put("lastat", lastAt2)
			it.put("action", "submit")
			val messages = JSONObject()
			// The body is the content with a c| prefix. A null content becomes the text null
			// through the string template.
			messages.put(WelderexAppEnvApi.getTs(), "c|${content}")
			it.put("messages", messages)
		} else {
			val lastAt2 = lastAt ?: let {
				val maxTime = LongValueHolder()
				try {
					val db = HubDatabase.getDatabase(false)
					val cursor = db?.rawQuery("select max(message_time) from table_feedback_message", null)
					WelderexAppDBApi.safeQuery(cursor, ReadFirstLongLambda(maxTime))
				} catch (exc: Exception) {
					WelderexLogApi.exception(LogTags4.Accessor.tag, exc)
				}
				maxTime.value
			}
			it.put("lastat", lastAt2)
			it.put("action", "get")
		}
	}
}
