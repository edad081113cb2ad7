/*
 * Composables that host the word input and QR import flows. Each puts a toolbar and a NavHost
 * inside a light Surface, and each reads WordSearchViewModel3 LiveData as Compose State through
 * the private observeAsState at the end. QrImportNavigation always starts on a loading route. Once
 * loading is false, it replaces that route with a preview or error route, chosen by enabled.
 * WordInputNavigation navigates to the preview route when a non-empty query produces words, and
 * shows a toast otherwise. In both flows a true flag ends the flow through onClose. The remaining
 * composables supply the loading, input and preview screen contents.
 */
package welderex.hub

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

@Composable
fun QrImportNavigation(
    viewModel: WordSearchViewModel3,
    onClose: (Boolean) -> Unit
) {
    // rememberNavController keeps one controller across recompositions, so the effects below
    // navigate the same back stack that NavHost draws.
    val navController = rememberNavController()
    val loading = viewModel.loading.observeAsState()


    val enabled = viewModel.enabled.observeAsState()
    val flag = viewModel.flag.observeAsState()

    // Keyed on both enabled and loading, so it runs again when either changes. It acts only when
    // loading is exactly false; null (no value yet) and true leave the user on the loading route.
    // Popping common_loading inclusively removes the spinner from the back stack, so pressing back
    // from either result screen does not return to it.
    LaunchedEffect(enabled.value, loading.value) {
        if (loading.value == false)
        {
            // Anything other than true, including null, sends the user to the error route. For
            // example, enabled null with loading false goes to scan_wrong_screen.
            if (enabled.value == true) {
                navController.navigate("preview_screen") {
                    popUpTo("common_loading") { inclusive = true }
                }
            } else {
                navController.navigate("scan_wrong_screen") {
                    popUpTo("common_loading") { inclusive = true }
                }
            }
        }
    }

    // A true flag closes this flow with false. As in WordInputNavigation, that call sits in an
    // effect, so it fires once per change of flag.
    LaunchedEffect(flag.value) {
        if (flag.value == true)
        {
            onClose(false)
        }
    }

    // 創建一個亮色系的 Surface
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color(0xFFF1F1F1) // 亮色系背景
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(), // 加這行就夠了
            verticalArrangement = Arrangement.Top
        ) {
            // The route is read from back stack state, so the toolbar recomposes after each
            // navigation and can react to the current screen.
            val currentBackStackEntry = navController.currentBackStackEntryAsState().value
            val currentRoute = currentBackStackEntry?.destination?.route


            // The toolbar is hidden while loading is true or null. Its hide action does nothing
            // and its dialog is always reported as hidden in this flow.
            if (loading.value == false ) {
                ScanToolbar(
                    onClose = { onClose(false) },
                    onHide = {},
                    isDialogVisible=false,
                    currentRoute=currentRoute,
                )
            }
            // 共用的 NavHost 處理兩種模式
            NavHost(
                navController = navController,
                startDestination = "common_loading",
                builder = NavGraphSetup(viewModel, onClose, viewModel.wordCount.value ?: 1)
            )
        }
    }
}


@Composable
fun WordInputNavigation(
    viewModel: WordSearchViewModel3,
    startDestination: String = "input_screen",
    onClose: (Boolean) -> Unit,
    onStartScanClick: () -> Unit = {}
) {


    val context = LocalContext.current
    val navController = rememberNavController()
    val wordList = viewModel.wordList.observeAsState()
    val wordsByText = viewModel.wordsByText.observeAsState()
    val loading = viewModel.loading.observeAsState()
    val flag = viewModel.flag.observeAsState()
    val wordCount = viewModel.wordCount.observeAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Holds only the last no-results message, which is filled in just before it is shown as a
    // toast.
    val noValidWordsText = remember { mutableStateOf("") }
    // This dialog flag is shared by the toolbar's hide action and the nav graph, so both read and
    // change the same visibility.
    val isDialogVisible = remember { androidx.compose.runtime.mutableStateOf(false) }

    val inputText = viewModel.inputText.observeAsState()

    // This is checked in an effect, so onClose(true) runs once per change of flag to true.
    LaunchedEffect(flag.value) {
        if (flag.value == true) {
            onClose(true)
        }
    }


    // 返回處理（目前未啟用）
    BackHandler(enabled = false) {
        if (startDestination == "scan_guide_screen") {
            onClose(false)
        }
    }

    // Keyed on wordList and loading. An empty or null inputText returns early, so opening the
    // screen before any query causes neither navigation nor a toast.
    LaunchedEffect(wordList.value, loading.value) {
        if (inputText.value.isNullOrEmpty()) {
          // 不觸發任何導航
            return@LaunchedEffect
        }
        // Saving the input route's state keeps its contents when it is popped back to. Single-top
        // stops a repeated trigger from stacking a second preview screen.
        if (!wordList.value.isNullOrEmpty() && loading.value == false) {
            navController.navigate("preview_screen") {
                popUpTo("input_screen") { saveState = true }
                launchSingleTop = true
            }
        } else if (loading.value == false)
        {
            // This is reached when loading is false and wordList is null or empty. For example,
            // query "abc" with an empty list gives the toast. While loading is true or null,
            // neither branch runs.
            noValidWordsText.value = context.getString(R.string.no_valid_words)
            context.showToast(noValidWordsText.value)

        }
    }

    // 創建一個亮色系的 Surface
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color(0xFFF1F1F1) // 亮色系背景
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(), // 加這行就夠了
            verticalArrangement = Arrangement.Top
        ) {
            val currentBackStackEntry = navController.currentBackStackEntryAsState().value
            val currentRoute = currentBackStackEntry?.destination?.route

            // The close and hide handlers receive the nav controller, keyboard controller and
            // dialog state, so the toolbar can act on this flow's navigation and input.
            ScanToolbar(
                onClose = ScanNavigationCallback(navController, onClose),
                onHide = KeyboardHideAction(keyboardController, viewModel, context, isDialogVisible),
                isDialogVisible = isDialogVisible.value,
                currentRoute = currentRoute,
            )

            // 共用的 NavHost 處理兩種模式
            NavHost(
                navController = navController,
                startDestination = startDestination,
                builder = AppNavGraph(viewModel, isDialogVisible, onStartScanClick, wordCount, navController)
            )
        }
    }
}


@Composable
fun WordInputScreen(
    viewModel: WordSearchViewModel3,
    defaultDestination: String,
    onClose: (Boolean) -> Unit,
    onStartScanClick: () -> Unit
) {
    // Forwards every argument unchanged, with defaultDestination becoming the start destination of
    // the navigation host.
    WordInputNavigation(
        viewModel = viewModel,
        startDestination = defaultDestination,
        onClose = onClose,
        onStartScanClick = onStartScanClick

    )
}

/**
 * Full-screen centered spinner, in the same blue as the loading branch of WordInputScreenContent.
 */
@Composable
fun InputCommonLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = Color(0xFF207CF5)
        )
    }
}


/**
 * 主螢幕內容
 * 封裝搜尋輸入界面
 */
@Composable
fun WordInputScreenContent(viewModel: WordSearchViewModel3,
                           onClose: (Boolean) -> Unit) {
    val inputText = viewModel.inputText.observeAsState()
    val loading = viewModel.loading.observeAsState()
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // 明確地從 State 中獲取值
    val loadingValue = loading.value

    // 根據載入狀態顯示不同內容
    when {
        // Only an exact true shows the spinner. False and null both show the search input, but its
        // submit is enabled only when the text is non-empty and loading is exactly false. So a
        // null loading shows the input with submit disabled.
        loadingValue == true -> {
            // 顯示載入指示器
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = Color(0xFF207CF5)
                )
            }
        }
        else -> {
            // 顯示搜尋界面元素
            SearchInput(
                value = inputText.value,
                onValueChange = SearchInputChangeListener(viewModel, onClose, inputText, loading),
                onDoneClick = SearchSubmitAction(keyboardController, viewModel, context, inputText, loading),
                isEnabled = !inputText.value.isNullOrEmpty() && loading.value == false,
                onPasteButtonClick = PasteFromClipboardAction(viewModel, context, onClose, inputText, loading)
            )
        }
    }
}

/**
 * 單詞預覽界面內容
 * 顯示搜尋結果或單詞列表
 */
@Composable
fun WordPreviewScreenContent(viewModel: WordSearchViewModel3) {
    // A null wordsByText is replaced by an empty map before being passed on, while wordList and
    // loading are passed through as they are, possibly null.
    val wordList = viewModel.wordList.observeAsState()
    val wordsByText = viewModel.wordsByText.observeAsState()
    val loading = viewModel.loading.observeAsState()
    // 顯示單詞列表
    WordPreviewList(
        isLoading = loading.value,
        wordList = wordList.value,
        wordPreviewByText = wordsByText.value ?: emptyMap(),
        viewModel = viewModel
    )

}

// compose runtime-livedata 不在构建中：LiveData 经 Flow 收集为 Compose State（初值取当前值）
@Composable
private fun <T> LiveData<T>.observeAsState(): State<T?> = asFlow().collectAsState(value)
