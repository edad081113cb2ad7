/*
 * Passes the captured fid, then the received Int, to DBCollectionApi.updateDefaultCollectionFid.
 */
package welderex.hub

import com.welderex.collection.api.DBCollectionApi

internal class UpdateDefaultFidLambda(private val fid: Int) : (Int) -> Unit {
    override fun invoke(value: Int) {
        DBCollectionApi.updateDefaultCollectionFid(fid, value)
    }
}
