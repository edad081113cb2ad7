/*
 * Draws the detail screen's top-bar row of green-tinted icons. An order-list icon appears only
 * when the fragment's arguments hold a true "bundle_option_ai" flag, and a customer-contact icon
 * is always shown. Each icon's click goes to an action object built from the same fragment, so the
 * bar keeps no state of its own beyond the remembered interaction sources.
 */
package com.welderex.shop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import welderex.hub.ThemeColors

internal class AppCenterizedTopBarContent(
    private val fragment: WelderexShopDetailFragment,
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        // The row wraps its content, so only the padding sets the spacing: two icons with 12 dp on
        // each side sit 24 dp apart, with 12 dp at each outer edge.
        Row(
            modifier = Modifier.wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Missing arguments and a missing key both read as false, so the order icon stays
            // hidden unless the caller set the flag to true.
            if (fragment.arguments?.getBoolean("bundle_option_ai", false) ?: false) {
                // Setting indication to null removes the press ripple, and remember keeps one
                // interaction source for this icon across recompositions.
                Image(
                    painter = painterResource(R.drawable.mall_ic_order),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(horizontal = 12.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = OpenOrderListAction(fragment),
                            ),
                    colorFilter = ColorFilter.tint(ThemeColors.greenColor),
                )
            }
            // The contact icon has no flag check and uses the same tint and padding as the order
            // icon, so it keeps its place whether or not the order icon is shown.
            Image(
                painter = painterResource(R.drawable.mall_ic_customer),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(horizontal = 12.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = ContactCustomerAction(fragment),
                        ),
                colorFilter = ColorFilter.tint(ThemeColors.greenColor),
            )
        }
    }
}
