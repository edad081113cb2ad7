/*
 * Draws a white, scrolling scan screen: a centred QR icon with a start-scan button, followed by a
 * card explaining how to get a word-list QR code. WordScanScreen puts BottomButton and
 * QrScanGuidePicContents in one column. QrScanHelpContent reuses the same card and can add a
 * confirm button below it. Click lambdas pass straight down from the caller, and the only state
 * kept is remembered scroll positions. The showMethodOne flag reaches the card and decides whether
 * the first import method is shown.
 */
package welderex.hub

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * Only a selectedMode of exactly 1 shows method one in the guide, and any other value hides it.
 */
@Composable
fun WordScanScreen(
    selectedMode: Int = 1,
    onScanClick: () -> Unit = {},
    onStartScanClick: () -> Unit = {},
) {
    // The whole screen scrolls, so the guide below is left at its default non-scrollable setting.
    // Nesting a second vertical scroll inside this unbounded-height column would fail to measure.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top block stacks the icon above the start button, centred and 28dp below the screen
        // top.
        Column(
            modifier = Modifier
                .padding(top = 28.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 中央二维码图标
            Image(
                painter = painterResource(id = R.drawable.pic_qcscan_center),
                contentDescription = "二维码扫描"
            )
            // 开始扫描按钮
            BottomButton(onStartScanClick = onStartScanClick)
        }


        // 底部帮助内容
        QrScanGuidePicContents(
            modifier = Modifier,
            showMethodOne = selectedMode == 1,
        )

    }
}

/**
 * Modifier order matters here. The first 20dp padding sits outside the clip and works as a margin.
 * The background is drawn after the clip, so it gets rounded corners. The second padding is inset
 * inside the tinted card. The card is capped at 320dp wide.
 */
@Composable
fun QrScanGuidePicContents(
    modifier: Modifier,
    scrollable: Boolean = false,
    showMethodOne: Boolean = true
) {
    // This state is always remembered but is only attached when scrollable is true. Callers should
    // set scrollable only when the card's height is bounded.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .padding(20.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(Color(0xFFF6F9FC))
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .widthIn(max = 320.dp)
            .then(if (scrollable) Modifier.verticalScroll(scrollState) else Modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "如何获取您的生词本二维码",
            modifier = Modifier,
            color = ThemeColors.getSecondaryColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.W500
        )
        // When false, only method one's header and steps are skipped. The warning, the first image
        // and method two still show.
        if (showMethodOne) {
            Row(
                modifier = Modifier.padding(top = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_scan_solution_1),
                    contentDescription = "方式一",
                    modifier = Modifier.size(17.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = "方式一  ：从电脑批量导入生词", color = ThemeColors.getSecondaryColor(), fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
            Text(
                text = "如果您想把在电脑上整理好的单词快速导入到手机：\n" +
                        "1. 使用电脑浏览器访问：https://datacenter.example/pcollect/8027/\n" +
                        "2. 将生词粘贴入页面，系统将自动生成二维码\n" +
                        "3.点击上方扫描按钮后扫码即可同步",
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                color = Color(0xFF666666),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp,
            )
        }
        // This red note appears whether or not method one is shown.
        Text(
            text = "注意：【字词】收藏夹里的单词本只能导入单词，若要导入例句，请在【其他】收藏夹中操作。",
            modifier = Modifier.padding(vertical = 12.dp),
            color = Color(0xFFFF5757),
            fontSize = 12.sp,
            style = TextStyle(lineHeight = 16.sp)
        )
        // FillWidth scales the picture to the card width, capped at 320dp, and sets its height
        // from the picture's aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.pic_import_share_1),
            contentDescription = "导入引导",
            modifier = Modifier
                .widthIn(max = 320.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Row(
            modifier = Modifier.padding(top = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_scan_solution_2),
                contentDescription = "方式二",
                modifier = Modifier.size(17.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // With method one shown, this label reads "方式二：分享现有词表". Without it, the prefix is
            // dropped and only "分享现有词表" remains, because this is then the only method listed.
            Text(text = (if (showMethodOne) "方式二：" else "") + "分享现有词表", color = ThemeColors.getSecondaryColor(), fontSize = 14.sp, fontWeight = FontWeight.Medium)

        }
        Text(
            text = "如果您想把已经创建好的单词本分享给朋友：\n" +
                    "1. 在单词本页面点击右上角的 “分享” 按钮\n" +
                    "2. 系统将生成一个二维码，您可以直接分享给他人",
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            color = Color(0xFF666666),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 22.sp,
        )
        Image(
            painter = painterResource(id = R.drawable.pic_input_scan_guide),
            contentDescription = "分享词表",
            modifier = Modifier
                .widthIn(max = 320.dp),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * showButton both adds the confirm button and makes the guide card scroll internally.
 */
@Composable
fun QrScanHelpContent(showButton: Boolean = false, showMethodOne: Boolean = true, onButtonClick: () -> Unit = {}) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f, false) lets the card take at most the height left after the button without
        // forcing it to fill that space. A long guide then scrolls inside its bound and the button
        // stays on screen.
        QrScanGuidePicContents(modifier = Modifier.weight(1f, false), scrollable = showButton, showMethodOne = showMethodOne)
        if (showButton) {
            // The button is 60% of the column width and matches the start button's 52dp height and
            // 7dp corners. Its label comes from WordScanComposables.knowItLambda, which receives
            // the button's RowScope.
            Button(
                onClick = onButtonClick,
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(52.dp),
                shape = RoundedCornerShape(7.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ColorPalette.colorPrimary
                ),
            ) { WordScanComposables.knowItLambda(this) }
        }
    }
}

/**
 * widthIn comes before padding, so the 320dp cap includes the 20dp padding on each side. The
 * button inside is therefore at most 280dp wide.
 */
@Composable
fun BottomButton(onStartScanClick: () -> Unit) {
    Column(
        modifier = Modifier
            .widthIn(max = 320.dp)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The button fills the padded column's width and calls onStartScanClick directly, with no
        // state of its own.
        Button(
            onClick = onStartScanClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            shape = RoundedCornerShape(7.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPalette.colorPrimary
            )
        ) {
            Text(text = "开始扫描")
        }
    }
}
