package welderex.hub;

import android.text.Html;
import android.text.Spanned;

public final class HtmlFormatter {
    /**
     * Takes the flags first and the HTML second, the reverse of Html.fromHtml.
     */
    public static Spanned toSpanned(int i, String str) {
        return Html.fromHtml(str, i);
    }
}
