/*
 * Renders a list of poem entries as one HTML page inside a new WebView placed in the given
 * FrameLayout. show forwards to assembleGushiwenView2, which clears the container and sets up the
 * WebView. For each entry it then parses tab-separated name=value text into fields, marks the
 * search word in green, and writes the original text, an optional translation and a source line.
 * The whole page is loaded in one call and is also written to the log. The WebView's client is a
 * LinkInterceptClient built from the slice view and the page action.
 */
package welderex.hub

import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.welderex.ciku.AppHdbGuShiWenSlice
import com.welderex.ciku.component.PageRevealAction
import com.welderex.ciku.component.WordPageSliceView
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

object GushiwenViewAssembler {
    /** 古诗文页（同 assembleGushiwenView2） */
    @JvmStatic
    internal fun show(
        view: WordPageSliceView,
        searchWord: String,
        gushiciView: FrameLayout?,
        gussiItems: List<AppHdbGuShiWenSlice>?,
        onPageAction: PageRevealAction
    ) = assembleGushiwenView2(view, searchWord, gushiciView, gussiItems, onPageAction)

    @JvmStatic
    internal fun assembleGushiwenView2(
        view: WordPageSliceView,
        searchWord: String,
        gushiciView: FrameLayout?,
        gussiItems: List<AppHdbGuShiWenSlice>?,
        onPageAction: PageRevealAction
    ) {
        // With no container nothing is built and the call is only logged.
        if (gushiciView == null) {
            WelderexLogApi.eLog(view.TAG + "->assembleGushiwenView() searchWord=" + searchWord + " gushiciView is null")
            return
        }
        // Clearing first keeps repeated calls from stacking several WebViews in the same
        // container.
        gushiciView.removeAllViews()

        val webView = WebView(view.context)
        val webViewLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        gushiciView.addView(webView, webViewLayoutParams)
        webView.setBackgroundColor(Color.BLACK)
        webView.setOnLongClickListener(ConsumingLongClickListener())
        // textZoom is a percentage of the default text size, so text renders at 2.4 times normal.
        webView.settings.textZoom = 240
        webView.settings.setGeolocationEnabled(false)

        // The client is set before any content is loaded, so it already applies to the first page.
        webView.webViewClient = LinkInterceptClient(view, onPageAction)
        // A null or empty list leaves the WebView in place but loads nothing and logs nothing
        // further.
        if (gussiItems != null && !gussiItems.isEmpty()) {
            val sb = StringBuilder()
            for (index in 0 until gussiItems.size) {
                // Entries after the first are preceded by a gray line of 40 dashes.
                if (index != 0) {
                    sb.append("<span style='color:#888888;'>")
                    for (lineStar in 0..39) {
                        sb.append("-")
                    }
                    sb.append("</span>")
                }
                sb.append("<p style='line-height:180%, overflow: scroll'>")
                val gushici = gussiItems[index]
                val content = String(gushici.data, Charsets.UTF_8)
                var source: String? = null
                var key: String? = null
                var cc: String? = null
                var author: String? = gushici.author
                var authorUrl: String? = null
                var key2: String? = null
                var translation: String? = null

                // each record is a tab separated list of name=value pairs
                for (keyValue in content.split("\t")) {
                    // A value that itself contains '=' splits into more than two parts and the
                    // pair is dropped, e.g. 'key=a=b'.
                    val pair = keyValue.split("=")
                    if (pair.size != 2) {
                        continue
                    }
                    val k = pair[0]
                    val v = pair[1]
                    // Only names matched here fill a field and unmatched names are ignored; if a
                    // name repeats, the last value wins.
                    if (k == "key") {
                        key = v
                    }
                    if (k == "") {
                        translation = v
                    }
                    if (k == "cc") {
                        cc = v
                    }
                    if (k == "") {
                        source = v
                    }
                    if (k == "") {
                        authorUrl = v
                    }
                    if (k == "type") {
                        key2 = v
                    }
                }
                // Missing fields become empty strings, so the checks and concatenations below need
                // no null handling; author is not defaulted and stays nullable.
                if (key == null) {
                    key = ""
                }
                if (translation == null) {
                    translation = ""
                }
                if (cc == null) {
                    cc = ""
                }
                if (source == null) {
                    source = ""
                }
                if (authorUrl == null) {
                    authorUrl = ""
                }
                if (key2 == null) {
                    key2 = ""
                }
                // The stored highlight pieces are used only when end > start, klen > start and
                // klen >= end. With start 2, end 4 and klen 6 they are used; with end 7 the code
                // falls back to wrapping every occurrence of searchWord in wordstr.
                var wordStr = if (gushici.highlightEnd > gushici.highlightStart && gushici.klen > gushici.highlightStart && gushici.klen >= gushici.highlightEnd) (gushici.startStr
                    ?: "") + "<span style='color:#5ADB00;'>" + gushici.highlightStr + "</span>" + (gushici.endStr
                        ?: "") else gushici.wordstr.replace(
                    searchWord,
                    "<span style='color:#5ADB00;'>$searchWord</span>"
                )
                sb.append(
                    "<p style='color:#FFFFFF;line-height:120%'>" +
                        """<span style='color:#888888;'>原文：</span>$wordStr""" + ""
                )
                // The translation paragraph is written only when translation is non-empty.
                if (translation.isNotEmpty()) {
                    sb.append(
                        "<p style='color:#FFFFFF;line-height:120%'>" +
                            """<span style='color:#888888;'>译文：</span>$translation""" + ""
                    )
                }
                // The source line takes one of three forms: a key link when key is set, else the
                // cc text when cc is set, else the entry title used as the key.
                if (key.isNotEmpty()) {
                    // Depending on the app type id and key2, the key is shown as plain text or as
                    // an anchor whose href is built from gushici.uwid.
                    val keyLink = if (WelderexAppEnvApi.getAtypeId() != 6246 && key2 != "" && key2 != "") "" + key + "》" else "<a style='color:#1289FF; text-decoration:none; border-bottom:1px solid; height:45px; display:inline-block;' href=https://localhost/${gushici.uwid}" + "" + key + ""
                    // A non-empty author becomes an anchor built from authorUrl when that is
                    // non-empty, otherwise it stays plain text.
                    if (author != null && author.isNotEmpty()) {
                        author = if (authorUrl.isNotEmpty()) "<a style='color:#1289FF; text-decoration:none; border-bottom:1px solid; height:45px; display:inline-block;' href=https://localhost/${authorUrl}>" + author + "" else author + ""
                    }
                    sb.append("<p style='color:#FFFFFF;line-height:120%'>" + "<span style='color:#888888;'>出处：</span>" + source + author + keyLink + "")
                } else if (cc.isNotEmpty()) {
                    if (author != null && author.isNotEmpty()) {
                        author = if (authorUrl.isNotEmpty()) "<a style='color:#1289FF; text-decoration:none; border-bottom:1px solid; height:45px; display:inline-block;' href=https://localhost/${authorUrl}>" + author + "" else author + ""
                    }
                    sb.append(
                        "<p style='color:#FFFFFF;line-height:100%'>" +
                            "<span style='color:#888888;line-height:100%';>出处：" + source + author + cc + "</span>" + ""
                    )
                } else {
                    // This branch is only reached with key empty, so the title always replaces it
                    // here.
                    if (key.isEmpty()) {
                        key = gushici.title
                    }
                    if (author != null && author.isNotEmpty()) {
                        author = if (authorUrl.isNotEmpty()) "<a style='color:#1289FF; text-decoration:none; border-bottom:1px solid; height:45px; display:inline-block;' href=https://localhost/${authorUrl}>" + author + "" else author + ""
                    }
                    sb.append(
                        "<p style='color:#FFFFFF;line-height:100%'>" +
                            "<span style='color:#888888;line-height:100%';>出处：</span>" + source + author +
                            (if (WelderexAppEnvApi.getAtypeId() != 6246 && key2 != "" && key2 != "") "" + key + "》" else "<a style='color:#1289FF; text-decoration:none; border-bottom:1px solid; height:45px; display:inline-block;' href=https://localhost/${gushici.uwid}" + "" + key + "") + ""
                    )
                }
                sb.append("")
            }
            // All entries are loaded in one call as UTF-8 HTML with a null base URL and history
            // URL.
            webView.loadDataWithBaseURL(
                null,
                sb.toString(),
                "text/html; charset=utf-8",
                "utf-8",
                null
            )
            // The complete generated HTML is written at error level, once per call with a
            // non-empty list.
            WelderexLogApi.error(view.TAG, "assembleGushiwenView() content=$sb")
        }
    }
}
