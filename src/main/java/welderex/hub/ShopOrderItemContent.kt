/*
 * A Composable that renders one shop order row by passing the order and both callbacks straight to
 * OrderCard.
 */
package welderex.hub

import androidx.compose.runtime.Composable

import com.welderex.shop.pojo.ShopOrderInfo

@Composable
fun ShopOrderItemContent(order: ShopOrderInfo, onClick: () -> Unit, onAction: (Int) -> Unit) =
	OrderCard(order, onClick, onAction)
