/*
 * Callback that opens the product purchase screen from the home fragment, using the fragment's
 * host activity as the intent context.
 */
package welderex.hub

import android.content.Intent
import cn.telleto.android.digitize.module.home.ui.HomeMainFragment
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity

class OpenPurchaseAction(private val fragment: HomeMainFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.activity, ProductPurchaseActivity::class.java))
    }
}
