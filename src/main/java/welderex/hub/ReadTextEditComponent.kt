/*
 * Builds the reading-text edit screen. It has a transparent top bar with a back button, an
 * editable field seeded from the view model's input, and a native voice-input button pinned to the
 * bottom. Text arriving through mDisplayText is appended to the field while the combined length
 * stays under 8000 characters; above that a toast is shown instead. Starting a read fires the
 * rewrite callback first and then the detail navigation.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.welderex.framework.api.WelderexAppUiApi
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("ClickableViewAccessibility")
@Composable
fun ReadTextEditUI(viewModel: AiHomeViewModel, voiceInputListener: (Boolean, MotionEvent) -> Unit , callback: AiTranslationCallback? = null , navHostController: NavHostController) {
    // The same state object is kept across recompositions, and reading its value during
    // composition subscribes this screen to its changes.
    val textToDisplay = remember { viewModel.mDisplayText }
    val context = LocalContext.current
    val activity = context as? Activity
    // Seeded once from mInputText (null becomes empty); later changes to mInputText do not reset the
    // field.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = viewModel.mInputText.value?:"",
                selection = TextRange.Zero
            )
        )
    }

    // This is evaluated on every recomposition. For example, a 7990-character field plus 20
    // incoming characters gives 8010, which fails the check, so no effect runs and the toast is
    // requested.
    if ((textFieldValue.text.length+(textToDisplay.value?.length?:0)) < 8000) {
        // The effect is keyed on the display text, so it restarts only when that text changes. It
        // is cancelled if the branch above stops being composed.
        LaunchedEffect(textToDisplay.value) {
            // Empty incoming text, or text identical to the field, leaves the field untouched.
            if (!textToDisplay.value.isNullOrEmpty() && textToDisplay.value !=
                textFieldValue.text) {
                // A space is always inserted between the two parts. For example, "abc" plus "def"
                // gives "abc def" with selection 0..7 covering everything, and an empty field
                // gives " def".
                val combinedText = "${textFieldValue.text} ${textToDisplay.value}"
                textFieldValue = TextFieldValue(
                    text = combinedText,
                    selection = TextRange(0, combinedText.length)
                )
            }
        }
    } else {
        WelderexAppUiApi.showToast(activity?.getString(R.string.input_toolong_alert))
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = ReadTextEditComposables.readTextTitleLambda,
                navigationIcon = {
                    ReadTextEditTitle(navHostController = navHostController, viewModel = viewModel, activity = activity)
                },
                actions = navigateBackIconContent(navHostController),
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
        containerColor = ColorPalette.colorOnPrimary,
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The 80dp bottom padding matches the voice button's height, so the button
                    // overlaying the Box bottom does not cover the field's end.
                    readTextEditableField(
                        modifier = Modifier.fillMaxSize().padding(bottom = 80.dp),
                        isEdit = true,
                        text = textFieldValue,
                        setTextFieldValue = { newVal -> textFieldValue = newVal },
                        setIsEdit = NavigateToDetailLambda(viewModel, navHostController),
                        onGoClick = { _ ->
                            callback?.onRequestRewrite(
                                viewModel,
                                viewModel.mInputText.value
                            )
                        },
                        onCameraClick = InvokeCallbackAction(callback),
                        navHostController = navHostController,
                    )
                }

                AndroidView(
                    factory = remember(voiceInputListener) { CreateVoiceInputButton(voiceInputListener) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                        .align(Alignment.BottomCenter),
                )
            }
        }
    )
}

/** 编辑页左上角的返回（有返回栈且有输入时回上一页，否则关闭页面） */
@Composable
fun ReadTextEditTitle(navHostController: NavHostController, viewModel: AiHomeViewModel, activity: Activity?) {
    IconButton(onClick = BackClickHandler(navHostController, viewModel, activity), content = ReadTextEditComposables.backIconLambda)
}

/** 编辑页的输入框：开始阅读时先交给 onGoClick，再由 setIsEdit 带着原文去阅读页 */
@Composable
fun readTextEditableField(
    modifier: Modifier,
    isEdit: Boolean,
    text: TextFieldValue,
    setTextFieldValue: (TextFieldValue) -> Unit,
    setIsEdit: (String) -> Unit,
    onGoClick: (String) -> Unit,
    onCameraClick: () -> Unit,
    navHostController: NavHostController,
) {
    // This maps isEdit to isEditable and wraps the two callbacks.
    ReadTextEditableField(
        modifier = modifier,
        isEditable = isEdit,
        contentText = text,
        onTextChange = { value, _ -> setTextFieldValue(value) },
        onStartRead = { content ->
            onGoClick(content)
            setIsEdit(content)
        },
        onCameraClick = onCameraClick,
        navController = navHostController,
    )
}
