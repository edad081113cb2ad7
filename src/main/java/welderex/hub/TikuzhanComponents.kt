/*
 * Renders a course list row for a Compose screen: a cover picture with the teacher's name banner
 * on the left, and the title, tag, learner count and a ticking deadline label on the right.
 * CourseItem drives a once-per-second countdown through produceState and formats it as hours,
 * minutes and seconds, or as "直播中" once it reaches zero. FreeRegistrationButton and
 * ListeningTagButton are small styled pieces that CourseItem places in its right-hand column, and
 * the button forwards the caller's onClick.
 */
package welderex.hub

import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

/**
 * endTimeMillis is an absolute epoch time in milliseconds compared against
 * System.currentTimeMillis(), and onClick is wired only to the registration button, not to the
 * whole row.
 */
@Composable
fun CourseItem(
    title: String, teacherName: String, publicSubTypeName: String, imageUrl: String? = null, learnerCount: Int, endTimeMillis: Long, onClick: () -> Unit
) {
    val isInPreview = LocalInspectionMode.current

    // Keyed on endTimeMillis, so a new deadline cancels the running countdown and restarts it,
    // while recompositions with the same deadline keep the ticking coroutine alive.
    val countdown = produceState(initialValue = endTimeMillis - System.currentTimeMillis(), endTimeMillis) {
        value = endTimeMillis - System.currentTimeMillis()
        // With no deadline (zero or negative), the state keeps the negative value set above and the
        // label stays "直播中".
        if (endTimeMillis <= 0) return@produceState
        // Emits the remaining time once per second until the deadline is reached
        flow<Long> {
            // The clock is read once here; later ticks subtract a fixed 1000 ms instead of
            // re-reading it. For a deadline 3500 ms away, the flow emits 2500, 1500, 500 and -500,
            // then stops.
            var remain = endTimeMillis - System.currentTimeMillis()
            if (remain <= 0) {
                return@flow
            }
            // The first tick is delayed because the state already holds the current remaining time
            // from the assignment above.
            delay(1000L)
            while (true) {
                remain -= 1000L
                emit(remain)
                // The final emission can be zero or negative, which switches the label to "直播中"
                // before the flow completes.
                if (remain <= 0) {
                    return@flow
                }
                delay(1000L)
            }
        }.collect {
            value = it
        }
    }
    Row(modifier = Modifier.fillMaxWidth()
        .padding(10.dp)
        .background(Color.White), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The layers stack in declaration order: the bg_teacher drawable is the backdrop, the
        // cover picture is drawn over it, and the name banner sits on top at the bottom edge.
        Box(modifier = Modifier
            .size(100.dp, 120.dp)
            .clip(RoundedCornerShape(10.dp))) {
            Image(painter = painterResource(id = R.drawable.bg_teacher), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // In the IDE preview, a bundled drawable replaces the network load.
            if (isInPreview) {
                Image(painter = painterResource(id = R.drawable.ic_launcher_background), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                AsyncImage(model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(false)
                    .build(), null)
            }
            Text(teacherName, Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(Color(0xFFF66B6D))
                .padding(4.dp)
                .align(Alignment.BottomCenter), style = TextStyle(color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center))
        }
        // The weight makes this column take all the width left after the fixed 100 dp cover, and
        // its fixed 120 dp height matches the cover so SpaceBetween spreads the texts over the
        // same height.
        Box(modifier = Modifier
            .weight(1f)
            .height(120.dp)
            .padding(start = 10.dp)) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 2)
                ListeningTagButton(publicSubTypeName)
                Spacer(modifier = Modifier.height(16.dp))
                Text("$learnerCount 人已学", color = Color.Gray, fontSize = 12.sp)
                val retget = countdown.value

                // Example: 90061000 ms gives hours 25, minutes 1 and seconds 1, so the label reads
                // "25:01:01". Hours are not wrapped at 24, and %02d only pads, so a value above 99
                // prints with three digits.
                val text = if (retget <= 0) {
                    "直播中"
                } else {
                    val hours = TimeUnit.MILLISECONDS.toHours(retget)
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(retget) % 60
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(retget) % 60
                    // The string embeds a font tag for a grey prefix, so it is passed to HtmlText
                    // rather than Text.
                    String.format("<font color='#888888'>距报名还剩</font> %02d:%02d:%02d", hours, minutes, seconds)
                }
                HtmlText(text, fontSize = 12.sp, color = Color.Red)
            }
            // Aligned inside the Box rather than the Column, so the button overlays the
            // bottom-right corner, on the same line as the countdown text.
            FreeRegistrationButton(Modifier.align(Alignment.BottomEnd), onClick = onClick)

        }
    }
}

/**
 * enterNow is nullable, and only true shows "立即进入". Both null and false show "免费报名", and
 * CourseItem never passes it.
 */
@Composable
fun FreeRegistrationButton(
    modifier: Modifier,
    enterNow: Boolean? = false ,
    onClick: () -> Unit
) {
    // The 26 dp height works together with zero vertical content padding so the 12 sp label fits
    // without clipping.
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(0.dp)
            .height(26.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFFFFEFEF),
            contentColor = Color(0xFFEA5252)
        ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
    ) {
        Text(
            text = if(enterNow == true)"立即进入" else "免费报名",
            fontSize = 12.sp
        )
    }
}

/**
 * Draws a static pill with a translucent red fill and a slightly less transparent border of the
 * same hue, using the same 2 dp corner shape for both so they line up.
 */
@Composable
fun ListeningTagButton(tag: String) {
    Box(modifier = Modifier
        .background(Color(0x17FE7272), RoundedCornerShape(2.dp))
        .border(BorderStroke(0.5.dp, Color(0x1AFE7272)), RoundedCornerShape(2.dp))) {
        Text(tag, modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp), color = Color(0xFFEA5252), fontSize = 10.sp)
    }
}
