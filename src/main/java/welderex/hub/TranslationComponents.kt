/*
 * Builds the translation history screen: a top app bar with back and clear buttons above a list of
 * translation records. AiReadHistory takes the records from the view model and passes them to
 * TranslationList. TranslationList shows a placeholder image when the list is empty, or a lazy
 * column of TranslationItem rows when it is not. Each row turns its modifyTime into a date title
 * and shows it in a card. A finished end-to-start swipe on a row calls onDelete with that record,
 * and taps go through clickCallback. Delete and clear only call the lambdas they are given, so the
 * caller has to change the list itself.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.lib.ocr.bean.AiTranslationInfo

// 翻译历史记录列表
@Composable
fun TranslationList(
    translations: List<AiTranslationInfo>,
    onDelete: (AiTranslationInfo) -> Unit,
    clickCallback: (String) -> Unit
) {
    // An empty list is its own case, so the user sees a picture instead of a blank column.
    if (translations.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // A null contentDescription makes accessibility services treat the placeholder as
            // decoration.
            Image(painter = painterResource(id = R.drawable.ic_history_empty), contentDescription = null)
        }
    } else {
        // Horizontal padding goes on the column, so every card is inset by 16.dp on both sides.
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Rows are addressed by position with no key, so any state a row remembers, such as
            // its swipe state, belongs to the index and not to the record.
            items(translations.size) { index ->
                TranslationItem(translations[index], onDelete, clickCallback)
            }
        }
    }
}

/**
 * Wraps one record's card in a swipe-to-dismiss container. When a swipe finishes, the record is
 * reported to onDelete and the swipe state goes back to its resting value.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun TranslationItem(
    translation: AiTranslationInfo,
    onDelete: (AiTranslationInfo) -> Unit,
    clickCallback: (String) -> Unit
) {
    // modifyTime is multiplied by 1000 before formatting. For example, the sample value 1699999999
    // becomes 1699999999000. The pattern uses HH, which gives a 24-hour clock.
    val date = DateUtils.DateFormatter.formatDate(translation.modifyTime * 1000, "yyyy-MM-dd HH:mm:ss")

    // run only groups the swipe state and its widgets in one block; it adds no behaviour and
    // returns Unit.
    run {
        // 创建 SwipeToDismiss 作用域内的状态
        val dismissState = rememberDismissState(DismissValue.Default)
        // 记住组合作用域的协程作用域（当前未使用）
        rememberCoroutineScope()
        // The same direction value is used both for the allowed swipe directions and for the
        // dismissed check below, so the two always match. A start-to-end swipe neither dismisses
        // the row nor deletes the record.
        val dismissDirection = DismissDirection.EndToStart

        // 显式绑定状态到 SwipeToDismiss
        SwipeToDismiss(
            state = dismissState,
            directions = setOf(dismissDirection),
            background = ReadTextHistorySingletons.swipeDeleteContent,
            dismissContent = {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    shape = RoundedCornerShape(12.dp),
                    elevation = 2.dp
                ) {
                    // The formatted date is passed as the card's title. The click callback is
                    // passed through unchanged, so TranslationItemContent decides which String it
                    // reports.
                    TranslationItemContent(
                        onContent = clickCallback,
                        info = translation,
                        title = date
                    )
                }

            }
        )

        // 在组合作用域内响应状态变化
        LaunchedEffect(dismissState.isDismissed(dismissDirection)) {
            // The effect also starts on first composition and each time the key turns false, so
            // the state is checked again to run the delete only after a real dismissal.
            if (dismissState.isDismissed(dismissDirection)) {
                // Deletion is handed to the caller first. reset then returns the state to Default,
                // which flips the key back to false. That restart finds nothing dismissed and does
                // nothing, so onDelete runs once per swipe.
                onDelete(translation)
                // 重置状态避免重复触发
                dismissState.reset()
            }
        }
    }
}
// 历史页返回：能退栈则退栈，否则关闭所在页面
@Composable
internal fun ReadHistoryIconContent(navController: NavHostController?, context: Context) {
    // popBackStack returns false when there is nothing to pop, and a null controller gives null.
    // Both cases fall through to finishing the Activity. If the context is not an Activity, the
    // tap does nothing.
    IconButton(onClick = {
        if (navController?.popBackStack() != true) (context as? Activity)?.finish()
    }) {
        ReadTextHistorySingletons.backIcon()
    }
}

// 历史页清空按钮
@Composable
internal fun ReadHistoryActionContent(onClear: () -> Unit) {
    // The click goes straight to onClear, with no confirmation step in this code.
    IconButton(onClick = onClear) {
        ReadTextHistorySingletons.deleteIcon()
    }
}
// 预览函数
@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun AiReadHistory(
    viewModel: AiHomeViewModel = AiHomeViewModel(),
    navController: NavHostController? = null,
    onDelete: (AiTranslationInfo) -> Unit = {},
    onClear: () -> Unit = {},
) {
    // The context is read here in composable scope because the back button's onClick lambda is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    // The Scaffold's paddingValues are applied to the content Box, so the list starts below the
    // top bar and does not sit under it.
    Scaffold(
        containerColor = ColorPalette.colorSurface,
        topBar = {
            CenterAlignedTopAppBar(
                title = ReadTextHistorySingletons.titleText,
                navigationIcon = { ReadHistoryIconContent(navController, context) },
                actions = { ReadHistoryActionContent(onClear) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }
    ) { paddingValues  ->
        Box(modifier = Modifier.padding(paddingValues))  {
            // SearchSubmitHandler, built from the view model and the controller, becomes the click
            // callback for every row. When the viewModel argument is left out, its default is a
            // new AiHomeViewModel created for the call.
            TranslationList(viewModel.mAiTranslations.value, onDelete, SearchSubmitHandler(viewModel, navController))
        }
    }
}

/**
 * Twenty sample records with uids uid_001 to uid_020. Their modifyTime values fall by one from
 * 1699999999 to 1699999980, so the list runs from newest to oldest. They are not used anywhere in
 * this file.
 */
val sampleTranslations = listOf<AiTranslationInfo>(
    AiTranslationInfo(
        uid = "uid_001",
        did = "dtype_001",
        content = "ExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuse",
        interpretVal = "你好",
        modifyTime = 1699999999L
    ),
    AiTranslationInfo(
        uid = "uid_002",
        did = "dtype_002",
        content = "ExcuseExcuseExcuseExcuse",
        interpretVal = "再见",
        modifyTime = 1699999998L
    ),
    AiTranslationInfo(
        uid = "uid_003",
        did = "dtype_003",
        content = "ThankThankThankThank you",
        interpretVal = "谢谢",
        modifyTime = 1699999997L
    ),
    AiTranslationInfo(
        uid = "uid_004",
        did = "dtype_004",
        content = "PleasePleasePleasePleasePlease",
        interpretVal = "请",
        modifyTime = 1699999996L
    ),
    AiTranslationInfo(
        uid = "uid_005",
        did = "dtype_005",
        content = "Yes",
        interpretVal = "是",
        modifyTime = 1699999995L
    ),
    AiTranslationInfo(
        uid = "uid_006",
        did = "dtype_006",
        content = "No",
        interpretVal = "不是",
        modifyTime = 1699999994L
    ),
    AiTranslationInfo(
        uid = "uid_007",
        did = "dtype_007",
        content = "Excuse me",
        interpretVal = "打扰一下",
        modifyTime = 1699999993L
    ),
    AiTranslationInfo(
        uid = "uid_008",
        did = "dtype_008",
        content = "How are you?",
        interpretVal = "你好吗？",
        modifyTime = 1699999992L
    ),
    AiTranslationInfo(
        uid = "uid_009",
        did = "dtype_009",
        content = "What is your name?",
        interpretVal = "你叫什么名字？",
        modifyTime = 1699999991L
    ),
    AiTranslationInfo(
        uid = "uid_010",
        did = "dtype_010",
        content = "I love you",
        interpretVal = "我爱你",
        modifyTime = 1699999990L
    ),
    AiTranslationInfo(
        uid = "uid_011",
        did = "dtype_011",
        content = "Good morning",
        interpretVal = "早上好",
        modifyTime = 1699999989L
    ),
    AiTranslationInfo(
        uid = "uid_012",
        did = "dtype_012",
        content = "Good night",
        interpretVal = "晚安",
        modifyTime = 1699999988L
    ),
    AiTranslationInfo(
        uid = "uid_013",
        did = "dtype_013",
        content = "See you later",
        interpretVal = "待会见",
        modifyTime = 1699999987L
    ),
    AiTranslationInfo(
        uid = "uid_014",
        did = "dtype_014",
        content = "Welcome",
        interpretVal = "欢迎",
        modifyTime = 1699999986L
    ),
    AiTranslationInfo(
        uid = "uid_015",
        did = "dtype_015",
        content = "I am sorry",
        interpretVal = "对不起",
        modifyTime = 1699999985L
    ),
    AiTranslationInfo(
        uid = "uid_016",
        did = "dtype_016",
        content = "What time is it?",
        interpretVal = "现在几点了？",
        modifyTime = 1699999984L
    ),
    AiTranslationInfo(
        uid = "uid_017",
        did = "dtype_017",
        content = "Where is the bathroom?",
        interpretVal = "洗手间在哪里？",
        modifyTime = 1699999983L
    ),
    AiTranslationInfo(
        uid = "uid_018",
        did = "dtype_018",
        content = "Help!",
        interpretVal = "救命！",
        modifyTime = 1699999982L
    ),
    AiTranslationInfo(
        uid = "uid_019",
        did = "dtype_019",
        content = "I don't understand",
        interpretVal = "我不明白",
        modifyTime = 1699999981L
    ),
    AiTranslationInfo(
        uid = "uid_020",
        did = "dtype_020",
        content = "Can you repeat that?",
        interpretVal = "你能再说一遍吗？",
        modifyTime = 1699999980L
    )
)
