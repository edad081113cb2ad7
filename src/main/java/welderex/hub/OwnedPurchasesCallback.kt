/*
 * IapApiCallback for OwnedPurchasesResult that holds a no-argument callback as a public field.
 */
package welderex.hub

import com.welderex.plugin.zhy.huaweiapi.IapApiCallback
import com.huawei.hms.iap.entity.OwnedPurchasesResult

class OwnedPurchasesCallback(@JvmField val callback: () -> Unit) :
    IapApiCallback<OwnedPurchasesResult>
