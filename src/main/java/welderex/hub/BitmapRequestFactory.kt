/*
 * Builds the RequestOptions used to decode a ScanTask at a resolved size, and the ErrorResult
 * shown when loading fails. createOptions settles the bitmap config through canUseConfig and a
 * decoder strategy picked once at construction, then copies most other fields from the task
 * unchanged. createErrorResult only chooses which placeholder drawable to show.
 */
package welderex.hub

import android.graphics.Bitmap
import android.os.Build

// MARK: - 位图请求处理器
internal class BitmapRequestFactory(
    private val imageLoader: ImageRequest,
    private val defaults: MemoryTrimObserver,
) {

    /**
     * Chosen once per instance by API level. Below 26, or when ResultCallback.disabled is set, it
     * is a ConstantBooleanCondition built with false. On 26 and 27 it is a CacheLimitPolicy, and
     * on 28 and above a ConstantBooleanCondition built with true. createOptions asks it
     * allowHardware for the target size.
     */
    private val decoderStrategy: SocketClientBase = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ResultCallback.disabled -> {
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) {
                CacheLimitPolicy()
            } else {
                ConstantBooleanCondition(true)
            }
        }
        else -> ConstantBooleanCondition(false)
    }

    /** 从[ScanTask]创建[RequestOptions]对象 */
    fun createOptions(t: ScanTask, gt: Size2): RequestOptions {
        // 选择请求时传入的或默认的图片格式。
        // 对于硬件位图,检查图片是否兼容,否则使用默认格式
        val config = if ((t.transformations.isEmpty() || transformationConfigs.contains(t.bitmapConfig)) &&
            canUseConfig(t, t.bitmapConfig) &&
            decoderStrategy.allowHardware(gt)) {
            t.bitmapConfig
        } else {
            // Reached when any of the three tests fails, for example a HARDWARE config with a
            // transformation whose config is not in transformationConfigs.
            Bitmap.Config.ARGB_8888
        }

        // 未启用时固定为 4
        val i = if (defaults.isEnabled) t.interceptorDispatcher else 4

        // 仅在没有变换且格式不是 ALPHA_8 时允许 RGB_565
        val allowRgb565 = t.allowRgb565 && t.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8

        // 宽或高未定义时固定为 2
        val precision = if (gt.width == Dimension2.Undefined || gt.height == Dimension2.Undefined) {
            2
        } else {
            t.scale
        }

        return RequestOptions(
            context = t.context,
            config = config,
            colorSpace = t.colorSpace,
            size = gt,
            scale = precision,
            allowInexactSize = allowInexactSize(t),
            allowRgb565 = allowRgb565,
            premultipliedAlpha = t.premultipliedAlpha,
            diskCacheKey = t.diskCacheKey,
            fileSystem = t.fileSystem,
            diskCachePolicy = t.diskCachePolicy,
            networkCachePolicy = t.networkCachePolicy,
            tags = t.tags,
            parameters = t.parameters,
            interceptorDispatcher = i
        )
    }

    /** 返回[ErrorResult]，[ScanTask]无法加载图像时的错误提示 */
    fun createErrorResult(t: ScanTask, e1: Throwable): ErrorResult {
        // A NullRequestDataException prefers the fallback placeholder and drops to the error
        // placeholder only when no fallback resolves; every other throwable goes straight to the
        // error placeholder.
        val errorPlaceholder = if (e1 is NullRequestDataException) {
            resolveDrawable(t, t.fallbackDrawable, t.fallbackResId, t.defaultDrawables.fallback)
                ?: resolveDrawable(t, t.errorDrawable, t.errorResId, t.defaultDrawables.error)
        } else {
            resolveDrawable(t, t.errorDrawable, t.errorResId, t.defaultDrawables.error)
        }
        return ErrorResult(
            image = errorPlaceholder,
            request = t,
            throwable = e1
        )
    }

    companion object {

        private fun canUseConfig(t: ScanTask, config: Bitmap.Config): Boolean {
            // Short-circuit if the requested config is not hardware compatible.
            // 如果请求的配置与硬件不兼容，立即返回结果
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || config != Bitmap.Config.HARDWARE) {
                return true
            }

            // Fall back to a software config if hardware bitmaps are disallowed.
            // 如果不允许使用硬件位图，则回退到软件配置
            if (!t.allowHardware) {
                return false
            }

            // Fall back to a software config if the target view is attached but not hardware accelerated.
            // 如果目标视图已附加但未开启硬件加速，则回退到软件配置
            val target = t.target
            // A target that is not a ViewProvider, or whose view is not attached yet, keeps
            // HARDWARE allowed.
            if (target is ViewProvider) {
                val view = target.getView()
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }

            return true
        }
    }
}
