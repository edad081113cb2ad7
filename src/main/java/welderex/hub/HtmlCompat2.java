package welderex.hub;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML 兼容工具类
 */
public final class HtmlCompat2 {

    /**
     * 将 HTML 字符串转换为 Spanned
     */
    public static Spanned toSpanned(String html) {
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY. This overload needs API 24.
        return Html.fromHtml(html, 0);
    }
}
