/*
 * Inflates a new shop content view from the fragment's layout inflater on every call, without
 * attaching it to a parent.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.shop.ui.WelderexShopHomeFragment

class ShopContentInflater(private val fragment: WelderexShopHomeFragment) : () -> View {

    override fun invoke(): View {
        return fragment.layoutInflater.inflate(R.layout.layout_shop_content, null, false)
    }
}
