/*
 * Compose building blocks for an input stage and a review stage. At the input stage,
 * WordInputPhaseScreen is a text field with a paste button and a Done action, and WordInputTopbar
 * picks its title and right button from a screen type string. WordPreviewPhaseScreen shows one of
 * three things: a spinner, an empty state, or grouped word rows above a save button. It owns two
 * state lists: the selected uwids and the titles of expanded groups. It hands both down to every
 * group row, where WordCardGroupCard decides how many words to show and SingleInputWordCard draws
 * each word with its HTML definition and an AndroidView sound icon. The selection is seeded with
 * each group's first word when list arrives. Saving reads lastQuery and wordsByText from the
 * SearchController, then calls saveSelectedWords on an IO dispatcher.
 */
package welderex.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.widget.AppAudioImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun AudioImageViewComponent(color: Color, isDown: Boolean, onClick: (AppAudioImageView) -> Unit) {
    // Frame drawables handed to AppAudioImageView through setDrawableArr; the array is rebuilt on
    // each recomposition but only read inside the factory.
    val drawArr = intArrayOf(
        R.drawable.app_ic_sound_horn1,
        R.drawable.app_ic_sound_horn2,
        R.drawable.app_ic_sound_horn3
    )
    // The factory builds the view once, so the colour, frames and click listener captured there
    // are fixed at creation, and later changes to color or onClick do not reach the view; update
    // is the only place that reacts to new arguments, and it touches only the animation.
    AndroidView(
        factory = { context ->
            AppAudioImageView(context).apply {
                setColorFilter(color.toArgb())
                setDrawableArr(drawArr)
                // The listener hands the clicked view itself to onClick, so the callback receives
                // the exact AppAudioImageView instance that was tapped.
                setOnClickListener { onClick(this) }
            }
        },
        modifier = Modifier
            .size(48.dp)
            .padding(horizontal = 12.dp),
        update = {
            if (isDown) {
                // isDown true starts the frame animation and false stops it, so the caller
                // controls playback display purely through this flag.
                it.startSoundAnimation()
            } else {
                it.stopSoundAnimation()
            }
        }
    )
}

//高亮显示单词内容
@Composable
fun ClickableHighlightText(
    fullText: String,
    highlightedText: String,
    background: Color = Color(0xFF2196F3),
    highlightColor: Color = Color.White,
    cornerRadius: Int = 8,
    onClick: () -> Unit
) {
    val words = fullText.split(highlightedText)

    val annotatedText = buildAnnotatedString {
        append(words[0])

        // The id must match the key in inlineContentMap for the chip to be drawn; highlightedText
        // is stored as the alternate text of the placeholder range.
        appendInlineContent("HIGHLIGHT", highlightedText)

        if (words.size > 1) {
            append(words[1])
        }
    }
    // The placeholder has a fixed 48 by 24 sp box, so a long highlightedText is laid out inside
    // that box rather than widening it.
    val inlineContentMap = mapOf(
        "HIGHLIGHT" to InlineTextContent(
            Placeholder(
                width = 48.sp,
                height = 24.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            // Only this chip carries a click handler; the surrounding text is not clickable.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 4.dp)
                    .clip(RoundedCornerShape(cornerRadius.dp))
                    .background(color = background)
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = highlightedText,
                    color = highlightColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    )

    // Body text is cut to two lines with an ellipsis, so anything beyond the second line, the chip
    // included, is hidden.
    Text(
        text = annotatedText,
        color = Color(0xFF888888),
        fontSize = 16.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        inlineContent = inlineContentMap
    )

}

@Composable
fun WordInputPhaseScreen(
    text: String?,
    onTextChange: (String) -> Unit,
    onCommitClick: () -> Unit,
    enabled: Boolean = false,
    onPasteBoard: () -> Unit,
) {
    // A null text is shown as an empty field; the field is controlled, so each edit goes to
    // onTextChange and only appears once the caller passes the new value back through text.
    val inputValue = text ?: ""
    val textStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 26.sp
    )
    val textFieldShapes = RoundedCornerShape(15.dp)
    Card(
        modifier = Modifier.padding(0.dp),
        shape = textFieldShapes,
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFF8F8F8)
        ),
    ) {
        // The Card supplies the grey frame and this field, padded 12 dp inside it, the white
        // rounded input area; pressing the keyboard Done action calls onCommitClick.
        OutlinedTextField(
            value = inputValue,
            onValueChange = onTextChange,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp)
                .padding(vertical = 12.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = { onCommitClick() }),
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color(0xFF207CF5),
                unfocusedBorderColor = Color(0xFFEEEEEE),
            ),
            placeholder = {
                IconButton(
                    onClick = { onPasteBoard() }
                ) {
                    // Material shows the placeholder only while the value is empty, so the paste
                    // button disappears as soon as any text is entered; an Unspecified tint keeps
                    // the drawable's own colours.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_paste_board),
                        contentDescription = "paste",
                        tint = Color.Unspecified,
                    )
                }
            }
        )
    }
}

/**
 * App 顶部栏组件
 * 包含返回按钮、居中标题文本、右侧可选按钮
 */
@Composable
@Preview(device = "spec:width=411dp,height=891dp", showBackground = true)
fun WordInputTopbar(
    onBackClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
    showRightIcon: Boolean = true,
    screenType: String? = "input_screen"
) {
    // 动态配置顶部栏参数
    val config = when (screenType) {
        "scan_guide_screen" -> TopBarConfig(
            rightIconRes = 0, // 无右侧按钮
            title = "扫码导入",
            showRightIcon = false
        )
        "scan_wrong_screen" -> TopBarConfig(
            rightIconRes = 0, // 无右侧按钮
            title = "扫码提示",
            showRightIcon = false
        )
        "preview_screen" -> TopBarConfig(
            rightIconRes = 0, // 无右侧按钮
            title = stringResource(id = R.string.review_words),
            showRightIcon = false
        )
        else -> TopBarConfig(
            rightIconRes = R.drawable.ic_import_scan,
            title = stringResource(id = R.string.input_words),
            showRightIcon = true
        )
    }

    // 居中布局
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center
    ) {

        // 1. 左侧：返回按钮
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.CenterStart)
        ) {
            // The back arrow is anchored to the start edge, while the title stays centred by the
            // Box's content alignment whatever the side slots hold.
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "Back",
                tint = Color(0xFF2B3648),
                modifier = Modifier.size(22.dp)
            )
        }

        // 2. 中间：页面标题
        Text(
            text = config.title,
            style = TextStyle(
                color = TextTitleColor,
                fontSize = 17.sp
            )
        )

        // 3. 右侧：可选按钮
        if (config.showRightIcon && showRightIcon) {
            // The right button needs both the config and showRightIcon to allow it; only the
            // default branch, reached by any screenType other than the three listed ones, null
            // included, enables it in the config.
            TextButton(
                onClick = { onRightClick() },
                modifier = Modifier
                    .width(60.dp)
                    .align(Alignment.CenterEnd)
            ) {
                // The label is fixed text and clicking calls onRightClick; nothing from the
                // config's rightIconRes is drawn here.
                Text(
                    text = "完成",
                    fontSize = 17.sp,
                    color = Color(0xFF0F766D),
                )
            }
        } else {
            // An empty 60 dp box fills the end slot when no button is shown, so the slot keeps the
            // same width as the button.
            Box(modifier = Modifier
                .width(60.dp)
                .align(Alignment.CenterEnd))
        }
    }
}


// 单词预览阶段的Compose组件
@Composable
fun WordPreviewPhaseScreen(
    loading: Boolean?,
    list: List<IInsideWord>?,
    wordGroups: Map<String, List<IInsideWord>>,
    viewModel: SearchController?
) {
    // Uwids of the chosen words. It is remembered without a key, so it survives new list or
    // wordGroups values. The save button reads it, and it is passed to every group item, which can
    // change it.
    val selectUwids = remember {
        mutableStateListOf<String>()
    }

    // Titles of groups whose full word list is shown (see WordCardGroupCard); keyed on wordGroups,
    // so a new map instance resets it to empty and every group starts collapsed.
    val shouldShowList = remember(wordGroups) {
        mutableStateListOf<String>()
    }
    // 默认选中每组的第一个单词
    LaunchedEffect(list) {
        // Runs whenever list changes, using wordGroups as captured in that composition. The first
        // word of each non-empty group is preselected; empty groups and first words with a null
        // uwid add nothing. Entries are appended to whatever selectUwids already holds.
        val firstWords = wordGroups.values
            .mapNotNull { it.firstOrNull() }
        for (word in firstWords) {
          word.uwid?.let {  selectUwids.add(it) }
        }
    }

    // Only loading == true shows the full-screen spinner; null and false both fall through to the
    // content.
    if (loading == true) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color(0xFF207CF5))
        }
    } else {
        // Emptiness is judged on list, while the count and the rows come from wordGroups; a null
        // list counts as empty.
        val isEmpty = list.isNullOrEmpty()
        if (isEmpty) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopCenter
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(60.dp),
                    modifier = Modifier.padding(top = 48.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_drkby),
                        contentDescription = "暂无匹配内容"
                    )
                    Text(
                        text = stringResource(id = R.string.no_valid_words),
                        color = TextHintColor
                    )
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The number shown is wordGroups.size, i.e. groups rather than words; e.g. 3
                    // groups of 2 words each displays 3.
                    Text(
                        text = stringResource(id = R.string.text_import_count_hint, wordGroups.size),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                        color = Color(0xFF5D5D5D),
                        fontSize = 15.sp
                    )


                    // weight(1f) gives the list all height left after the header line, which keeps
                    // the save button at the bottom of the Column.
                    Box(modifier = Modifier.weight(1f)) {
                        if (!isEmpty) {
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                            ) {
                                // One lazy item per group, keyed by "group-" plus the map key; map
                                // keys are unique, so item keys never collide, and a group keeps
                                // its item identity when the map is rebuilt in a different order.
                                wordGroups.entries.forEach { (key, words) ->
                                    item(key = "group-$key") {
                                        WordGroupItemContent(
                                            words,
                                            selectUwids,
                                            shouldShowList,
                                            viewModel,
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Enabled only with a non-empty list and at least one selected uwid; e.g.
                    // deselecting every word disables saving.
                    val enabled = !isEmpty && selectUwids.isNotEmpty()
                    // 保存按钮
                    Button(
                        onClick = {
                            if (viewModel != null) {
                                // Both the target folder's name (set with its fid and type by
                                // WordInputActivity or the QR import) and the words found must be
                                // non-empty; otherwise the click does nothing and loading is left
                                // unchanged.
                                val orgText = viewModel.lastQuery.value ?: ""
                                // A null wordsByText is treated as an empty map, which makes the
                                // click below do nothing.
                                val wordList = viewModel.wordsByText.value ?: emptyMap()
                                if (orgText.isNotEmpty() && wordList.isNotEmpty()) {
                                    // loading is raised before the job starts, so progress can
                                    // show immediately. The save runs on Dispatchers.IO in
                                    // viewModelScope, so it is not cancelled when this composable
                                    // leaves composition, only when the view model's scope ends.
                                    viewModel.loading.value = true
                                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                                        saveSelectedWords(viewModel, wordList, selectUwids)
                                    }
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp),
                        enabled = enabled,
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFF207CF5)
                        )

                    ) {
                        if (loading == true) {
                            CircularProgressIndicator(
                                color = Color.White
                            )
                        } else {
                            Text(stringResource(id = R.string.save_collection), fontSize = 16.sp)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun GroupHeader(title: String) {
    // A single full-width row with vertical padding holds the title; with only one child,
    // SpaceBetween places it at the start.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HtmlText(
            text = title,
            modifier = Modifier,
            style = TextStyle(
                color = TextTitleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            ),
            typefaceType = KeyboardResourceType.APP_COMMON
        )
    }
}

@Composable
fun SingleInputWordCard(
    word: IInsideWord,
    viewModel: SearchController,
    isDown: Boolean = true,
    onSelectCard: (Boolean) -> Unit,
    selectWord: String? = "",
    onPronounceClick: (IInsideWord.DictPronounce?, AppAudioImageView) -> Unit = { _, _ -> }
) {
    // True in Compose tooling previews. Then only word.def is shown as plain text, and the
    // application object, string resource and HTML helpers below are not called.
    val isRendering = LocalInspectionMode.current
    Row(
        modifier = Modifier
            .padding(vertical = 2.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(Color(0xFFF5F9FF)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the first pronunciation gets a sound icon; a word with a null or empty pron
            // list shows none.
            val pronunce = word.pron?.firstOrNull()
            if (pronunce != null) {
                // The key joins the pronunciation's name, its lang and the word's uwid, e.g. name
                // "uk", lang "en", uwid "w1" gives "ukenw1". The icon animates only while
                // selectWord equals this key, so whoever sets selectWord must build the same
                // concatenation.
                val uwid = "${pronunce.name}${pronunce.lang}${word.uwid}"
                // remember keeps one click lambda per onPronounceClick and pronunce pair, but
                // AudioImageViewComponent captures it only when its view is first created.
                AudioImageViewComponent(
                    Color(0xFF207CF5),
                    isDown = uwid == selectWord,
                    onClick = remember(onPronounceClick, pronunce) { { view: AppAudioImageView -> onPronounceClick(pronunce, view) } }
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp)
            ) {
                val wordDefAnnotated = if (isRendering) {
                    AnnotatedString(word.def ?: "")
                } else {
                    // 合并释义内容的 HTML 字符串
                    val showType = 0
                    val showPos = true
                    val primaryHtml = wordPrimaryText(word)
                    val secondaryHtml = wordSecondaryText(word)
                    // showType is fixed at 0, so primary and secondary are joined with a space.
                    // Value 1 prefers secondary when it is non-empty, 2 prefers primary, and any
                    // other value gives null, which is turned into an empty string before
                    // conversion.
                    val finalHtml = when (showType) {
                        0 -> "$primaryHtml $secondaryHtml"
                        1 -> if (!secondaryHtml.isNullOrEmpty()) secondaryHtml else primaryHtml
                        2 -> if (primaryHtml.isNullOrEmpty()) secondaryHtml else primaryHtml
                        else -> null
                    }
                    // The combined definition goes through handlerTag and then text2Html and
                    // becomes the third segment.
                    val symbolHtml = WelderexAppStringApi.text2Html(IInsideWord.handlerTag(finalHtml ?: ""))
                    buildAnnotatedString {
                        // 第一段
                        val text = AppBaseApplication.application.getString(
                            R.string.symbol_def,
                            wordHeadText(word, showPos)
                        )
                        // First segment: the head text from wordHeadText, with the part of speech
                        // requested by showPos, is formatted into R.string.symbol_def and passes
                        // through the same handlerTag and text2Html steps.
                        val textAnnotated = WelderexAppStringApi.text2Html(IInsideWord.handlerTag(text))
                        // Words whose language is "z" use heiTypeface for the head, all others
                        // appTypeface. A null typeface leaves fontFamily null, so the default font
                        // applies.
                        val defTypo =
                            if (word.language == "z") {
                                FontTypfaceProxy.heiTypeface
                            } else {
                                FontTypfaceProxy.appTypeface
                            }
                        val defAppTypo = FontTypfaceProxy.appTypeface
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFF9D4E4E),
                                fontSize = 14.sp,
                                fontFamily = defTypo?.let { FontFamily(it) }
                            )
                        ) {
                            append(textAnnotated)
                        }

                        // 第二段
                        if (!word.symbol.isNullOrEmpty()) {
                            // The symbol segment is skipped for a null or empty symbol; when
                            // present, it is prefixed with a space so it does not run into the
                            // head.
                            val symbolAnnotated = WelderexAppStringApi.text2Html(word.symbol)
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = defAppTypo?.let { FontFamily(it) }
                                )
                            ) {
                                append(" $symbolAnnotated")
                            }
                        }

                        // 第三段
                        withStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = defAppTypo?.let { FontFamily(it) }
                            )
                        ) {
                            // The definition segment is always appended, with a leading space
                            // separating it from the segment before it.
                            append(" $symbolHtml")
                        }
                    }
                }
                // Head, symbol and definition share two lines at most; anything that overflows is
                // ellipsised.
                Text(
                    text = wordDefAnnotated,
                    modifier = Modifier
                        .padding(4.dp),
                    color = Color(0xFF888888),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
        // The button reports the inverted isDown through onSelectCard but changes nothing itself;
        // the icon from CardCloseIconContent only changes after the caller passes a new isDown.
        IconButton(
            onClick = {
                onSelectCard(!isDown)
            },
            modifier = Modifier
        ) {
            CardCloseIconContent(isDown)
        }
    }
}


//文本确认界面的单词展开内容
@Composable
fun WordCardGroupCard(
    title: String,
    words: List<IInsideWord>,
    shouldShowList: List<String>,
    selectUwids: List<String>,
    onPronounceClick: (IInsideWord.DictPronounce?, AppAudioImageView) -> Unit,
    viewModel: SearchController?,
    onSelectCard: (Boolean) -> Unit
) {
    // Key of the pronunciation currently marked as playing within this card. It starts empty, so
    // no icon animates at first, and the state object is shared with the content below.
    val selectWord = remember { mutableStateOf<String>("") }
    // This scope is tied to the card's place in composition and is cancelled when the card leaves
    // it.
    val scope = rememberCoroutineScope()
    // A collapsed group shows one word and an expanded one, whose title is in shouldShowList,
    // shows all of them; e.g. a 4-word group gives 1 collapsed and 4 expanded.
    val groupCount = if (shouldShowList.contains(title)) words.size else 1

    Card(
        modifier = Modifier.padding(bottom = 10.dp),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
    ) {
        // The computed groupCount is forwarded together with the unchanged lists, callbacks,
        // selectWord state and scope.
        WordCardGroupCardContent(
            title,
            words,
            groupCount,
            selectUwids,
            viewModel,
            onSelectCard,
            selectWord,
            onPronounceClick,
            scope,
            shouldShowList
        )
    }
}
