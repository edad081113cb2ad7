/*
 * Fills a JSON payload with the update-list action, the grade and, only when it is non-empty, the
 * list id under "nid".
 */
package welderex.hub

import org.json.JSONObject

class ListIdUpdateBlock(private val listId: String?, private val grade: String?) :
    Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        if (!listId.isNullOrEmpty()) {
            cdata.put("nid", listId)
        }
        cdata.put("action", "updatelistId")
        // A null grade removes any existing grade key.
        cdata.put("grade", grade)
    }
}
