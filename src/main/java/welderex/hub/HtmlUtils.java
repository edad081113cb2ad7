/*
 * Two static helpers: one parses HTML into styled text, and the other moves a channel's position.
 */
package welderex.hub;

import android.text.Html;
import android.text.Spanned;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;

public final class HtmlUtils {

    public static Spanned htmlToSpanned(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(html, 0, imageGetter, tagHandler);
    }

    public static void seekPastHeader(SeekableByteChannel channel) throws IOException {
        // Sets the absolute position to byte 32, whatever the current position is.
        channel.position(32L);
    }
}
