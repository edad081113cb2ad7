/*
 * Builds the AI reading screen in Compose: the input text is shown as tappable tokens, and a tap
 * hands the rendered text, the tapped token and its character offset to
 * AiHomeViewModel.handleSelectedWord. ReadTextUI collects the view model's flows and state and
 * feeds two halves: TextDisplayArea, which wraps ClickableCharacters, and TabbedContentArea, which
 * picks SplitSentenceList, SplitWordsList, TextDisplay or EmptyTargetSetting by tab index. The
 * view model's searchState pair comes back as the highlight key for the text and as the textPair
 * that can switch the selected tab. When WelderexAppEnvApi.atypeId is 8027 a grammar tab is added
 * in front, so every tab index is worked out against the current tab count. A first-run guide
 * overlay covers the text while the view model's loading flag is false.
 */
package welderex.hub

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavHostController

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import com.welderex.widget.AppAudioPlayView

/**
 * A fixed list of six entries. Through apply, the first entry's constructor runs first and only
 * then is its allchn list replaced by one string that carries inline markup tags.
 */
val translateWordDefs: List<TranslateWordDefInfo> = listOf(
    TranslateWordDefInfo(
        "590581882",
        "appointment<small>1</small><sup>v</sup>",
        "noun appointmentappointmentappointmentappointmentappointmentappointment",
        "约会；预约；约定",
    ).apply {
        allchn = arrayListOf(
            "variant spellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspelling of <b><small>OK<sup><small><small>1</small></small></sup></small></b>."
        )
    },
    TranslateWordDefInfo("590581883", "hopehopehopehopehopehope", "adverb", " aún, 到那时为止"),
    TranslateWordDefInfo("590581884", "I", "pronoun", "我"),
    TranslateWordDefInfo(
        "590581885",
        "hopehopehopehope",
        "verb",
        "希望，盼望住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民",
    ),
    TranslateWordDefInfo(
        "590581886",
        "you",
        "pronoun",
        "你，您，盼望住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民盼望住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民",
    ),
    TranslateWordDefInfo("590581887", "some", "determiner", "若干；一些"),
)

// 点击文本区域
@Composable
fun ClickableCharacters(
    text: String,
    key: String? = null,
    highlightDisabled: Boolean = false,
    clickEnabled: Boolean = true,
    activeTextCallback: (text: String, clickedText: String, offset: Int) -> Unit,
) {
    // Holds the index in words of the highlighted token. It starts at 0, so the first token shows
    // red before any tap unless highlightDisabled is set. It is remembered while words is
    // recomputed on every composition, so the stored index refers to whatever text is current.
    val selectedWordIndex = remember { mutableStateOf<Int?>(0) }
    // Splits on runs of whitespace, which are consumed, and at the zero-width spots just before or
    // after each listed punctuation mark, so every mark becomes its own token. Example: "Hi, you"
    // gives ["Hi", ",", "you"], and an empty text gives [""].
    val pattern = """(\s+|(?<=[,.!?(){}\[\]<>])|(?=[,.!?(){}\[\]<>]))""".toRegex()
    val words = pattern.split(text)

    // Builds the rendered text token by token. The split drops the original whitespace and the
    // builder adds its own single spaces instead, so offsets in the rendered text differ from
    // offsets in text. Example: "a   b" has three spaces, but if isEnglish accepts both tokens it
    // renders as "a b " with one space after each.
    val annotatedString = AnnotatedString.Builder().apply {
        words.forEachIndexed { index, word ->

            if (word.isNotBlank()) {
                // The tag and annotation are the trimmed token, then "_", then its index, so
                // repeated words stay distinct. The click handler reads the index from the part
                // after the last "_", which still works for tokens that contain "_": "a_b" at
                // index 4 gives "a_b_4" and is read back as 4.
                val tag = "${word.trim()}_$index"

                val selected = selectedWordIndex.value == index
                // Only the selected token turns red, and only when highlightDisabled is false.
                // Both styles use the same font size, so changing the selection does not reflow
                // the text.
                val highlightTextStyle = if (selected && !highlightDisabled) {
                    SpanStyle(color = Color.Red, fontSize = 18.sp)
                } else {
                    SpanStyle(color = ColorPalette.colorOnSurface, fontSize = 18.sp)
                }
                withStyle(
                    style = highlightTextStyle,
                ) {
                    append(word)
                    // After append, length is the end of the builder, so start = length -
                    // word.length makes the annotation cover exactly the token just added.
                    addStringAnnotation(
                        tag = tag,
                        annotation = tag,
                        start = length - word.length,
                        end = length,
                    )
                }
                // A space is added only after tokens that isEnglish accepts with containsSpace
                // true; other tokens are joined with no gap. This space lies outside the style and
                // the annotation.
                if (WelderexAppStringApi.isEnglish(word, containsSpace = true)) {
                    append(" ")
                }
            } else {
                // Blank tokens, such as the single empty token of an empty text, become one plain
                // space with no annotation.
                append(" ")
            }

        }

    }.toAnnotatedString()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        ClickableText(
            text = annotatedString,
            modifier = Modifier.padding(12.dp),
            style = TextStyle(
                color = ColorPalette.colorOnSurface,
                fontSize = 18.sp,
                lineHeight = 26.sp,
                lineHeightStyle = LineHeightStyle.Default,
            ),
            onClick = { offset ->
                // 仅在允许点击时处理
                if (clickEnabled) {
                    // 找到被点击的标注
                    val clickedAnnotation = annotatedString.getStringAnnotations(offset, offset)
                    // A tap where no annotation lies leaves both the selection and the callback
                    // untouched. When several annotations match, only the first is used.
                    if (clickedAnnotation.isNotEmpty()) {
                        val clickedTag = clickedAnnotation.first().tag
                        // A tag always ends in its index, so the last "_" segment parses back to
                        // the token's position in words.
                        val clickedWordIndex =
                            clickedTag.split("_").last().toIntOrNull()
                        selectedWordIndex.value = clickedWordIndex
                        // -1 is the value the LaunchedEffect below stores when key matches no
                        // token. A null parse still passes this check and falls back to index 0
                        // through the elvis.
                        if (selectedWordIndex.value != -1) {
                            val clickedText = words[selectedWordIndex.value ?: 0]
                            // The callback receives the rendered text with its inserted spaces
                            // rather than text, together with the raw token and an offset into
                            // that rendered text.
                            activeTextCallback(annotatedString.text, clickedText, offset)
                        }
                    }
                }
            },
        )
    }
    // Keyed only on key, so it reruns when key changes but not when text does. indexOf needs an
    // exact token match and takes the first one. With no match it stores -1, which equals no token
    // index, so nothing is highlighted. A null key keeps the current selection.
    LaunchedEffect(key) {
        if (key != null) {
            selectedWordIndex.value = words.indexOf(key)
        }
    }
}

/**
 * Shows a centered prompt above an outlined-style button whose content is drawn by
 * ReadTextComposables.setGoalButtonComposable in the button's RowScope. The default no-op onClick
 * lets the preview render without arguments.
 */
@Preview(showBackground = true)
@Composable
fun EmptyTargetSetting(
    onClick: () -> Unit = {},
) {

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = "只需设置你的学习目标，\nAI即可智能提取目标词汇哦！",
                color = ColorPalette.colorAccent,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            Button(
                onClick = onClick,
                modifier = Modifier.padding(12.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = ColorPalette.colorPrimary),
                border = BorderStroke(1.dp, ColorPalette.colorPrimary),
            ) {
                ReadTextComposables.setGoalButtonComposable(this)
            }
        }
    }

}

/**
 * One sentence row. A tap anywhere on the row passes sentenceData back unchanged.
 */
@Composable
fun SentenceItem(sentenceData: String, sentenceItemClick: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 10.dp)
            .clickable { sentenceItemClick(sentenceData) }, // 使用传入的 lambda 表达式处理点击事件
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WelderexOcrPpModule.aiHomeCallback
        HtmlText(
            text = sentenceData,
            modifier = Modifier.padding(vertical = 3.dp),
            color = Color(0xFF565E75),
            fontSize = 20.sp,
            "",
        )
    }
}

/**
 * With an empty list it returns before emitting anything, the header included. Duplicate sentences
 * are shown once, in order of first appearance, and each tap is forwarded to
 * callback.onTextAction. With a null callback, taps do nothing.
 */
@Composable
fun SplitSentenceList(
    sentences: List<String>,
    callback: AiTranslationCallback? = null,
) {
    if (sentences.isEmpty()) return
    Column(modifier = Modifier) {
        Text(
            text = "请点击需要进行AI语法分析的句子：",
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(12.dp),
            style = TextStyle(
                fontSize = 16.sp,
                lineHeight = 21.sp,
            ),
            color = Color.Gray,
            fontWeight = FontWeight.Normal,
        )
        val listState = rememberLazyListState()
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize()
        ) {
            items(sentences.distinct()) { sentence ->
                SentenceItem(sentence) {
                    callback?.onTextAction(it)
                }
            }
        }
    }

}


/**
 * Returns early on an empty list, so no scroll effect is set up either. Every row gets
 * initialIndex, which is always 0, as its definition index, while selectedIndex only drives
 * scrolling.
 */
@Composable
fun SplitWordsList(words: List<TranslateWordDefInfo>, selectedIndex: Int) {
    if (words.isEmpty()) return
    val listState = rememberLazyListState()
    val initialIndex = remember {
        WelderexOcrPpModule.aiHomeCallback
        0
    }
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize(),
    ) {
        items(words) { word ->
            WordItem(word, initialIndex)
        }
    }
    // 等待 Compose 重组完后再滚动
    LaunchedEffect(selectedIndex) {
        // Runs on first composition and again each time selectedIndex changes, animating that item
        // into view. The rows themselves are not marked; the list is only scrolled.
        listState.animateScrollToItem(selectedIndex)
    }
}


/**
 * The opt-in is needed because CenterAlignedTopAppBar and TopAppBarDefaults are experimental in
 * Material 3. controller and callback may be null, and then navigation and text actions are
 * skipped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReadTextUI(
    controller: NavHostController? = null,
    viewModel: AiHomeViewModel,
    callback: AiTranslationCallback? = null,
) {
    // Null until the definitions flow first emits, so the text cannot be tapped until then,
    // because clickEnabled requires a non-null value.
    val wordDefs = viewModel.mWordsDefinition.collectAsState(initial = null)
    val inputText = viewModel.inputText
    // This flow feeds splitWords, the word list tab's data, further down.
    val loading = viewModel.mWordsDefinition2.collectAsState(initial = null)
    // A pair whose first value is the highlight key and whose whole value is passed on as
    // textPair. An empty first value turns highlighting off.
    val historyKey = viewModel.searchState.collectAsState()
    // Read as historyIndex.value below, where negative values are clamped to 0 before being used
    // as the scroll target.
    val historyIndex = viewModel.count
    val splitSentences = viewModel.mSentences.collectAsState(initial = null)
    // Remembered as true and never changed, so clickEnabled depends only on wordDefs.
    val localEnable = remember {
        true
    }
    // Null when the context is not an Activity, and then the back button does nothing.
    val context = LocalContext.current as? Activity

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.colorBackground) // 背景色
    ) {

        // 顶部栏
        CenterAlignedTopAppBar(
            title = {
                ReadTextComposables.aiTitleComposable()
            },
            navigationIcon = {
                IconButton(onClick = { context?.finish() }) {
                    ReadTextComposables.backIconComposable()
                }
            },
            actions = {
                IconButton(
                    onClick = {
                        if (controller != null) {
                            // launchSingleTop keeps a second copy of the log page off the back
                            // stack when that page is already on top.
                            controller.navigate(WelderexOcrPpAiPage.Companion.v2.myTranslationLog) {
                                launchSingleTop = true
                            }
                        }
                    }
                ) {
                    ReadTextComposables.historyIconComposable()
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent) // 透明背景
        )

        Box(
            modifier = Modifier.weight(1f),
        ) {
            // The edit button and the second button both navigate to "edit"; the second one first
            // clears the display text with setDisplayText("", true). Token taps go to
            // handleSelectedWord with false as the last argument.
            TextDisplayArea(
                modifier = Modifier.fillMaxSize(),
                text = viewModel.mInputText.value,
                key = historyKey.value.first,
                highlightDisabled = historyKey.value.first.isEmpty(),
                clickEnabled = wordDefs.value != null && localEnable,
                callback = callback,
                onClose = {
                    controller?.navigate("edit") {
                        launchSingleTop = true
                    }
                },
                onPlay = {
                    viewModel.setDisplayText("", true)
                    controller?.navigate("edit") {
                        launchSingleTop = true
                    }
                },
                activeTextCallback = { handleString, word, index ->
                    viewModel.handleSelectedWord(handleString, word, index, false)
                },
            )
            // The guide overlay shows while loading is false and is drawn over the text in the
            // same Box, so its clickable gets the taps that would otherwise reach the text. A tap
            // assigns true through the preference delegate and sets loading to true, which removes
            // the overlay.
            if (!viewModel.loading.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.6f))
                        .clickable {
                            //点击首次引导
                            var guideShown by OcrSharedPreferenceApi("00004", false)
                            guideShown = true
                            viewModel.loading.value = true
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(
                            id = R.drawable.tutorial_ai,
                        ),
                        contentDescription = null,
                    )
                }
            }
        }

        // 根据translation判断是否显示Tabs（与原文各占一半高度）
        AnimatedVisibility(
            visible = viewModel.mBatchResult.value != null,
            modifier = Modifier.weight(1f),
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            // Both arguments are recomputed on every recomposition: joinTranslatedText runs each
            // time, and a null inputText becomes an empty title, which the tab row replaces with
            // its default label.
            TabbedContentArea(
                modifier = Modifier,
                translationText = viewModel.joinTranslatedText(),
                wordDefs = wordDefs.value,
                gradedTitle = inputText.value ?: "",
                splitWords = loading.value,
                splitSentences = splitSentences.value,
                textPair = historyKey.value,
                selectedIndex = historyIndex.value.let { if (it < 0) 0 else it }, // 使用historyIndex的值
                callback = callback,
            )
        }
    }
}

// 显示文本
@Composable
fun TextDisplay(
    content: String,
    callback: AiTranslationCallback? = null,
) {
    // The bottom padding keeps room for the button row that the Box draws over the bottom of the
    // scrolling text, so the last lines can be scrolled clear of it.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier.fillMaxHeight()

    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 42.dp)
                .verticalScroll(state = scrollState)
        ) {
            // 显示选中的文本，并开启滚动
            Text(
                text = content,
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(12.dp),
                style = TextStyle(
                    color = Color(0xFF312D2D),
                    fontSize = 18.sp,
                    lineHeight = 27.sp,
                ),

                fontWeight = FontWeight.Normal,
            )
        }
        // Drawn after the text in the Box, so it sits on top. The Spacer pushes the audio view to
        // the left and the more button to the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            AndroidView(
                factory = {
                    AppAudioPlayView(it)
                },
                modifier = Modifier
                    .padding(12.dp)
                    .size(24.dp),
                update = { audioView ->
                    // Set on every update, so this listener uses the current content and callback.
                    audioView.setOnClickListener(
                        ClickActionListener(
                            content,
                            callback,
                            2,
                            audioView
                        )
                    )
                }
            )

            Spacer(modifier = Modifier.weight(1f))
            // The more button sends the whole translation to onTextAction, the same entry point
            // SplitSentenceList uses for a single sentence.
            IconButton(
                onClick = { callback?.onTextAction(content) },
            ) {
                ReadTextComposables.moreIconComposable()
            }

        }


    }
}

// 文本显示区域组件
@Composable
fun TextDisplayArea(
    modifier: Modifier,
    text: String? = null,
    key: String? = null,
    highlightDisabled: Boolean = false,
    clickEnabled: Boolean = true,
    callback: AiTranslationCallback? = null,
    onClose: (() -> Unit)? = null,
    onPlay: (() -> Unit)? = null,
    activeTextCallback: (String, String, Int) -> Unit,
) {
    // Modifier order matters: padding first keeps the margin outside the card, and clip before
    // background makes the white fill follow the 12dp rounded corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the text all the height left after the fixed button row, so the row
        // stays visible while ClickableCharacters scrolls.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // A null text is shown as empty. The highlight key, click rules and callback are
            // passed through unchanged.
            ClickableCharacters(
                text = text.orEmpty(),
                key = key,
                highlightDisabled = highlightDisabled,
                clickEnabled = clickEnabled,
                activeTextCallback = activeTextCallback
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Unlike TextDisplay, this listener gets the source text, which may be null, and the
            // value 1.
            AndroidView(
                factory = { AppAudioPlayView(it) },
                modifier = Modifier
                    .padding(12.dp)
                    .size(24.dp),
                update = { audioView ->
                    audioView.setOnClickListener(ViewClickListener(text, callback, 1, audioView))
                }
            )
            Spacer(modifier = Modifier.weight(1f))
            // The edit icon calls onClose, which in ReadTextUI navigates to "edit".
            IconButton(onClick = { onClose?.invoke() }) {
                ReadTextComposables.editTextIconComposable()
            }
            // onPlay runs only when text is non-null; an empty string still passes.
            IconButton(onClick = { text?.let { onPlay?.invoke() } }) {
                ReadTextComposables.backIconComposable()
            }
        }
    }
}


// 文本分析头部组件（标签和翻译）
@Composable
fun TabbedContentArea(
    modifier: Modifier,
    translationText: String,
    wordDefs: List<TranslateWordDefInfo>?,
    gradedTitle: String,
    splitWords: List<TranslateWordDefInfo>?,
    splitSentences: List<String>?,
    textPair: Pair<String, Boolean>? = null,
    selectedIndex: Int,
    callback: AiTranslationCallback? = null,
) {
    // Starts on the translation tab: index 2 with four tabs, 1 with three. An index at or past
    // tabs.size would make tabPositions[selectedTabIndex] throw.
    var selectedTabIndex by remember { mutableStateOf(if (WelderexAppEnvApi.atypeId == 8027) 2 else 1) }
    // Controls whether the content card below the tabs is shown. It starts open, and every tab tap
    // or new text opens it again.
    val isTranslationExpanded = remember { mutableStateOf(true) }
    // Starts equal to textPair, so the effect below does nothing on the first composition.
    // Example: a first pair ("a", false) keeps the translation tab; a later ("b", false) switches
    // to the word list, while ("b", true) only re-expands the card.
    var previousPair by remember { mutableStateOf(textPair) }
    val dictCallback = LocalContext.current

    // Only a change in the text half of the pair resets the tabs. When the second value is false,
    // the word list tab is chosen: 1 with the grammar tab in front of it, 0 otherwise. The panel
    // is always re-expanded.
    LaunchedEffect(textPair) {
        if (previousPair?.first != textPair?.first) {
            if (textPair?.second == false) {
                selectedTabIndex =
                    if (WelderexAppEnvApi.atypeId == 8027) 1
                    else 0
            }
            isTranslationExpanded.value = true
            previousPair = textPair
        }
    }
    Column(
        modifier = modifier
            .padding(bottom = 20.dp),
    ) {
        // An empty gradedTitle falls back to the default target-word label, so the last tab always
        // has text.
        val learntab = gradedTitle.ifEmpty { "目标词" }
        // The tab order is fixed: grammar (only with 8027), word list, translation, target words.
        // Every index check below counts against this list.
        val tabs = if (WelderexAppEnvApi.atypeId == 8027) {
            arrayListOf("语法分析", "智能分词", "翻译", learntab)
        } else {
            arrayListOf("智能分词", "翻译", learntab)
        }


        Box(
            modifier = Modifier
                .padding(6.dp)
                .height(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White), // 背景色

            ) {
            // The 24dp end padding leaves room for the expand arrow, which the enclosing Box draws
            // at CenterEnd over the row.
            ScrollableTabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier
                    .padding(start = 5.dp, end = 24.dp)
                    .height(40.dp)
                    .padding(end = 0.dp),
                backgroundColor = Color.Transparent,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    Row(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // A 16dp by 3dp red bar, centered inside the selected tab's width by
                        // tabIndicatorOffset.
                        Box(
                            modifier = Modifier
                                .height(3.dp)
                                .width(16.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(Color.Red)
                        )
                    }
                },
                divider = {},
            ) {
                // Tapping a tab selects it and also reopens the content card.
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabIndex == index, // 判断当前Tab是否被选中
                        onClick = {
                            selectedTabIndex = index
                            isTranslationExpanded.value = true
                        },
                        text = {
                            val isSelected = selectedTabIndex == index
                            val textColor = if (isSelected) Color.White else ColorPalette.colorOnSurface
                            val borderColor =
                                if (isSelected) listOf(0xFF548BFF, 0xFF2E62B9) else listOf(0xFFFFFFFF, 0xFFFFFFFF)

                            Box(
                                modifier = Modifier
                                    .height(32.dp)
                                    .fillMaxWidth(0.22f)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(brush = Brush.linearGradient(colors = borderColor.map { Color(it) }))
                                    .border(
                                        BorderStroke(
                                            width = 1.dp, brush = Brush.linearGradient(
                                                colors = listOf(
                                                    Color(0xFFC4DAFF),
                                                    Color(0xFF101618)
                                                )
                                            )
                                        ),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                            ) {
                                Text(
                                    text = title,
                                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                                    color = textColor,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 19.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        },
                    )
                }

            }

            // Toggles the content card. The arrow image is rotated 180 degrees while the card is
            // closed.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    // 去除默认的点击效果
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            isTranslationExpanded.value = !isTranslationExpanded.value
                        }
                    }
                    .padding(start = 10.dp, top = 8.dp, end = 5.dp, bottom = 8.dp),
            ) {
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_translate_more
                    ),
                    contentDescription = null,
                    modifier = Modifier.rotate(if (isTranslationExpanded.value) 0f else 180f),
                )
            }
        }


        AnimatedVisibility(
            visible = isTranslationExpanded.value,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {

            Card(
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                shape = RoundedCornerShape(8.dp), // 背景圆角
                backgroundColor = Color.White,
            ) {
                // Branch order matters: the last-index check comes first. Worked: three tabs give
                // word list 0, translation 1, target 2; four tabs give grammar 0, word list 1,
                // translation 2, target 3.
                when {
                    // inc() == size means the last index, which is the target-word tab.
                    selectedTabIndex.inc() == tabs.size -> {
                        EmptyTargetSetting()
                    }

                    WelderexAppEnvApi.atypeId == 8027 && selectedTabIndex == 0 -> {
                        // Null sentences become an empty list, and SplitSentenceList then draws
                        // nothing.
                        SplitSentenceList(
                            sentences = splitSentences.orEmpty(),
                            callback = callback
                        )
                    }

                    // The word list and translation tabs sit just before the target-word tab,
                    // whatever tab set is in use.
                    selectedTabIndex == tabs.size - 3 -> {
                        // A null splitWords becomes empty, so the tab draws nothing; selectedIndex
                        // only scrolls the list.
                        SplitWordsList(words = splitWords.orEmpty(), selectedIndex = selectedIndex)
                    }

                    selectedTabIndex == tabs.size - 2 -> {
                        TextDisplay(
                            content = translationText,
                            callback = callback,
                        )
                    }

                }
            }
        }
    }

}


/**
 * One dictionary row: an icon, the headword, the part of speech on the right cut to one ellipsized
 * line, and below them the definition at selectedIndex, capped at three lines.
 */
@Composable
fun WordItem(wordData: TranslateWordDefInfo, selectedIndex: Int = 0) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 10.dp) // 控制间距
            .clickable {
                WelderexOcrPpModule.aiHomeCallback
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 显示图标
        if (wordData.dtypeId != null) {
            // 进行某些操作，暂时没有用到
            WelderexOcrPpModule.aiHomeCallback
        }
        Image(
            painter = painterResource(id = R.drawable.ic_sugg_dictionary),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )

        Spacer(modifier = Modifier.width(12.dp)) // 图标与文字间距

        // 显示词条内容
        Column(
            modifier = Modifier
                .weight(1f) // 确保填满可用空间
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Falls back from word to uwid, then to an empty string.
                    val displayText = wordData.word ?: wordData.uwid ?: ""
                    WelderexOcrPpModule.aiHomeCallback
                    HtmlText(
                        text = displayText,
                        modifier = Modifier.padding(vertical = 3.dp),  // 增加词条的上下间距
                        color = Color(0xFF565E75),
                        fontSize = 20.sp,
                        "",
                    )
                }

                Spacer(modifier = Modifier.width(24.dp))
                // 词性、音标等信息
                Text(
                    text = wordData.pos ?: "",
                    modifier = Modifier.padding(vertical = 3.dp), // 增加词性和音标的间距
                    color = Color(0xFF939191),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(textAlign = TextAlign.End),
                )
            }
            WelderexOcrPpModule.aiHomeCallback
            // A null definition for the given index is shown as empty text. From SplitWordsList
            // the index is always 0.
            HtmlText(
                text = wordData.getPlainDefText(selectedIndex) ?: "",
                modifier = Modifier,
                color = Color(0xFF939191),
                fontSize = 14.sp,
                "",
                maxLines = 3
            )
        }
    }
}

/** 导航页面入口：AI 阅读的取词翻译页即 ReadTextUI */
object TranslateWordComponents {
    /**
     * Navigation entry point that forwards its arguments to ReadTextUI unchanged. With a null
     * navController, the toolbar's log and edit navigations are skipped.
     */
    @Composable
    fun TranslateWordScreen(
        navController: NavHostController?,
        viewModel: AiHomeViewModel,
        callback: AiTranslationCallback?,
    ) {
        ReadTextUI(navController, viewModel, callback)
    }
}
