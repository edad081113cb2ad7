/*
 * Renders the order list. OrderListScreen collects three paged order streams from OrderViewModel
 * and hands them, with a shared refresh action, to each page of a horizontal pager.
 * OrderListLazyContent draws one paged stream as a pull-to-refresh LazyColumn of OrderCard rows,
 * and falls back to EmptyOrdersScreen when a finished load has no rows. Each OrderCard maps its
 * order state to a header action, a red status line and a footer button, and opens
 * OrderDetailActivity from its thumbnails. Cancel and delete requests travel from a card's button
 * or dropdown up to OrderListLazyContent, which keeps the pending order number in remembered
 * state, asks for confirmation and then calls the view model inside viewModelScope.
 * OrderListScreen's isConnected flag swaps the whole pager for NoNetworkScreen until a retry finds
 * a connection.
 */
package welderex.hub

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import coil.compose.SubcomposeAsyncImage
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.shop.pojo.OrderState
import com.welderex.shop.pojo.ShopOrderInfo
import kotlinx.coroutines.launch
import welderex.hub.ThemeColors.purpleColor
import welderex.hub.ThemeColors.redColor

// 本版本订单没有“待评价”和“揽件”状态，这两个分支不会命中
private val PENDING_COMMENT_STATE: OrderState? = null
/**
 * Both this and PENDING_COMMENT_STATE hold null, so a `when` branch or equality test against
 * either matches only when the order state itself is null; every non-null status not named
 * explicitly goes to the `else` paths.
 */
private val LOGISTICS_STATE: OrderState? = null

/**
 * Turns an integer count of hundredths, stored as a string, into a yuan label: "1999" prints
 * "￥19.99" and "5" prints "￥0.05". A null, non-numeric or out-of-Int-range string falls back to 0
 * and prints "￥0.00". Formatting follows the default locale, so the decimal separator can differ
 * by device.
 */
fun formatYuanPrice(priceStr: String?): String {
    // toIntOrNull also rejects decimal text such as "19.99", so only whole-number strings keep
    // their value.
    val price = priceStr?.toIntOrNull() ?: 0
    // 除以100并保留两位小数
    return "￥%.2f".format(price / 100.0f)
}

/**
 * Flat outlined pill used for every order action: zero elevation, a white fill, and a red border
 * and label. Passing null as onClick leaves the button tappable but idle, which matches the empty
 * lambdas that several card buttons pass.
 */
@Preview
@Composable
fun OrderActionButton(text: String = "确认收货", onClick: (() -> Unit)? = {}) {
    // Vertical content padding is set to 0, so the inner spacing comes from the label's own 4dp
    // padding.
    Button(
        onClick = { onClick?.invoke() },
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, redColor),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
    ) {
        Text(
            text = text,
            fontSize = 12.sp,
            color = redColor,
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }
}

/**
 * Draws one order as a card with three bands: a grey header with the shop name, a state-specific
 * action and the status text; a thumbnail row with item count and total; and an optional footer
 * action. Delete, cancel and receipt confirmation all go through the three optional callbacks, so
 * with all of them left null those buttons and menu entries only close menus.
 */
@Composable
fun OrderCard(
    orderInfo: ShopOrderInfo,
    onConfirm: (() -> Unit)? = null,
    onStatusSelected: ((OrderState) -> Unit)? = null,
    onConfirmReceipt: (() -> Unit)? = null,
) {
    // One flag serves every dropdown in the header, because the `when` below composes exactly one
    // branch per state and so at most one menu anchor exists at a time. It is remembered per card,
    // and in the lazy list the item key ties it to the order id.
    var showMoreOptions by remember { mutableStateOf(false) }
    // Read here because composition locals cannot be read inside the thumbnail click lambda, which
    // is not composable.
    val clipboard = LocalClipboardManager.current
    // Used as the activity argument for OrderDetailActivity.start and as the Toast context.
    val context = LocalContext.current // 获取当前上下文

    // statusButtonInfo is computed from orderInfo.state on each composition and feeds three
    // places: the header's `else` branch (firstButton), the red status line (text), and the footer
    // (secondButton, plus a visibility test over all three buttons).
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp
    ) {
        // 获取状态文字和按钮信息
        val statusButtonInfo = getOrderStateInfo(orderInfo.state)

        Column {
            // 顶部商店信息和状态区域
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF7F7F7))
                    .padding(12.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Circular 20dp clip around a bundled default store drawable; no shop image is
                    // loaded from the order.
                    Card(
                        shape = CircleShape,
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_store_default),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .aspectRatio(1f)
                        )
                    }

                    // maxLines and ellipsis keep the shop name on a single line.
                    Text(
                        text = orderInfo.shopName,
                        modifier = Modifier.padding(start = 2.dp),
                        fontSize = 13.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    // Takes the width left after the unweighted children, which pushes the state
                    // actions to the right end of the row.
                    Spacer(modifier = Modifier.weight(1f))

                    // Picks the header actions by state. DELETION gets a delete button and a menu
                    // offering only cancel; PENDING_PAY gets an unwired pay button and the same
                    // menu; REFUNDING gets a static label; PENDING_SHIPMENT gets nothing; every
                    // other state uses the firstButton logic in `else`.
                    when (orderInfo.state) {
                        // The cancel entry calls `onStatusSelected` and the delete entries call
                        // `onConfirm`; the list screen confirms each for this card's order.
                        OrderState.DELETION -> {
                            // The only header button wired to a callback; a null onConfirm makes
                            // it inert.
                            OrderActionButton(
                                text = "删除订单",
                                onClick = onConfirm
                            )

                            // DropdownMenu positions itself relative to its parent layout, so this
                            // Box makes the menu open at the three-dot icon rather than at the
                            // start of the row.
                            Box {
                                Icon(
                                    imageVector = Icons.Default.MoreVert,
                                    contentDescription = "更多",
                                    modifier = Modifier.padding(start = 8.dp).clickable {
                                        // Picking a menu entry or `onDismiss` resets this flag.
                                        showMoreOptions = true
                                    }
                                )

                                // 删除订单状态的下拉菜单，只显示取消订单
                                OrderMoreDropdown(
                                    expanded = showMoreOptions,
                                    showCancel = true,
                                    showDelete = false,
                                    onCancel = {
                                        onStatusSelected?.invoke(OrderState.ALL)
                                    },
                                    onDelete = onConfirm,
                                    onDismiss = { showMoreOptions = false }
                                )
                            }
                        }
                        // The pay button has an empty click handler, so only the menu's cancel
                        // entry acts in this state.
                        OrderState.PENDING_PAY -> {
                            OrderActionButton(
                                text = "立即支付",
                                onClick = {}
                            )

                            Box {
                                Icon(
                                    imageVector = Icons.Default.MoreVert,
                                    contentDescription = "更多",
                                    modifier = Modifier.padding(start = 8.dp).clickable {
                                        showMoreOptions = true
                                    }
                                )

                                // 待付款状态的下拉菜单，只显示取消订单
                                OrderMoreDropdown(
                                    expanded = showMoreOptions,
                                    showCancel = true,
                                    showDelete = false,
                                    onCancel = {
                                        onStatusSelected?.invoke(OrderState.ALL)
                                    },
                                    onDelete = onConfirm,
                                    onDismiss = { showMoreOptions = false }
                                )
                            }
                        }
                        PENDING_COMMENT_STATE -> {
                            // 显示待评价按钮，其他按钮全部隐藏
                            OrderActionButton(
                                text = "待评价",
                                onClick = {}
                            )
                        }
                        OrderState.REFUNDING -> {
                            // 显示待退款按钮，其他按钮全部隐藏
                            OrderActionButton(
                                text = "待退款",
                                onClick = {}
                            )
                        }
                        OrderState.PENDING_SHIPMENT -> {
                            // 待发货状态，不显示任何按钮
                        }
                        else -> {
                            // 其他状态的正常显示逻辑
                            // 如果有按钮，显示第一个按钮和更多图标
                            if (statusButtonInfo.firstButton != null) {
                                // Its label comes from getOrderStateInfo, but the click does
                                // nothing. The footer never repeats firstButton and only draws
                                // secondButton.
                                OrderActionButton(
                                    text = statusButtonInfo.firstButton,
                                    onClick = {}
                                )

                                // 添加下拉菜单锚点
                                Box {
                                    // Inside `else` the state has already failed the equality test
                                    // against PENDING_COMMENT_STATE, so the showCancel expression
                                    // below is false and this menu offers only delete.
                                    Icon(
                                        imageVector = Icons.Default.MoreVert,
                                        contentDescription = "更多",
                                        modifier = Modifier.padding(start = 8.dp).clickable {
                                            showMoreOptions = true
                                        }
                                    )

                                    // 使用封装的下拉菜单
                                    OrderMoreDropdown(
                                        expanded = showMoreOptions,
                                        showCancel = orderInfo.state == PENDING_COMMENT_STATE,
                                        showDelete = true,
                                        onCancel = {
                                            onStatusSelected?.invoke(OrderState.ALL)
                                        },
                                        onDelete = onConfirm,
                                        onDismiss = { showMoreOptions = false }
                                    )
                                }
                            } else {
                                // 如果没有按钮，只显示更多图标
                                Box {
                                    // As in the branch above, showCancel evaluates to false and
                                    // the menu offers delete only. With no first button to
                                    // separate it from, the icon also drops its start padding.
                                    Icon(
                                        imageVector = Icons.Default.MoreVert,
                                        contentDescription = "更多",
                                        modifier = Modifier.clickable {
                                            showMoreOptions = true
                                        }
                                    )

                                    // 使用封装的下拉菜单
                                    OrderMoreDropdown(
                                        expanded = showMoreOptions,
                                        showCancel = orderInfo.state == PENDING_COMMENT_STATE,
                                        showDelete = true,
                                        onCancel = {
                                            onStatusSelected?.invoke(OrderState.ALL)
                                        },
                                        onDelete = onConfirm,
                                        onDismiss = { showMoreOptions = false }
                                    )
                                }
                            }
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                ) {
                    // The status text from getOrderStateInfo always shows here in red, whichever
                    // header actions were drawn.
                    Text(
                        text = statusButtonInfo.text,
                        color = redColor,
                        fontSize = 16.sp
                    )
                }
            }

            // 分隔线
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFEDEDED))
            )

            // 图片预览区域
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
            ) {
                // 显示最多2张商品图片
                orderInfo.goods.take(2).forEachIndexed { index, goodsList ->
                    Card(
                        shape = RoundedCornerShape(2.dp),
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .width(60.dp)
                            .height(60.dp)
                            .clickable {
                                // Only the thumbnails open the detail screen; the "..." tile and
                                // the card body have no click handler. The image-loader and
                                // logistics callbacks are passed as no-ops. The clipboard callback
                                // copies the text it receives and then shows a short toast.
                                OrderDetailActivity.start(
                                    activity = context,
                                    order = orderInfo,
                                    stateInfo = statusButtonInfo,
                                    loadImage = { _, _ -> },
                                    onClipBoardString = { text ->
                                        clipboard.setText(AnnotatedString(text))
                                        Toast.makeText(context, "运单号已复制", Toast.LENGTH_SHORT).show()
                                    },
                                    showLogisticsInfo = {

                                    }
                                )
                            },
                        border = BorderStroke(0.5.dp, Color(0xFFDADADA))
                    ) {
                        // Coil fetches goodsList.image asynchronously into the fixed 60dp cell; no
                        // loading or error content is supplied.
                        SubcomposeAsyncImage(
                            model = goodsList.image,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }

                // 如果商品超过2个，显示"..."
                if (orderInfo.goods.size > 2) {
                    // The tile appears only above two goods. With 3 or more goods, two thumbnails
                    // show plus this tile.
                    Card(
                        shape = RoundedCornerShape(4.dp),
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .width(60.dp)
                            .height(60.dp),
                        border = BorderStroke(0.5.dp, Color(0xFFDADADA))
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "...",
                                fontSize = 20.sp,
                                color = Color.Gray
                            )
                        }
                    }
                }

                // 右侧的数量和金额区域
                Column(
                    modifier = Modifier.padding(start = 8.dp)
                ) {
                    // Counts entries in the goods list, not thumbnails. For example, 5 entries
                    // give two thumbnails, the "..." tile and 共5件.
                    Text(
                        text = "共${orderInfo.goods.size}件",
                        color = Color.Black,
                        fontSize = 13.sp,
                    )
                    // countPrice goes through formatYuanPrice, so a total of "12800" reads 实付款
                    // ￥128.00.
                    Text(
                        text = "实付款  ${formatYuanPrice(orderInfo.countPrice)}",
                        fontSize = 13.sp,
                    )
                }
            }

            // 底部按钮区域
            if (statusButtonInfo.firstButton != null ||
                statusButtonInfo.secondButton != null ||
                statusButtonInfo.thirdButton != null
            ) {
                // Only secondButton is drawn in this row. A non-null firstButton or thirdButton on
                // its own still composes the row, leaving it empty apart from its 12dp bottom
                // padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    // 第二个按钮通常是主要操作
                    statusButtonInfo.secondButton?.let {
                        // The state decides the label. PENDING_DELIVERY is the only footer button
                        // wired to a callback, using onConfirmReceipt or a no-op. The
                        // LOGISTICS_STATE branch matches only a null state. Every other state
                        // shows the secondButton text with an empty click.
                        when (orderInfo.state) {
                            // Its fixed label replaces the `secondButton` text.
                            OrderState.PENDING_DELIVERY -> {
                                // 待收货状态下的操作按钮，添加确认回调
                                OrderActionButton(
                                    text = "确认收货",
                                    onClick = onConfirmReceipt ?: {}
                                )
                            }
                            LOGISTICS_STATE -> {
                                // 物流状态下的操作按钮
                                OrderActionButton(
                                    text = "确认揽件",
                                    onClick = {}
                                )
                            }
                            else -> {
                                OrderActionButton(
                                    text = it,
                                    onClick = {}
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A controlled popup that shows whichever entries its flags enable; with every flag false it opens
 * empty. Each entry runs onDismiss before its own action, so the menu is already closing when, for
 * example, a confirmation dialog opens.
 */
@Preview(showBackground = true)
@Composable
fun OrderMoreDropdown(
    expanded: Boolean = true,
    showCancel: Boolean = false,
    showDelete: Boolean = false,
    showAfterSale: Boolean = false,
    onCancel: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
    onAfterSale: (() -> Unit)? = null,
    onInvoice: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) {
    // Visibility is fully controlled by `expanded`. Outside taps, back presses and a picked entry
    // call `onDismiss`, so the caller must clear the flag.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismiss?.invoke() },
        modifier = Modifier.wrapContentWidth()
    ) {
        // 取消订单选项
        if (showCancel) {
            Text(
                text = "取消订单",
                modifier = Modifier
                    .padding(12.dp)
                    .clickable { onDismiss?.invoke(); onCancel?.invoke() }
            )
        }

        // 删除订单选项
        if (showDelete) {
            Text(
                text = "删除订单",
                modifier = Modifier
                    .padding(12.dp)
                    .clickable { onDismiss?.invoke(); onDelete?.invoke() }
            )
        }

        // 待收货状态下的更多选项
        if (showAfterSale) {
            // One flag gates two entries, and onInvoice has no flag of its own. OrderCard never
            // sets showAfterSale, so these entries stay hidden in the order cards.
            Text(
                text = "申请售后",
                modifier = Modifier
                    .padding(12.dp)
                    .clickable { onDismiss?.invoke(); onAfterSale?.invoke() }
            )

            Text(
                text = "申请开票",
                modifier = Modifier
                    .padding(12.dp)
                    .clickable { onDismiss?.invoke(); onInvoice?.invoke() }
            )
        }
    }
}

/**
 * Top-level order page. It collects three paged streams, owns the online/offline switch, and gives
 * every pager page the same streams along with onRefresh as its retry, which reloads all three
 * lists at once.
 */
@Composable
fun OrderListScreen(
    vm: OrderViewModel,
    onCustomerClick:  (() -> Unit)? = null,
    networkCheck: () -> Boolean,// 添加网络检查回调
    backClick:() -> Unit,
    goShopClick:  () -> Unit
) {
    // 收集所有订单状态的分页列表
    val allPagingItems = vm.orders(OrderState.ALL).collectAsLazyPagingItems()
    // collectAsLazyPagingItems collects while this composable is in composition, so all three
    // streams stay live whichever pager page is visible.
    val pendingPayPagingItems = vm.orders(OrderState.PENDING_ORDER).collectAsLazyPagingItems()
    val pendingShipmentPagingItems = vm.orders(OrderState.PENDING_SHIPMENT).collectAsLazyPagingItems()


    // 收集Toolbar可见性状态
    val toolbarVisible = vm.tabsVisible

    // 添加网络状态
    val isConnected = remember { mutableStateOf(networkCheck()) }

    // 刷新逻辑，同时刷新所有标签页
    val onRefresh = {
        if (WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.getInstance())) {
            // All three lists reload from their first page, not only the list on the visible tab.
            allPagingItems.refresh()
            pendingPayPagingItems.refresh()
            pendingShipmentPagingItems.refresh()
        }else{
            // Flipping the flag replaces the pager with NoNetworkScreen; no list is refreshed on
            // this path.
            isConnected.value = false
        }
    }

    Scaffold(
        topBar = {
           AppCenterizedTopBar(
               title = stringResource(R.string.order_title),
               onBack = backClick,
               actions = { CustomerIconSlot(onCustomerClick ?: {}) }
           )
        },
        backgroundColor = pageBackgroundColor,
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // The initial state and retry use `networkCheck`, while `onRefresh` uses
            // `WelderexAppRequestApi.isNetworkAvailable`. Both must agree for the offline screen to
            // clear and stay cleared.
            if (!isConnected.value) {
                // Retry re-checks with networkCheck. While that still reports offline, nothing
                // changes and the offline screen stays.
                NoNetworkScreen(onRetry = {
                    if (networkCheck()) {
                        // The flag is set before onRefresh runs, so the pager composes again. If
                        // onRefresh then finds no network through isNetworkAvailable, it sets the
                        // flag back to false.
                        isConnected.value = true
                        onRefresh()
                    }
                })
            } else{
                // Each page index receives the same three LazyPagingItems, the view model and
                // onRefresh.
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    // 使用 HorizontalPager 实现可左右滑动的标签页
                    HorizontalOrderPager(
                        pageContent = { page ->
                            OrdersPagerContent(
                                page = page,
                                viewModel = vm,
                                onRetry = onRefresh,
                                onCustomerClick = onCustomerClick,
                                allPagingItems = allPagingItems,
                                pendingPayPagingItems = pendingPayPagingItems,
                                pendingShipmentPagingItems = pendingShipmentPagingItems,
                                goShopClick = goShopClick
                            )
                        }
                    )
                }

                // 使用AnimatedVisibility包装固定位置的标签页
                AnimatedVisibility(
                    visible = toolbarVisible.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {

                }
            }

        }
    }
}

/**
 * Renders one LazyPagingItems stream with pull-to-refresh, an empty state, paging footers and the
 * cancel/delete confirmation flow for its cards. Dialog state lives here rather than in each card,
 * so each dialog tracks a single order number for the whole list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderListLazyContent(
    viewModel: OrderViewModel? = null,
    showEmptyButton: Boolean = true,
    onEmptyButtonClick: () -> Unit = {},
    onNoNetwork: () -> Unit,
    onRetry: (() -> Unit)? = null, // 添加回调函数用于重新检查网络
    items: LazyPagingItems<ShopOrderInfo>,
    onOrderClick: ((ShopOrderInfo) -> Unit)? = null
) {

    val context = LocalContext.current

    // Compared by equality with the LoadState.Loading object, so it is true only while a refresh
    // is in flight, not during appends.
    val isRefreshing = items.loadState.refresh == LoadState.Loading

    // Unlike the screen-level onRefresh, this reloads only this list and passes offline handling
    // to the caller through onNoNetwork.
    val onRefresh = {
        if (WelderexAppRequestApi.isNetworkAvailable(context)) {
            items.refresh()
        } else {
            onNoNetwork()
        }
    }

    // 下拉刷新
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh
    )

    // 添加状态管理
    val showCancelConfirm = remember { mutableStateOf(Pair<Boolean, String?>(false, null)) }
    // Like showCancelConfirm above, this holds a pair of (dialog visible, order number). Closing
    // resets it to (false, ""), so the number only matters while the first value is true.
    val showDeleteConfirm = remember { mutableStateOf(Pair<Boolean, String?>(false, null)) }
    // Set only after a successful cancel; deletes have no success dialog.
    val showCancelSuccess = remember { mutableStateOf(false) }


    // pullRefresh listens through nested scrolling, so a pull starts only over scrollable content.
    // Both the LazyColumn and the vertically scrollable EmptyOrdersScreen qualify.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        // The empty view appears whenever no refresh is loading and no rows exist, and that
        // includes a failed first load. The refresh error block further down therefore appears
        // only when rows are already present.
        if (items.itemCount == 0 && items.loadState.refresh != LoadState.Loading) {
            EmptyOrdersScreen(
                showButton = showEmptyButton,
                onButtonClick = onEmptyButtonClick
            )
        } else {
            LazyColumn {
                // Keys come from each order's id, so a card keeps its remembered menu flag across
                // inserts and removals. Compose rejects duplicate keys, so ids must be unique
                // across all loaded pages.
                items(
                    count = items.itemCount,
                    key = items.itemKey { it.id }
                ) { index ->
                    val orderInfo = items[index]
                    // Reading items[index] also tells Paging which position is in view, which
                    // triggers loading of further pages. A null placeholder draws nothing.
                    orderInfo?.let {
                        // The callbacks capture this row's order. Delete and cancel only open a
                        // dialog holding its orderNumber, and the state argument passed for cancel
                        // is ignored. Receipt confirmation goes straight to onOrderClick.
                        OrderCard(
                            orderInfo = it,
                            onConfirm = {
                                val orderNumber = it.orderNumber
                                showDeleteConfirm.value = Pair(true, orderNumber)
                            },
                            onStatusSelected = { _ ->
                                showCancelConfirm.value = Pair(true, it.orderNumber)
                            },
                            onConfirmReceipt = { onOrderClick?.invoke(it) }
                        )
                    }
                }

                // One trailing item always exists. It is empty while append is idle, shows a
                // spinner during append loads, and shows a message with a retry button after an
                // append error.
                item {
                    // 加载更多
                    if (items.loadState.append is LoadState.Loading) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(34.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                strokeWidth = 2.dp
                            )
                        }
                    }

                    // 加载错误重试
                    if (items.loadState.append is LoadState.Error) {
                        val error = items.loadState.append as LoadState.Error
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(34.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(text = error.error.message ?: "加载失败")
                                // When onRetry is supplied, the caller's action replaces
                                // items.retry(), which would retry only the failed load.
                                Button(onClick = { if (onRetry != null) {
                          onRetry()
                          } else {
                          items.retry()
                        }}) {
                                    Text("重试")
                                }
                            }
                        }
                    }
                }

                // Comes after the footer item, so when rows exist the 600dp error block sits at
                // the end of the list.
                if (items.loadState.refresh is LoadState.Error) {
                    val error = items.loadState.refresh as LoadState.Error
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(600.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                Text(text = error.error.message ?: "加载失败")
                                Button(onClick = {
                                    if (onRetry != null) {
                                        onRetry()
                                    } else {
                                        items.retry()
                                    }
                                }) {
                                    Text("重试")
                                }
                            }
                        }
                    }
                }
            }
        }

        // 下拉刷新指示器
        PullRefreshIndicator(
            refreshing = items.loadState.refresh == LoadState.Loading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = Color.White
        )

        // 确认取消订单对话框
                if (showCancelConfirm.value.first) {
                    // Only one confirmation dialog is composed at a time; a pending cancel hides
                    // the delete dialog until it closes.
                    AppCustomizeDialog(
                        content = "确定要取消订单吗？",
                        leftLabel = "取消订单",
                        rightLabel = "保留订单",
                        onDismiss = {
                            // 取消操作，关闭弹窗
                            showCancelConfirm.value = Pair(false, "")
                        },
                        onConfirm = {
                            // 确认取消订单
                            viewModel?.viewModelScope?.launch {
                                // viewModelScope dispatches on Dispatchers.Main.immediate, so from
                                // this main-thread click the block runs straight away up to its
                                // first suspension. It therefore reads the order number before the
                                // reset line below clears it. Only success is handled: the success
                                // dialog opens and onNoNetwork runs, while a false result changes
                                // nothing here.
                                viewModel.cancelOrder(showCancelConfirm.value.second ?: "").collect { isSuccess ->
                                    if (isSuccess) {
                                        showCancelSuccess.value = true
                                        onNoNetwork()
                                    }
                                }
                            }
                            showCancelConfirm.value = Pair(false, "")
                        }
                    )
                } else {
                    // 确认删除订单对话框
                    if (showDeleteConfirm.value.first) {
                        AppCustomizeDialog(
                            content = "确定要删除订单吗？\n删除之后订单无法恢复",
                            leftLabel = "删除订单",
                            rightLabel = "保留订单",
                            onDismiss = {
                                // 取消操作，关闭弹窗
                                showDeleteConfirm.value = Pair(false, "")
                            },
                            onConfirm = {
                                // 确认删除订单
                                viewModel?.viewModelScope?.launch {
                                    // Follows the same order as the cancel path: the order number
                                    // is read as the launch starts, before the reset below. A
                                    // successful delete calls onNoNetwork and shows no success
                                    // dialog.
                                    viewModel.deleteOrder(showDeleteConfirm.value.second ?: "").collect { isSuccess ->
                                        if (isSuccess) {
                                            onNoNetwork()
                                        }
                                    }
                                }
                                showDeleteConfirm.value = Pair(false, "")
                            }
                        )
                    }
                }

        // 取消成功对话框
                if (showCancelSuccess.value) {
                    // Independent of the two confirmation dialogs, so it can appear right after
                    // the cancel dialog has closed.
                    AppCustomizeSuccessDialog(
                        content = stringResource(R.string.cancle_success),
                        message = stringResource(R.string.cancle_sub_success),
                        onDismiss = {
                            // 关闭成功对话框
                            showCancelSuccess.value = false
                        }
                    )
                }

    }
}

/**
 * Placeholder for a list with no rows. The orange button appears only when showButton is true, and
 * it does nothing when onButtonClick is null.
 */
@Preview
@Composable
fun EmptyOrdersScreen(
    showButton: Boolean = true,
    onButtonClick: (() -> Unit)? = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_no_order),
            contentDescription = null
        )

        Text(
            text = " 暂时没有订单哦！",
            modifier = Modifier
                .padding(12.dp),
            color = purpleColor,
            style = TextStyle(fontSize = 16.sp),
        )

        if (showButton) {
            // The orange rounded background comes from this modifier and is drawn behind the
            // TextButton, whose own background is transparent by default.
            TextButton(
                onClick = { onButtonClick?.invoke() },
                modifier = Modifier
                    .padding(vertical = 60.dp)
                    .width(265.dp)
                    .height(50.dp)
                    .background(
                        color = Color(0xFFFF6600),
                        shape = RoundedCornerShape(25.dp)
                    )
            ) {
                Text(
                    text = "去买买买",
                    fontSize = 16.sp,
                    color = Color.White,
                    modifier = Modifier.padding(vertical = 4.dp)
                )
            }
        }
    }
}
