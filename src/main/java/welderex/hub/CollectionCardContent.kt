/*
 * Draws one favorite-category card: a fixed-ratio tile with the category name and count, a badge
 * when the category is the default one, and a round check indicator when selection mode is on. The
 * constructor holds the card's inputs, and the `invoke` operator builds the UI from them on each
 * composition. Below the tile, the card shows one of two action bars, depending on
 * `selectionMode`. Callers own all state. The card only reports taps through the callbacks it was
 * given, and it reads `selected` rather than storing it.
 */
package welderex.hub

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.pojo.FavoriteCategory

/**
 * All values are fixed at construction, so a change in selection or category needs a new instance
 * for the card to show it.
 */
class CollectionCardContent(
    val selectionMode: Boolean,
    val category: FavoriteCategory,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val index: Int,
    val selected: Boolean,
    val onSelectedChange: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column {
            // The Box fills the available space so the selection indicator can be pinned to the
            // card's top end, on top of the tile.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(14.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The tile's height follows its width (height = width / 0.9261745), so 139dp
                    // of width gives about 150dp of height.
                    Box(
                        modifier = Modifier.aspectRatio(0.9261745f),
                        contentAlignment = Alignment.Center
                    ) {
                        // The background image is drawn first, so the text column and the badge
                        // that come after it are drawn on top.
                        Image(
                            painter = painterResource(R.drawable.bg_collect_category),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit
                        )
                        Column(
                            modifier = Modifier.padding(horizontal = 18.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A null name falls back to a placeholder label. Long names wrap to
                            // two lines and are then cut off with an ellipsis.
                            Text(
                                text = category.name ?: "未命名",
                                color = grayTextColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight(700),
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                            Spacer(Modifier.height(6.dp))
                            // The count is wrapped in parentheses by string concatenation, so a
                            // count of 12 shows as "(12)".
                            Text(
                                text = "(" + category.num + ")",
                                color = lightGrayColor,
                                fontSize = 16.sp
                            )
                        }
                        // Badge marking the default category
                        if (category.default) {
                            // The badge is pinned to the tile's top start and inset 26dp from it,
                            // so it does not sit flush with the edge.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopStart)
                                    .padding(start = 26.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.bg_collect_default),
                                    contentDescription = null,
                                    modifier = Modifier.size(22.dp, 30.dp)
                                )
                                // The single-character label is drawn after the badge image, so it
                                // sits centred on top of it.
                                Text(
                                    text = "默",
                                    modifier = Modifier,
                                    color = cardContainerColor,
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                }
                // Round selection indicator in the top end corner
                if (selectionMode && index != -1) {
                    // The toggle is remembered with both the callback and `selected` as keys, so
                    // it is rebuilt whenever either one changes and never carries an out-of-date
                    // selection value.
                    val onToggle = remember(onSelectedChange, selected) {
                        BooleanToggleTask(onSelectedChange, selected)
                    }
                    // The modifiers apply in order: the 8dp padding comes before the size, so it
                    // insets the 24dp circle from the corner. `clickable` comes last, so only the
                    // circle itself responds to taps.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .size(24.dp)
                            .background(
                                if (selected) {
                                    accentColor
                                } else {
                                    Color(4294177008)
                                },
                                CircleShape
                            )
                            .border(
                                1.dp,
                                if (selected) {
                                    accentColor
                                } else {
                                    Color(4291940817)
                                },
                                CircleShape
                            )
                            .clickable(onClick = onToggle),
                        contentAlignment = Alignment.Center
                    ) {
                        // The check icon appears only for a selected card. An unselected card
                        // shows just the filled circle and its border.
                        if (selected) {
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = "选中",
                                modifier = Modifier.size(16.dp),
                                tint = Color.White
                            )
                        }
                    }
                }
            }
            // In selection mode, the edit bar gets the default flag along with both click
            // callbacks. Otherwise, the normal bar gets actions that are all built around this
            // card's category.
            if (selectionMode) {
                CategoryEditActionBottom(
                    category.default,
                    onPrimaryClick,
                    onSecondaryClick
                )
            } else {
                // Every action is built around this same category.
                // 收藏夹为空时各操作只提示“空收藏夹”
                CategoryNormalActionBottom(
                    { showEmptyCategoryAlert(category) },
                    FavoriteCategoryDeleteAction(category),
                    { FavoriteCategoryDeleter(category).invoke() },
                    { showEmptyCategoryAlert(category) }
                )
            }
        }
    }
}
