/*
 * Builds an "info" object holding only the non-empty user label fields, which are role,
 * educational stage and grade, and puts it into the payload.
 */
package welderex.hub

import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import org.json.JSONObject

class UserLabelUpdateBlock(private val labelInfo: AppUserLabelInfo) :
    Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        val infoJson = JSONObject()
        if (!labelInfo.role.isNullOrEmpty()) {
            infoJson.put("role", labelInfo.role)
        }
        if (!labelInfo.schoolStage.isNullOrEmpty()) {
            infoJson.put("kid_educational_stage", labelInfo.schoolStage)
        }
        if (!labelInfo.grade.isNullOrEmpty()) {
            infoJson.put("grade", labelInfo.grade)
        }
        // "info" is always set, even as an empty object when no field qualifies.
        cdata.put("info", infoJson)
    }

}
