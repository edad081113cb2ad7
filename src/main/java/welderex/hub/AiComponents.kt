/*
 * Compose screens for an AI reading feature. AiReadingApp hosts a navigation graph whose routes
 * draw the edit, detail and history screens from one shared AiHomeViewModel and pass results to an
 * optional AiReadingConfig. AIReadingUI builds a scrolling home page from AiTranslateButton
 * headers, FunctionCard tiles, a read-only ReadTextEditableField and, when the mall flag in the
 * view model's aiMallInfo state is set, a ShopCard banner. Tile and banner taps go out through
 * WelderexOcrPpModule.aiHomeCallback as fixed string keys. ReadTextEditableField reports edits,
 * focus loss and clears through one onTextChange callback and hands non-empty text to onStartRead.
 */
package welderex.hub

import android.view.MotionEvent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.ocr.api.WelderexOcrPpModule

/**
 * Entry composable for the reading flow: `from` picks the first route, falling back to "edit", and
 * voiceInputListener reaches only the edit screen.
 */
@Composable
fun AiReadingApp(viewModel: AiHomeViewModel? = null, from: String? = null, voiceInputListener: ((Boolean, MotionEvent?) -> Unit), config: AiReadingConfig? = null) {

    // This controller is created per composition of AiReadingApp. Every route draws nothing when
    // viewModel is null.
    val navController = rememberNavController()

    // Both transitions use an offset of 0, so a route enters and leaves at its final position with
    // no vertical travel.
    NavHost(
            navController = navController,
            startDestination = from ?: "edit",
            enterTransition = {
                slideInVertically(
                        initialOffsetY = { 0 }
                )
            },
            exitTransition = {
                slideOutVertically(
                        targetOffsetY = { 0 }
                )

            }
    ) {
        // The plain and parameterised detail routes draw the same screen with the same arguments,
        // and this composable does not read the textString path segment.
        composable("detail") {
            if (viewModel != null) {
                TranslateWordComponents.TranslateWordScreen(navController, viewModel, config)
            }
        }

        composable("detail/{textString}") {
            if (viewModel != null) {
                TranslateWordComponents.TranslateWordScreen(navController, viewModel, config)
            }
        }

        composable("history") {
            // The result and cancel lambdas use safe calls, so with a null config they do nothing.
            if (viewModel != null) {
                // Keyed on Unit, so loadData runs once each time the history destination enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) { viewModel.loadData() }
                // A swiped row and the clear button each ask the page's callback to confirm first.
                AiReadHistory(viewModel, navController, { config?.onTranslationResult(it) }, { config?.onCancel() })
            }
        }

        composable("edit") {
            if (viewModel != null) {
                ReadTextEditUI(viewModel, voiceInputListener, config, navController)
            }
        }
    }
}

/**
 * Detail, camera and history actions go to the caller's lambdas. The translation, lookup and mall
 * tiles invoke WelderexOcrPpModule.aiHomeCallback directly, and nothing happens when that callback
 * is null.
 */
@Composable
fun AIReadingUI(
        viewModel: AiHomeViewModel,
        onDetailClick: () -> Unit,
        onCameraClick: () -> Unit,
        onHistoryClick: () -> Unit) {

    val context = LocalContext.current
    val scrollState = rememberScrollState()

    // viewModel.aiMallInfo is a State. remember keeps the same State object across recompositions,
    // and the by delegate reads its value, so a change recomposes this page and shows or hides the
    // mall section.
    val aiMallInfo by remember {
        viewModel.aiMallInfo
    }

    // The 16dp start and 8dp end padding sit outside the scroll container, so content scrolls
    // inside a fixed inset.
    val modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 8.dp)


    Column(
            modifier = modifier
                    .verticalScroll(scrollState)
                    .background(color = ColorPalette.colorBackground),
            verticalArrangement = Arrangement.Top
    ) {

        // The header's icon slot holds the history button. A 36x40dp button with 6dp horizontal
        // and 8dp vertical padding leaves a 24x24dp area for the list icon.
        AiTranslateButton("AI-畅学", icon = {
            IconButton(
                    onClick = { onHistoryClick() },
                    modifier = Modifier
                            .width(36.dp)
                            .height(40.dp)
                            .padding(horizontal = 6.dp, vertical = 8.dp)
            ) {
                Icon(imageVector = Icons.Default.List, contentDescription = null)
            }
        })

        // The content is always empty here, so the field shows the outside hint and its start
        // button only shows the empty-content toast. Taps elsewhere on the field go to
        // onDetailClick through the clickable modifier.
        ReadTextEditableField(
                modifier = Modifier.clickable {
                    onDetailClick()
                },
                isEditable = false,
                contentText = TextFieldValue(),
                isOutside = true,
                onTextChange = { _: TextFieldValue, _: Boolean -> },
                onStartRead = { _ -> onDetailClick() },
                onCameraClick = onCameraClick,
                navController = null,
                viewModel = viewModel
        )

        Spacer(modifier = Modifier.height(15.dp))

        AiTranslateButton("AI-翻译")

        // Tablet and phone branches build the same two cards and differ only in the row's
        // horizontalArrangement.
        if (isTablet()) {

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                // Each card has weight 1f, so the two split whatever row width is left after the
                // 12dp spacer.
                FunctionCard(Modifier.weight(1f), R.drawable.btn_trans_camera, {
                    // The key is a fixed string, and whatever receives aiHomeCallback decides what
                    // it opens.
                    WelderexOcrPpModule.aiHomeCallback?.invoke("AI短文阅读-相机")
                })

                Spacer(modifier = Modifier.width(12.dp))

                FunctionCard(Modifier.weight(1f), R.drawable.btn_trans_voice, {
                    WelderexOcrPpModule.aiHomeCallback?.invoke("AI短文阅读-麦克风")
                })
            }
        } else {

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                FunctionCard(Modifier.weight(1f), R.drawable.btn_trans_camera, {
                    WelderexOcrPpModule.aiHomeCallback?.invoke("AI短文阅读-相机")
                })

                Spacer(modifier = Modifier.width(12.dp))

                FunctionCard(Modifier.weight(1f), R.drawable.btn_trans_voice, {
                    WelderexOcrPpModule.aiHomeCallback?.invoke("AI短文阅读-麦克风")
                })
            }
        }

        Spacer(modifier = Modifier.height(15.dp))

        AiTranslateButton("AI-查词")

        if (isTablet()) {

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                FunctionCard(Modifier.weight(1f), R.drawable.btn_camera, {
                    WelderexOcrPpModule.aiHomeCallback?.invoke("AI短文阅读-相机")
                })

                Spacer(modifier = Modifier.width(12.dp))

                FunctionCard(Modifier.weight(1f), R.drawable.btn_trans_jycc) {
                    WelderexOcrPpModule.aiHomeCallback?.invoke("AI短文阅读-记忆词册")
                }
            }
        } else {

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                FunctionCard(Modifier.weight(1f), R.drawable.btn_camera, {
                    WelderexOcrPpModule.aiHomeCallback?.invoke("AI短文阅读-相机")
                })

                Spacer(modifier = Modifier.width(12.dp))

                FunctionCard(Modifier.weight(1f), R.drawable.btn_trans_jycc) {
                    WelderexOcrPpModule.aiHomeCallback?.invoke("AI短文阅读-记忆词册")
                }
            }
        }

        //商城
        aiMallInfo?.let {
            // The mall header and banner appear only when aiMallInfo is non-null and its aimall
            // flag is true. The banner also needs a non-null aimallbanner.
            if (it.aimall) {
                // An empty errorString keeps the error text hidden, because AiTranslateButton
                // draws it only when the string is non-empty.
                AiTranslateButton("AI-扫查", "")

                // Inside this let, `it` is the banner URL string handed to ShopCard.
                aiMallInfo?.aimallbanner?.let {
                    ShopCard(Modifier, it) {
                        WelderexOcrPpModule.aiHomeCallback?.invoke("AI短文阅读-商城")
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(120.dp))

    }
}

/**
 * Full-width header row, 46dp tall: a 24dp logo box, an 8dp gap, then the title. The title is
 * weighted to take the remaining width, which pushes the optional error text and the icon slot to
 * the end.
 */
@Composable
fun AiTranslateButton(buttonText: String, errorString: String? = null, icon: @Composable RowScope.() -> Unit = {}, modifier: Modifier = Modifier) {

    Row(
            modifier = modifier
                    .fillMaxWidth()
                    .height(46.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center
        ) {
            Image(
                    painter = painterResource(R.drawable.ic_ai_logo),
                    contentDescription = null
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        Text(
                text = buttonText,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                color = Color.Black
        )

        // Null and empty both skip the error text. A non-empty string is drawn bold at 14sp in
        // colorError, between the title and the icon.
        if (!errorString.isNullOrEmpty()) {
            Text(
                    text = errorString,
                    color = ColorPalette.colorError,
                    fontSize = 14.sp,
                    style = TextStyle(
                            fontWeight = FontWeight.Bold,
                    )
            )
        }

        // The slot runs in RowScope, so callers can use weight or align. The default slot is
        // empty.
        icon()
    }
}

/**
 * Tappable tile that shows one drawable, centred and scaled with Fit, inside whatever size the
 * caller's modifier gives.
 */
@Composable
fun FunctionCard(modifier: Modifier, buttonDrawable: Int, clickFunc: () -> Unit) {
    // This local modifier shadows the parameter and appends clickable after the caller's
    // modifiers, so the whole caller-sized box takes the tap.
    val modifier = modifier.clickable {
        clickFunc()
    }

    Column(modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
                painter = painterResource(id = buttonDrawable),
                contentDescription = null,
                contentScale = ContentScale.Fit
        )
    }
}

/**
 * onTextChange gets the new value with false on each keystroke. It gets true with the current
 * value on focus loss, and true with an empty value on clear.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ReadTextEditableField(
        modifier: Modifier = Modifier,
        isEditable: Boolean = false,
        contentText: TextFieldValue = TextFieldValue(),
        isOutside: Boolean = false,
        onTextChange: (TextFieldValue, Boolean) -> Unit = { _: TextFieldValue, _: Boolean -> },
        onStartRead: (String) -> Unit = {},
        onCameraClick: () -> Unit = {},
        navController: NavHostController? = null,
        viewModel: AiHomeViewModel? = null) {

    // remember keeps one FocusRequester across recompositions, so the requester attached to the
    // text field is the one the launch effect focuses.
    val focusRequester = remember { FocusRequester() }

    val keyboardController = LocalSoftwareKeyboardController.current

    val scrollState = rememberScrollState()

    val context = LocalContext.current

    // Height is 160dp when the mall flag is true and 260dp otherwise, including when viewModel is
    // null. The rounded white background is drawn before the 12dp padding, so the padding lies
    // inside the card.
    val modifier = modifier
            .fillMaxWidth()
            .height(if (viewModel?.aiMallInfo?.value?.aimall == true) 160.dp else 260.dp)
            .background(color = Color.White, shape = RoundedCornerShape(15.dp))
            .padding(12.dp)

    Box(modifier = modifier) {

        // The hint is drawn beneath the Box's other children and only while the text is empty.
        // isOutside chooses which hint string is used.
        if (contentText.text.isEmpty()) {
            LineSpacingText(
                    stringResource(if (isOutside) R.string.ai_input_hint_outside else R.string.ai_input_hint),
                    color = ColorPalette.colorGray,
                    fontSize = 16.sp,
                    lineSpacingMultiplier = 1.3f
            )
        }

        if (isEditable) {
            // The 48dp bottom padding keeps the scrolling text clear of the button row, which is
            // aligned to the bottom of the same Box.
            Column(
                    modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 48.dp)
                            .align(Alignment.TopStart)
                            .verticalScroll(scrollState)
            ) {
                // The field shows only the contentText the caller passes back, so the caller must
                // store each reported value for typing to appear.
                BasicTextField(
                        value = contentText,
                        onValueChange = {
                            onTextChange(it, false)
                        },
                        textStyle = TextStyle(
                                fontSize = 20.sp,
                                lineHeight = 27.sp
                        ),
                        modifier = Modifier
                                .fillMaxSize()
                                .focusRequester(focusRequester)
                                .onFocusChanged { focusState ->
                                    if (!focusState.hasFocus) {
                                        // contentText is the value captured at the last
                                        // recomposition, and that value is what gets reported when
                                        // focus is lost.
                                        onTextChange(contentText, true)
                                    }
                                },
                )
            }

            // Keyed on Unit, so it runs once when the editable branch enters composition. It runs
            // after the modifier is attached, so requestFocus finds the text field; then the
            // keyboard is shown if a controller exists.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }

        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                        painter = painterResource(id = R.drawable.ic_translate_camera),
                        contentDescription = "相机",
                        modifier = Modifier
                                .size(32.dp)
                                .padding(4.dp)
                                .clickable {
                                    onCameraClick()
                                }
                )
                // Clear appears only in editable mode and reports an empty TextFieldValue with
                // true.
                if (isEditable) {
                    IconButton(onClick = {
                        onTextChange(TextFieldValue(), true)
                    }) {
                        Image(
                                painter = painterResource(id = R.drawable.ic_clear_grey),
                                contentDescription = null
                        )
                    }
                }
            }

            // The image switches between the normal and active drawables on whether the text is
            // empty, matching the two branches of the click handler.
            Image(
                    painter = painterResource(id = if (contentText.text.isEmpty()) R.drawable.btn_start_read_normal else R.drawable.btn_start_read_active),
                    contentDescription = null,
                    modifier = Modifier
                            .clickable {
                                if (contentText.text.isEmpty()) {
                                    // Empty text shows a toast with the empty_content_alert string
                                    // and never calls onStartRead.
                                    WelderexAppUiApi.showToast(
                                            context.getString(R.string.empty_content_alert)
                                    )
                                } else {
                                    // Reading starts only inside an AppBaseActivity
                                    if (context is AppBaseActivity) {
                                        onStartRead(contentText.text)
                                    }
                                }
                            }
            )
        }
    }
}

/**
 * Loads a banner from a URL with Coil. FillWidth makes it span the width with height following the
 * image's aspect ratio, and the whole image is clickable.
 */
@Composable
fun ShopCard(modifier: Modifier, bannerUrl: String, clickFunc: () -> Unit) {
    // The request is rebuilt on each recomposition. crossfade(100) fades the image in over 100 ms,
    // and allowHardware(false) asks Coil for non-hardware bitmaps.
    val bannerImageRequest = ImageRequest.Builder(LocalContext.current)
            .data(bannerUrl)
            .crossfade(100)
            .allowHardware(false)
            .build()

    // This local drawable is shown as the placeholder while the banner loads.
    val painter = painterResource(R.drawable.bg_voice_content_normal)

    AsyncImage(
            model = bannerImageRequest,
            contentDescription = null,
            modifier = modifier
                    .fillMaxWidth()
                    .clickable {
                        clickFunc()
                    },
            placeholder = painter,
            contentScale = ContentScale.FillWidth
    )
}
