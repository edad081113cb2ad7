/*
 * Dialog button callback that hands its stored key and value to the owner's checkOrderStatus, then
 * dismisses the dialog if one was given.
 */
package welderex.hub

import android.content.DialogInterface
import kotlin.jvm.internal.Lambda

class DismissDialogAction2(private val owner: ShopJsBridge, private val key: String, private val value: String) : Lambda<Unit>(1), Function1<DialogInterface?,Unit> {
    override fun invoke(di: DialogInterface?) {
        owner.checkOrderStatus(key,value)
        di?.dismiss()
    }
}
