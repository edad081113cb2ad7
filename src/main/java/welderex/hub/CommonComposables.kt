/*
 * Builds the favourites home screen: a header, two tabs over a pager of folder grids, an edit mode
 * with multi-select, and a bottom import sheet. CollectionHomeScreen reads view state, sync status
 * and folders from CollectionHomeViewModel and keeps edit mode, selection and dialog visibility in
 * remembered state. It hands those values down to Header, CollectionContent and
 * ImportOptionsDialog. User actions leave through callback parameters; the one direct call back
 * into the model is a reload whenever the page changes. The other composables here (add tile,
 * folder card, bottom action rows, sync info) are standalone pieces driven only by their flags and
 * callbacks, and a private adapter turns LiveData into Compose State.
 */
package welderex.hub

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication

import kotlinx.coroutines.launch

val zero = 0
/**
 * Shared accent colour, used for ripples, progress spinners, the enabled move button and the
 * import sheet's button labels.
 */
val accentColor = Color(0xFF207CF5)
private val highlightColor = Color(0xFFFFEE8D)
val pageBackgroundColor = Color(0xFFF1F1F1)
val darkOrangeColor = Color(0xFF915000)
val orangeColor = Color(0xFFE19538)
val subtleTextColor = Color(0xFF9E9E9E)
/** 收藏夹卡片名称、数量的文字色 */
val grayTextColor = Color(0xFF666666)
val lightGrayColor = Color(0xFFB5B1B1)
val cardContainerColor = Color(0xFFFFFFFF)
/**
 * Red used for the edit-mode delete action in the header.
 */
val deleteColor = Color(0xFFF5222D)
val selectAllTextColor = Color(0xFF536DFE)

/**
 * Grey tile with a plus icon and a label. A tap calls onClick only while enabled is false, so
 * passing true makes the tile ignore taps. aspectRatio takes width over height, so a tile 150dp
 * wide comes out about 198dp tall.
 */
@Composable
fun AddButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.7579909f)
            .clickable { if(!enabled) onClick() },
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFDEDEDE)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The label doubles as the icon's content description, so the icon and the text
            // announce the same thing.
            Icon(
                painter = painterResource(R.drawable.ic_collect_add),
                contentDescription = text,
                modifier = Modifier.size(24.dp),
                tint = Color(0xFF727272)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = text,
                color = Color(0xFF727272),
                fontSize = 14.sp
            )
        }
    }
}


/**
 * One folder card. Here enabled means edit mode: a tap then sends the opposite of selected through
 * onSelect and leaves storing the new selection to the parent. Outside edit mode a tap goes to
 * onClick instead.
 */
@Composable
fun CollectionCard(
    category: FavoriteCategory,
    selected:Boolean,
    enabled: Boolean,
    onSelect:(Boolean) -> Unit,
    onClick: () -> Unit,
    onSetDefault: () -> Unit,
    onRename: () -> Unit
) {
    // The folder id is handed to the content builder together with the selection flag and
    // callbacks.
    val fid = category.fid
    val rippleColor = accentColor.copy(alpha = 0.3f)
    // Ripple in the accent colour at 30% alpha, clipped to the card's bounds, with a 200dp radius.
    val indication = ripple(bounded = true, radius = 200.dp, color = rippleColor)
    // Remembered so the same interaction source survives recompositions and the ripple in progress
    // is not dropped.
    val interactionSource = remember { MutableInteractionSource() }
    // The content builder's result is applied to the card's own column scope, so its children lay
    // out inside the card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = indication
            ) {
                if (enabled) onSelect(!selected) else onClick()
            },
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // 编辑模式（enabled）下显示选中圈与“设为默认/重命名”操作
        CollectionCardContent(enabled, category, onSetDefault, onRename, fid, selected, onSelect)(this)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CollectionHomeScreen(
    viewModel: CollectionHomeViewModel,
    onItemClick: (FavoriteCategory) -> Unit = {},
    onTabClick: (Int) -> Unit = {},
    onBack: () -> Unit,
    onRenameFolder: (FavoriteCategory) -> Unit = {},
    onSetDefaultFolder: (FavoriteCategory, Int) -> Unit = { _, _ -> },
    onDelete: (Int, Set<Int>) -> Unit = { _, _ -> },
    onTextImport: (Int) -> Unit = {},
    onScanQrCodeImport: (Int) -> Unit = {}
) {
    // Set by the grid's import action and cleared by every choice in the import sheet, including
    // dismissal.
    var showImportDialog by remember { mutableStateOf(false) }
    val state = viewModel.viewState.collectAsState()
    // Until the LiveData emits, the status shows this fixed initial text.
    val syncStatus = viewModel.syncStatus.observeAsState("没有同步")
    val allCollections = viewModel.allCollections.collectAsState()
    // Tab titles. Their order fixes the page indices, and each title is turned into a folder type
    // id through CollectionHomeViewModel.typeToFid.
    val tabs = listOf("单词", "其他")
    val pagerState = rememberPagerState { tabs.size }
    val scope = rememberCoroutineScope()
    var isEditMode by remember { mutableStateOf(false) }
    // Remembered map from a tab's fid to the ids selected on that tab.
    val selectedMap = remember { mutableMapOf<Int, HashSet<Int>>() }
    // Runs on every recomposition and replaces each tab's entry with a new empty set, so the map
    // holds no selections between recompositions; the live selection is held in allSelected
    // instead.
    tabs.forEach { tabName ->
        selectedMap[CollectionHomeViewModel.typeToFid(tabName)] = HashSet<Int>()
    }
    // The fid of the visible page. It decides which folders count for select-all, and it is the id
    // passed to delete and to import.
    val currentFid = CollectionHomeViewModel.typeToFid(tabs[pagerState.currentPage])
    val currentSet:HashSet<Int>? = selectedMap[currentFid]
    val selectCount = currentSet?.size
    // Runs on first composition and again on every page change, asking the model to reload all
    // folders.
    LaunchedEffect(pagerState.currentPage){
        viewModel.loadAllCollections2()
    }
    // Runs on first composition and on every edit-mode toggle, emptying the map.
    LaunchedEffect(isEditMode){
        selectedMap.clear()
    }
    Box(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxWidth()
            .background(pageBackgroundColor)
    ) {
        // Loading shows a centred spinner, Ready shows the header and pager, and any other state
        // draws nothing inside the box.
        when(state.value) {
            is CollectionHomeViewModel.ViewState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = accentColor
                )
            }
            is CollectionHomeViewModel.ViewState.Ready -> {
                // Folders of the visible tab; a fid with no entry gives an empty list, so the size
                // checks below compare against 0.
                val collect = allCollections.value[currentFid] ?: emptyList()
                // Keyed on the current page's fid and the edit mode, so the selection starts again
                // on page switches and edit-mode toggles. Seeded from a copy of the current
                // tab's set.
                val allSelected = remember(currentFid, isEditMode) {
                    mutableStateOf(selectedMap[currentFid]?.toHashSet()?: HashSet<Int>())
                }
                Column(modifier = Modifier.fillMaxSize()) {
               // The back action only leaves edit mode while it is on; a second press then reaches
               // onBack.
               Header({
                   if (isEditMode) isEditMode = false else onBack()
               },isEditMode,(allSelected.value.size == collect.size), {
                   isEditMode = !isEditMode
               },onSelectAll = {
                   allSelected.value = if (allSelected.value.size == collect.size) {
                       HashSet<Int>()
                   } else {
                       collect.mapTo(HashSet<Int>()) { it.fid }
                   }
               }, {
                   // Delete receives the current tab's fid and the selected set as it stands. The
                   // selection itself is not cleared here.
                   onDelete(currentFid, allSelected.value)
               })
                // The tab row is hidden in edit mode. The pager can still be swiped, and a page
                // change resets the selection because allSelected is keyed on currentFid.
                if (!isEditMode){
                    // The indicator follows pagerState.currentPage. A tab tap reports its index
                    // through onTabClick first, then starts the animated scroll in the remembered
                    // scope, because animateScrollToPage suspends.
                    CollectionTabRow(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 0.dp)
                            .clip(RoundedCornerShape(9.dp))
                            .background(Color.White)
                            .height(40.dp)
                            .fillMaxWidth(),
                        edgePadding = 0.dp,
                        containerColor = Color.Transparent,
                        indicatorPadding = 0.dp,
                        indicator = { tabPositions ->
                            TabRowDefaults.Indicator(
                                Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                            )
                        },
                        divider = {},
                        tabs = {
                            tabs.forEachIndexed { index, title ->
                                Tab(
                                    selected = pagerState.currentPage == index,
                                    onClick = {
                                        onTabClick(index)
                                        scope.launch { pagerState.animateScrollToPage(index) }
                                    },
                                    text = { Text(text = title) }
                                )
                            }
                        }
                    )
                }
                    // Every page reads the same allSelected. Because that state is rebuilt
                    // whenever currentFid changes, a page only ever shows a selection made while
                    // it was current.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f)
                    ) { page ->
                        val pageFid = CollectionHomeViewModel.typeToFid(tabs[page])
                        // onItemSelect copies the set before changing it and assigns the copy.
                        // Adding to the held set and assigning the same instance would compare
                        // equal to the old value and trigger no recomposition. onSetDefault adds
                        // the page's fid, the import action only opens the sheet, and creating a
                        // new folder is routed to onRenameFolder.
                        CollectionContent(
                            collections = allCollections.value[pageFid] ?: emptyList(),
                            pageNum = page,
                            enabled = isEditMode,
                            syncTime = syncStatus.value,
                            selectedIds = allSelected.value,
                            onItemSelect = { category, selected ->
                                val ids = HashSet(allSelected.value)
                                if (selected) ids.add(category.fid) else ids.remove(category.fid)
                                allSelected.value = ids
                            },
                            onItemClick = onItemClick,
                            onSetDefault = { onSetDefaultFolder(it, pageFid) },
                            onRename = onRenameFolder,
                            onInport = { showImportDialog = true },
                            onCreateNew = onRenameFolder
                        )
                    }
                }

            }
            else -> {}
        }
    }
    // Composed after the main box, so it is emitted later than the page content. Each import
    // choice closes the sheet first and then forwards currentFid, the tab that was visible when
    // the choice was made.
    if (showImportDialog) {
        ImportOptionsDialog(
            onDismiss = { showImportDialog = false },
            onTextImport = {
                showImportDialog = false
                onTextImport(currentFid)
            },
            onScanQrCodeImport = {
                showImportDialog = false
                onScanQrCodeImport(currentFid)
            }
        )
    }
}

/**
 * Top bar: a back icon at the start, the title centred, and at the end either the edit-mode
 * actions or an edit label that calls onEditToggle. What back means is left to the onBack passed
 * in.
 */
@Composable
fun Header(
    onBack: () -> Unit,
    isEditMode: Boolean,
    allSelected:Boolean,
    onEditToggle:() -> Unit,
    onSelectAll:() -> Unit,
    onDelete:() -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // size comes before padding and clickable, so the drawn icon and its tap area are the
        // inner 18dp of a 24dp box.
        Icon(painter = painterResource(R.drawable.ic_common_back),
            contentDescription = "返回", modifier = Modifier
                .size(24.dp)
                .padding(3.dp)
                .clickable {
                    onBack()
                }
                .align(Alignment.CenterStart), tint = Color.Black)
        Text(text = "我的收藏", color = Color.Black, fontSize = 15.sp,
            fontWeight = FontWeight.Bold)
        if(isEditMode){
            EditModeActionBar(Modifier.align(Alignment.CenterEnd)  ,allSelected ,onSelectAll, onDelete)
        }else{
            Text(text = "编辑", modifier = Modifier
                .clickable {
                    onEditToggle()
                }
                .align(Alignment.CenterEnd), color = subtleTextColor, fontSize = 15.sp)
        }
    }
}


/**
 * The first label switches between the cancel_select_all and select_all string resources according
 * to allSelected. Both taps are passed through unchanged, and the caller decides what select-all
 * and delete do.
 */
@Composable
fun EditModeActionBar(
    modifier:Modifier,
    allSelected:Boolean = false,
    onSelectAll:() ->Unit,
    onDelete:()->Unit
) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        val selectAllText = if(allSelected) stringResource(R.string.cancel_select_all) else stringResource(R.string.select_all)
        Text(text = selectAllText, modifier = Modifier
            .clickable{ onSelectAll() }
            .padding(horizontal = 6.dp), color = selectAllTextColor, fontSize = 15.sp)
        Text(text = "删除", modifier = Modifier.clickable{onDelete()}.padding(horizontal = 6.dp), color = deleteColor, fontSize = 15.sp)
    }
}

// 列表内容
@Composable
fun CollectionContent(
    collections: List<FavoriteCategory>,
    pageNum:Int,
    enabled:Boolean,
    syncTime: String? = null,
    selectedIds: Set<Int>,
    onItemSelect:( FavoriteCategory, Boolean) -> Unit,
    onItemClick: (FavoriteCategory, ) -> Unit,
    onSetDefault: (category: FavoriteCategory) -> Unit,
    onRename: (FavoriteCategory) -> Unit,
    loading: Boolean = false,
    onInport:() ->Unit,
    onCreateNew:(FavoriteCategory) ->Unit,
) {
    // loading defaults to false and CollectionHomeScreen does not pass it, so from that screen the
    // grid branch is the one drawn.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        if (loading) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = accentColor
                )
            }
        }
        else {
            // On tablets the grid fits as many columns as leave each at least 140dp; on phones it
            // uses exactly two. The bottom content padding grows from 16dp to 72dp in edit mode.
            LazyVerticalGrid(
                columns = if (isTablet()) {
                    GridCells.Adaptive(minSize = 140.dp) // 平板
                } else {
                    GridCells.Fixed(2) // 手机
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp, 16.dp),
                contentPadding = PaddingValues(bottom = (if (enabled) 72.dp else 16.dp)),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The grid cells come from CategoryGridItems, which receives the folders,
                // selection state, every callback, the page number and the sync time.
                CategoryGridItems(collections, enabled, selectedIds, onItemSelect, onItemClick, onSetDefault, onRename, onCreateNew, pageNum, onInport, syncTime)
            }
        }
    }
}

/**
 * 显示空目录提示框
 */
fun showEmptyCategoryAlert(category: FavoriteCategory) {
    // Shows the empty-folder toast only when the count is zero or negative, and does nothing
    // otherwise. The text is read through the application instance, so this can be called from
    // outside composition.
    if (category.num <= 0){
        WelderexAppUiApi.showToast(AppBaseApplication.getInstance().getString(R.string.empty_collect_alert))
    }
}

/**
 * 编辑单词的底部操作条（移动和删除）
 */
@Composable
fun CategoryEditActionBottom(
    selected:Boolean = false,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit
) {
    // Two pill buttons with equal spacing, for moving and deleting. This function holds no
    // selection state of its own.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 14.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // While selected is true this button turns grey and ignores taps; the delete button next
        // to it fires on every tap.
        ElevatedButton(
            onClick = { if (!selected) onFirstClick() },
            modifier = Modifier
                .width(70.dp)
                .height(30.dp),
            shape = RoundedCornerShape(15.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (selected) {subtleTextColor} else {accentColor}
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_category_favorite_edit_big_bottom_move),
                contentDescription = "Move",
                modifier = Modifier
                    .size(16.dp)
                    .padding(end = 4.dp)
            )
            Text(
                text = "移动",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }

        ElevatedButton(
            onClick = { onSecondClick() },
            modifier = Modifier
                .width(70.dp)
                .height(30.dp),
            shape = RoundedCornerShape(15.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFF6F00)
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_category_favorite_edit_big_bottom_del),
                contentDescription = "Delete",
                modifier = Modifier
                    .size(16.dp)
                    .padding(end = 4.dp)
            )
            Text(
                text = "删除",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * 词典目录的底部操作条（背单词，默写，播放）
 */
@Composable
fun CategoryNormalActionBottom(
    onReview: () -> Unit,
    onExtra: () -> Unit,
    onDictation: () -> Unit,
    onPlay: () -> Unit
) {
    // Three 30dp tappable icons for review, dictation and play, in that order. They have no
    // content descriptions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 14.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_category_review),
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .clickable { onReview() }
        )
        Image(
            painter = painterResource(id = R.drawable.ic_category_dictation),
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .clickable { onDictation() }
        )
        Image(
            painter = painterResource(id = R.drawable.ic_category_play),
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .clickable { onPlay() }
        )
    }
}

/**
 * Bottom sheet drawn in the caller's own layout rather than in a separate window. A full-size 40%
 * black scrim sits behind it, and tapping the scrim calls onDismiss.
 */
@Composable
fun ImportOptionsDialog(
    onDismiss: () -> Unit,
    onTextImport: () -> Unit,
    onScanQrCodeImport: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable { onDismiss() },
        contentAlignment = Alignment.BottomCenter
    ) {
        // The card is transparent, so the white options block and the separate white cancel button
        // show as two pieces with a 12dp gap between them.
        Card(
            modifier = Modifier
                .clickable(
                    // 消费点击事件，阻止穿透到背景
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { },
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .background(Color(0xFFFFFFFF))
                        .padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = "选择导入方式",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 20.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(color = Color.Black, fontSize = 16.sp)
                    )

                    // Thin grey rule between the title and the first option, repeated between the
                    // two options.
                    Divider(color = subtleTextColor, thickness = 0.5.dp)

                    // 导入文本
                    TextButton(
                        onClick = onTextImport,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(0.dp)
                    ) {
                        Text(
                            text = "导入文本",
                            color = accentColor,
                            fontSize = 16.sp
                        )
                    }

                    Divider(color = subtleTextColor, thickness = 0.5.dp)

                    // 扫描二维码
                    TextButton(
                        onClick = onScanQrCodeImport,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(0.dp)
                    ) {
                        Text(
                            text = "扫描二维码",
                            color = accentColor,
                            fontSize = 16.sp
                        )
                    }
                }

                // Cancel Button
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .background(Color.White)
                        .height(48.dp),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    // The cancel label is centred vertically in the 48dp button row.
                    Text(
                        text = "取消",
                        color = accentColor,
                        fontSize = 16.sp,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
            }
        }
    }
}

/**
 * Footer with the last sync time and a hint about setting the default folder. A null syncTime
 * leaves the time part of the label empty.
 */
@Composable
fun SyncInfo(
    syncTime: String?,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "上次同步时间：${syncTime ?: ""}", fontSize = 14.sp, color = Color(0xFFB5B1B1))
        Spacer(Modifier.height(24.dp))
        Text(text = "提示：点击右上角\"编辑\"，可设置默认收藏夹。", fontSize = 14.sp,
            fontWeight = FontWeight(500), color = subtleTextColor)
    }
}

// compose runtime-livedata 不在构建中：LiveData 经 Flow 收集为 Compose State（给定初值）
@Composable
private fun <R, T : R> LiveData<T>.observeAsState(initial: R): State<R> = asFlow().collectAsState(initial)
