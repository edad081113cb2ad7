/*
 * Three receiver action strings, each a fixed prefix, then WelderexAppEnvApi.atypeId, then a
 * suffix. atypeId is read once, when the object initializes.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi

object ReceiverActions {
    val favoriteReceiverAction = "cn.dict.android.digitize." + WelderexAppEnvApi.atypeId + ".favorite.data.receiver"

    val commonSyncReceiverAction = "cn.dict.android.digitize." + WelderexAppEnvApi.atypeId + ".sync.common.data.receiver"

    val syncStartReceiverAction = "cn.dict.android.digitize." + WelderexAppEnvApi.atypeId + ".sync.start.data.receiver"

}
