/*
 * Draws the home screen's top-bar row of two untinted icons, an order-list icon and a
 * customer-contact icon, both always shown. Their clicks go to HomeOpenOrderListAction and
 * HomeContactCustomerAction, which pass the fragment's context or activity to the order module.
 * Unlike the detail bar, no argument flag hides an icon and no color filter is applied, so the
 * drawables show in their own colors.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

internal class HomeTopBarContent(
    private val fragment: WelderexShopHomeFragment,
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        Row(
            modifier = Modifier.wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The order icon has only end padding, so its 6 dp plus the contact icon's 14 dp start
            // padding make a 20 dp gap.
            Image(
                painter = painterResource(R.drawable.mall_ic_order),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(end = 6.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = HomeOpenOrderListAction(fragment),
                        ),
            )
            // Setting indication to null removes the ripple, and remember keeps one interaction
            // source for each icon across recompositions.
            Image(
                painter = painterResource(R.drawable.mall_ic_customer),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(horizontal = 14.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = HomeContactCustomerAction(fragment),
                        ),
            )
        }
    }
}
