/*
 * Wraps Html.fromHtml, taking the flags first and the HTML second.
 */
package welderex.hub;

import android.text.Html;
import android.text.Spanned;

public final class HtmlFormatter {
    public static Spanned toSpanned(int flags, String html) {
        return Html.fromHtml(html, flags);
    }
}
