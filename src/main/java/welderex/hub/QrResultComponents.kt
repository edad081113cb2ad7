/*
 * Draws a full-screen result page for a QR code import. A white Box layers a bottom-anchored
 * background picture under a centered column. The column holds a picture, a title and a red
 * warning row. The title is chosen from the scan status, and the warning text comes straight from
 * the caller.
 */
package welderex.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

@Composable
fun QrResultScreen(
    status: QrScanStatus = QrScanStatus.FAILED,
    failMessage: String = "请使用正确的二维码",
    warning: String = "【单词】收藏夹里的单词本只能导入单词，若要导入例句，请在【其他】收藏夹中操作。",
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {},
) {
	// Keyed on status and failMessage, so a new failMessage with the same status updates the
	// text.
	val message = remember(status, failMessage) {
		// SUCCESS shows a fixed success text. Every other status, including the FAILED default,
		// shows failMessage.
		if (status == QrScanStatus.SUCCESS) {
			"导入成功"
		} else {
			failMessage
		}
	}

	// Box draws its children in order, so the background image is drawn first and the column is
	// painted over it.
	Box(
		modifier = Modifier
			.fillMaxSize()
			.background(Color.White)
	) {
		// FillWidth scales the picture to the full screen width while keeping its aspect ratio,
		// and BottomCenter pins it to the bottom edge.
		Image(
			painter = painterResource(id = R.drawable.bg_qrcode_wrong),
			contentDescription = "qrwrong",
			modifier = Modifier
				.align(Alignment.BottomCenter)
				.fillMaxWidth(),
			contentScale = ContentScale.FillWidth
		)
		Column(
			modifier = Modifier.fillMaxSize(),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// widthIn caps the picture at 280dp on wide screens but still lets it shrink on narrow
			// ones.
			Image(
				painter = painterResource(id = R.drawable.pic_qrcode_wrong),
				contentDescription = "错误的二维码",
				modifier = Modifier.widthIn(max = 280.dp)
			)
			ResultTitle(title = message)
			WarningMessageContainer(message = warning)
		}
	}
}

@Composable
fun ResultTitle(title: String) {
	// The title is dark gray and centered at 22sp in medium weight.
	Text(
		text = title,
		style = TextStyle(
			color = Color(0xFF333333),
			fontSize = 22.sp,
			fontWeight = FontWeight.Medium,
			textAlign = TextAlign.Center
		)
	)
}

@Composable
fun WarningMessageContainer(message: String) {
	// The drawable id is a constant, so remember only keeps the same value across recompositions.
	val titleIcon = remember { R.drawable.ic_scan_guide_help }
	// The 73dp top padding separates the warning from the title above it, and 33dp on each side
	// narrows the line width.
	Row(
		modifier = Modifier.padding(
			start = 33.dp,
			end = 33.dp,
			top = 73.dp
		),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.Top
	) {
		Image(
			painter = painterResource(id = titleIcon),
			contentDescription = "警告图标",
			modifier = Modifier.size(18.dp),
			colorFilter = ColorFilter.tint(color = Color(0xFFFF5757))
		)
		// The text uses the same red as the icon tint. A 21sp line height is 1.5 times the 14sp
		// font size.
		Text(
			text = message,
			modifier = Modifier.padding(start = 8.dp),
			style = TextStyle(
				color = Color(0xFFFF5757),
				fontSize = 14.sp,
				fontWeight = FontWeight.Normal,
				lineHeight = 21.sp
			)
		)
	}
}
