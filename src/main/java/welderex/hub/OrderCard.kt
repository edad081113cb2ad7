/*
 * Draws one shop order as a Compose card, reading every displayed value from a ShopOrderInfo and
 * never changing it. Content runs top to bottom: order number and status, product image with
 * title, price and quantity, an optional membership gift block, totals, delivery address, an
 * optional logistics row with a copy button, and an action row. The only state shared with the
 * caller is the expanded flag: the "更多" text sets it, and each dropdown callback clears it. User
 * choices leave through onStatusSelected as integer codes and through onConfirm, while the
 * caller-supplied clipboard and context serve the copy action and its toast.
 */
package welderex.hub

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import coil.compose.AsyncImage
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.shop.pojo.OrderState
import com.welderex.shop.pojo.ShopOrderInfo

/**
 * The caller owns expanded so the dropdown's open state survives recomposition of this card.
 * onStatusSelected may be null, and the menu still closes in that case. onConfirm is only
 * reachable while the order is pending delivery.
 */
@Composable
fun OrderCard(
    orderInfo: ShopOrderInfo,
    clipboard: ClipboardManager,
    context: Context,
    expanded: MutableState<Boolean>,
    onStatusSelected: ((Int) -> Unit)? = null,
    onConfirm:() -> Unit
) {
    Column(Modifier
        .padding(12.dp),
        verticalArrangement = Arrangement.Top) {
        Row(Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween) {
            // weight(1f) gives the order number all width left after the status text, so a long id
            // wraps instead of pushing the status off the right edge.
            Text("订单编号：${orderInfo.order_id}",
                modifier = Modifier.weight(1f))
            Text(
                text = stringResource(orderInfo.orderShowStatusRes),
                style = TextStyle(
                    color = Color(0xffff6600),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                ),
                modifier = Modifier.padding(horizontal = 6.dp)
            )
        }
        Spacer(Modifier.height(10.dp))
        Row(Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween) {
            Row(Modifier.padding(vertical = 6.dp).weight(1f),
                verticalAlignment = Alignment.Top) {
                Box(
                    Modifier
                        .size(72.dp)
                        .border(0.5.dp, Color(0xffededed), RoundedCornerShape(8.dp)),
                ) {
                    // The image fills the 72dp bordered box, and the home drawable is shown as the
                    // placeholder while the model loads. FillWidth scales to the box width, so a
                    // tall image is cropped and a wide one leaves vertical space.
                    AsyncImage(model = orderInfo.icon, contentDescription = null,
                        modifier = Modifier
                            .matchParentSize()
                            .clip(RoundedCornerShape(10.dp)),
                        contentScale = ContentScale.FillWidth,
                        placeholder = painterResource(
                            R.drawable.ic_home
                        )
                    )
                }
                // A null title renders as an empty text rather than failing.
                Text(orderInfo.title?:"",
                    modifier = Modifier.padding(horizontal = 6.dp))
            }
            Column(modifier = Modifier.padding(6.dp),
                horizontalAlignment = Alignment.End) {
                Text(
                    formatYuanPrice(orderInfo.price),
                    style = TextStyle(
                        color = Color(0xff343434),
                        fontSize = 15.sp,
                        fontWeight = FontWeight(400),
                    ),
                )
                // A null num shows "x 0". Otherwise the value is converted with toInt before being
                // appended to "x ".
                Text("x "+(orderInfo.num?.toInt() ?: 0),
                    style = TextStyle(
                        color = Color(0xff9c9c9c),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                    ),
                    modifier=Modifier.padding(vertical = 2.dp))
            }
        }
        // membernums is parsed from text, and the gift block appears only for a positive count.
        // For example, "2" shows it, while null, "0" or "abc" all fall back to 0 and hide it.
        if((orderInfo.membernums?.toIntOrNull()?:0)>0) {
            Row(
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    Modifier.size(72.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.pic_gift),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                }
                Column(
                    modifier = Modifier.padding(0.dp, 0.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(orderInfo.memberShowText?:"",
                        modifier = Modifier.padding(horizontal = 6.dp))
                    // purchased is parsed as a Long and multiplied by 1000 before formatting, so
                    // "1700000000" becomes 1700000000000. A null or unparsable value becomes 0,
                    // which still gets formatted. A null result from getDateFormat leaves the
                    // placeholder empty.
                    Text(stringResource(id = R.string.auth_start_time,
                        WelderexAppEnvApi.getDateFormat((orderInfo.purchased?.toLongOrNull()?:0L)*1000)?:""),
                        modifier = Modifier.padding(6.dp))
                }
            }
            // The return alert is part of the membership block, so orders without members never
            // show it.
            Text(
                text = stringResource(id = R.string.auth_return_alert),
                style = TextStyle(
                    color = Color(0xff9c9c9c),
                    fontSize = 12.sp,
                    fontWeight = null,
                ),
                modifier = Modifier.padding(6.dp))
            Spacer(Modifier.height(10.dp))
        }
        Row(Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                stringResource(id = R.string.price_sum),
                style = TextStyle(
                    fontSize = 14.sp
                ),
                modifier = Modifier.padding(6.dp) // 设置边距
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The order amount is shown first, followed by the postage wrapped in the
                // delivery_price_format string. Both values go through formatYuanPrice.
                Text(formatYuanPrice(orderInfo.amount))
                Text(stringResource(id = R.string.delivery_price_format,
                    formatYuanPrice(orderInfo.postage)),
                    style = TextStyle(
                        color = Color(0xff9c9c9c),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                    ),
                )
            }
        }
        Divider(
            color = Color(0xffd7d7d7),
            thickness = 0.5.dp, // 设置线条的厚度
            modifier = Modifier
                .padding(vertical = 16.dp)
        )
        Row(
            modifier = Modifier.padding(4.dp ,0.dp,0.dp,12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(painter = painterResource(id = R.drawable.ic_location),
                contentDescription = "image description",
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color(0xff343434)),
                modifier= Modifier
                    .padding(vertical = 2.dp)
                    .size(18.dp))
            // The address icon is tinted dark while the address text is grey. The 12dp start
            // padding keeps wrapped address lines aligned past the icon.
            Text(orderInfo.plainAddressText,
                style = TextStyle(
                    color = Color(0xff9c9c9c),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 24.sp,
                ),
                modifier = Modifier.padding(start = 12.dp))
        }
        // The logistics row appears only when logisticsnums is neither null nor empty. The click
        // handler reads the field again at click time and keeps its own empty fallback.
        if (!orderInfo.logisticsnums.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp, 0.dp, 0.dp, 12.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        Color(0xfffafafa)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = orderInfo.plainLogistText?:"",
                    style = TextStyle(
                        color = ThemeColors.getSecondaryColor(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 24.sp
                    ),
                    modifier = Modifier.padding(start = 12.dp)
                )
                Box(
                    modifier = Modifier
                        .padding(12.dp, 6.dp)
                        .clickable {
                            // The clipboard receives the raw logisticsnums, not the displayed
                            // plainLogistText.
                            clipboard.setText(
                                AnnotatedString(
                                    orderInfo.logisticsnums ?: ""
                                )
                            )
                            // The click lambda is not composable, so it uses context.getString
                            // rather than stringResource to build the toast message.
                            Toast
                                .makeText(
                                    context,
                                    context.getString(R.string.copy_logist_success),
                                    Toast.LENGTH_LONG
                                )
                                .show()
                        }
                ) {
                    Text(
                        text = stringResource(id = R.string.text_copy),
                        style = TextStyle(
                            fontSize = 14.sp
                        ),
                        modifier = Modifier.padding(8.dp)
                    )
                }
            }
        }
        Row(Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween) {
            // "更多" opens the dropdown only for these five statuses. For any other status, nothing
            // in this card sets expanded to true.
            if(orderInfo.status in
                    arrayOf(
                        OrderState.PENDING_ORDER.status,
                        OrderState.FINISHED.status,
                        OrderState.REFUND_SUCCESS.status,
                        OrderState.PENDING_DELIVERY.status,
                        OrderState.PENDING_SHIPMENT.status)){
                Text("更多",
                    style = TextStyle(
                        color = Color(0xff9c9c9c),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                    ),
                    modifier=Modifier
                        .padding(6.dp)
                        .clickable {
                           // The dropdown reads this flag through getFlag. Each of its callbacks
                           // first sets the flag to false and then passes a code to
                           // onStatusSelected: 0 for reminder, 3 for track, 1 for cancel and 2 for
                           // delete. Dismissing the menu only closes it. Whether the cancel,
                           // delete and after-sales entries are offered comes from the order's own
                           // flags.
                           expanded.setFlag(true)
                        })
            } else {
                // The empty Box keeps a leading child in the SpaceBetween row when "更多" is hidden,
                // so the row still has a first slot before the dropdown and button.
                Box {}
            }
            //下拉菜单
            OrderMoreDropdown(
                expandedState = expanded.getFlag(),
                canCancel = orderInfo.isOrderCancelled,
                canDelete = orderInfo.isOrderDeletion,
                canAfterSales = orderInfo.isOrderApplyAfterSales,
                onReminder = {
                    expanded.setFlag(false)
                    onStatusSelected?.invoke(0) // 选中状态0
                },
                onTrack = {
                    expanded.setFlag(false)
                    onStatusSelected?.invoke(3) // 选中状态3
                },
                onCancel = {
                    expanded.setFlag(false)
                    onStatusSelected?.invoke(1) // 选中状态1
                },
                onDelete = {
                    expanded.setFlag(false)
                    onStatusSelected?.invoke(2)// 选中状态2
                },
                onDismiss = {
                    expanded.setFlag(false)
                }
            )
            // PENDING_DELIVERY is also in the list above, so an order in that state shows both
            // "更多" and the confirm button. A click calls onConfirm directly, without touching the
            // expanded flag.
            if(orderInfo.status == OrderState.PENDING_DELIVERY.status){
                OrderActionButton(
                    text = stringResource(id = R.string.commit_delivery_finish),
                    onClick = onConfirm
                )
            }
        }
    }
}
