/*
 * Draws a fixed-width share card for a word category and turns the whole hosting view into a
 * bitmap when the user asks to share it. The card is a ConstraintLayout with these layers: a
 * gradient background, a header image holding the name, word count and creator, a QR panel image,
 * and a column with a quote, the QR code or a spinner, and an expiry line. Pressing the button
 * sets a state flag, which hides the button and restarts an effect. That effect captures the view,
 * hands the bitmap to the caller and clears the flag.
 */
package welderex.hub

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.view.drawToBitmap
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * Shows a spinner in the QR slot until a non-null bitmap is passed in. Sharing is one-shot per
 * press: each press leads to exactly one onShareClick call, made from the LaunchedEffect below.
 */
@Composable
fun CategoryShareDialog(
    categoryName: String, creatorName: String, wordCount: String,
    bitmap: Bitmap? = null, expireDate: String, onShareClick: (Bitmap) -> Unit, onCloseClick: () -> Unit
) {
    // Keys the capture effect and hides the share button while true, so no second press can start
    // before the current capture finishes.
    var isPreparing by remember { mutableStateOf(false) }
    // The Android View hosting this composition; the effect later renders this whole view, not
    // only the card.
    val context = LocalView.current
    Column(
        verticalArrangement = Arrangement.spacedBy(30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rounded clipping here also trims the gradient layer and the header image at the card's
        // corners.
        ConstraintLayout(modifier = Modifier
            .width(300.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .padding(0.dp)) {
            val (title, content, optionButton, qrBackground, topLabel, background) = createRefs()
            // Fixed 300x480dp layer linked to both parent edges, so it sits vertically centred
            // behind everything declared after it.
            val backgroundModifier = Modifier
                .constrainAs(background) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .width(300.dp)
                .height(480.dp)
            Box(
                backgroundModifier
                    .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                    .background(Brush.verticalGradient(colors = listOf(Color(0xFFCDE6FF), Color(0xFFEEEEEE)))),
            )
            // The offset moves only where the header image is placed, by 16dp down. The title
            // links to this reference's edges.
            val contentModifier = Modifier
                .constrainAs(topLabel) {
                    top.linkTo(parent.top); centerHorizontallyTo(parent)
                }
                .offset(y = 16.dp)
            Image(
                painterResource(R.drawable.bg_share_category),
                contentDescription = categoryName,
                modifier = contentModifier
            )
            // fillToConstraints between topLabel's start and end makes the text column exactly as
            // wide as the header image. The 36dp top padding pushes the text down into the image.
            val titleModifier = Modifier
                .constrainAs(title) {
                    width = Dimension.fillToConstraints
                    top.linkTo(topLabel.top); start.linkTo(topLabel.start); end.linkTo(topLabel.end)
                    bottom.linkTo(qrBackground.top)
                }
                .padding(start = 16.dp, top = 36.dp)
            Column(
                modifier = titleModifier,
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.Start
            ) {
                // align overrides the column's Start alignment for this child. The 26dp start and
                // 12dp end padding shift the centred name 7dp to the right of the column's centre.
                Text(
                    categoryName, modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 26.dp, top = 12.dp, end = 12.dp)
                        , style = TextStyle(
                        color = Color(0xFF333333),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center)
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    wordCount, modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = TextStyle(
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center)
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    "创建者：${creatorName}", modifier = Modifier.align(Alignment.CenterHorizontally)
                        , style = TextStyle(
                        color = Color(0xFF2F8EF0),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center)
                )
            }
            // Resolves to the IconButton declared at the end of this file, since the material one
            // is not imported.
            IconButton(onClick = onCloseClick, modifier = Modifier
                .constrainAs(optionButton) {
                    top.linkTo(parent.top); end.linkTo(parent.end)
                }
                .padding(12.dp)
                .size(20.dp)) {
                Icon(painterResource(R.drawable.ic_share_close), contentDescription = "")
            }
            // Stretches from the content column's top to the card bottom, so the panel lies behind
            // the QR content. It is declared earlier, so it is drawn beneath that content.
            Image(
                painterResource(R.drawable.bg_share_qrcontent),
                contentDescription = "分享二维码",
                modifier = Modifier.constrainAs(qrBackground) {
                    top.linkTo(content.top)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                },
                contentScale = ContentScale.Crop
            )
            // Starts right below the title block and spans the full card width.
            Column(
                modifier = Modifier
                    .constrainAs(content) {
                        width = Dimension.matchParent
                        top.linkTo(title.bottom)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth(), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The first quote mark sits at the Box's default top-start. The second is moved to
                // bottom-end and turned 180 degrees. The 22dp text padding leaves space for both
                // marks.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .padding(top = 30.dp)) {
                    Image(
                        painterResource(R.drawable.ic_share_quote),
                        contentDescription = "引号"
                    )
                    Text(
                        "宝藏分享！我刚整理了一份单词表，用朗文当代高级英语辞典APP背单词，效率更高！", modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 22.dp)
                            .align(Alignment.Center), style = TextStyle(
                            color = Color(0xFF333333),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    )
                    Image(
                        painterResource(R.drawable.ic_share_quote),
                        contentDescription = "引号",
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .rotate(180.0f),
                    )
                }
                LocalInspectionMode.current
                Spacer(modifier = Modifier.height(12.dp))
                Box(
                    modifier = Modifier
                        .size(130.dp)
                        .background(Color(0xFFF5F5F5)), contentAlignment = Alignment.Center
                ) {
                    // A null bitmap means the QR code is not ready yet. The spinner remains until
                    // the caller recomposes with a real bitmap.
                    if (bitmap == null) {
                        CircularProgressIndicator()
                    } else {
                        // FillBounds stretches the bitmap to the 130dp square even if its aspect
                        // ratio differs.
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = "二维码",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                        // Centred by the Box's contentAlignment on top of the QR code. The white
                        // background, border and padding keep a plain margin around the icon.
                        Image(
                            painterResource(R.mipmap.app_icon), contentDescription = "ICON",
                            modifier = Modifier
                                .size(30.dp)
                                .background(Color.White)
                                .border(2.dp, Color.White)
                                .padding(3.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = "有效期至${expireDate}", style = TextStyle(
                        color = Color(0xFF999999),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
        // The button is not composed while a capture is pending.
        if (!isPreparing) {
            Button(
                modifier = Modifier
                    .width(240.dp)
                    .height(50.dp)
                    .clip(RoundedCornerShape(8.dp)), onClick = {
                    isPreparing = true
                }, colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF2F8EF0))

            ) {
                Text(
                    "去分享", fontSize = 15.sp, fontWeight = FontWeight.Medium,
                    color = Color.White, textAlign = TextAlign.Center
                )
            }
        }
    }
    // Keyed on isPreparing, so the effect restarts on every flip of the flag. The restart caused
    // by resetting to false finds the flag false and does nothing.
    LaunchedEffect(isPreparing) {
        if (isPreparing) {
            // drawToBitmap renders the view at its current size and throws if the view has not
            // been laid out. If this call or onShareClick throws, the reset below is skipped and
            // the button stays hidden.
            val bitmap = context.drawToBitmap()
            onShareClick(bitmap)
            // Clearing the flag brings the share button back, so another capture can be triggered.
            isPreparing = false
        }
    }
}

/**
 * Wraps content in a Box that handles clicks. Because clickable is appended after the caller's
 * modifier, earlier padding is not clickable. The close button's 12dp padding then 20dp size give
 * a 20dp touch area inside a 44dp footprint.
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)
) {
    Box(modifier = modifier.clickable(onClick = onClick)) {
        content()
    }
}
