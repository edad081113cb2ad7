package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * 使用当前的图片加载器异步加载并渲染图片。
 *
 * @param model 用于加载图像的请求数据。
 * @param contentDescription 描述此内容用途的文本，供无障碍服务使用。
 * @param modifier 应用于此元素的修改器。
 * @param transform 对加载状态进行变换的回调。
 * @param onState 加载状态变化时调用的回调。
 * @param alignment 内容在容器内的对齐方式。
 * @param contentScale 如何缩放图像以适应 `modifier` 的大小。
 * @param alpha 图像的 Alpha。
 * @param colorFilter 如果非空，则在渲染时应用于图像。
 * @param filterQuality 渲染图片的过滤质量。
 */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    transform: (cs.b) -> cs.b = cs.q,
    onState: ((cs.b) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) = `as`.a(
    model,
    contentDescription,
    n22.c(xc2.a),
    modifier,
    transform,
    onState,
    alignment,
    contentScale,
    alpha,
    colorFilter,
    filterQuality,
)

/**
 * 使用当前的图片加载器异步加载并渲染图片。
 *
 * @param model 用于加载图像的请求数据。
 * @param contentDescription 描述此内容用途的文本，供无障碍服务使用。
 * @param modifier 应用于此元素的修改器。
 * @param placeholder 等待 [model] 加载时显示的可绘制项。
 * @param error 加载图片出错时显示的可绘制项。
 * @param fallback 备用可绘制项，默认与 [error] 相同。
 * @param onLoading 开始加载时调用的回调。
 * @param onSuccess 加载成功时调用的回调。
 * @param onError 加载失败时调用的回调。
 * @param alignment 内容在容器内的对齐方式。
 * @param contentScale 如何缩放图像以适应 `modifier` 的大小。
 * @param alpha 图像的 Alpha。
 * @param colorFilter 如果非空，则在渲染时应用于图像。
 * @param filterQuality 渲染图片的过滤质量。
 */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((cs.b.c) -> Unit)? = null,
    onSuccess: ((cs.b.d) -> Unit)? = null,
    onError: ((cs.b.b) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) = `as`.b(
    model,
    contentDescription,
    n22.c(xc2.a),
    modifier,
    placeholder,
    error,
    fallback,
    onLoading,
    onSuccess,
    onError,
    alignment,
    contentScale,
    alpha,
    colorFilter,
    filterQuality,
)
