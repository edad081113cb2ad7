/*
 * Writes dtype, md5 and cdb into the holder, which must be a JSONObject or the cast throws.
 */
package welderex.hub

import org.json.JSONObject

class JsonCdataFiller(
    val cdbValue: Int?,
    val dataType: String?,
    val md5Hash: String?,
) : (Any?) -> Unit {

    override fun invoke(holder: Any?) {
        holder as JSONObject
        holder.put("dtype", dataType)
        holder.put("md5", md5Hash)
        holder.put("cdb", cdbValue)
    }
}
