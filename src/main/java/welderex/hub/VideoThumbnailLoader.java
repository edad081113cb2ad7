/*
 * Model loader for media store video URIs. handles accepts URIs whose path includes a video
 * segment, and buildLoadData returns thumbnail load data only for small requested sizes when the
 * target frame option is -1. The nested Factory creates one loader per build call.
 */
package welderex.hub;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public final class VideoThumbnailLoader implements ModelLoader {
    public final Context appContext;

    public VideoThumbnailLoader(Context context) {
        // Keeps the application context rather than the context that was passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override 
    public final boolean handles(@NonNull Object model) {
        Uri uri = (Uri) model;
        return TextRecognizerFactory.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override 
    @Nullable
    public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull LoadOptions options) {
        Uri uri = (Uri) model;
        // Both dimensions must be set and fit within 512 by 384: a 400x300 request passes, while
        // 600x300 or a MIN_VALUE dimension returns null.
        boolean isValidSize = width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
        if (isValidSize) {
            Long frame = options.get(VideoFrameDecoder.TARGET_FRAME);
            // An unset frame option also returns null; only an explicit -1 proceeds.
            boolean isValidFrame = frame != null && frame.longValue() == -1L;
            if (isValidFrame) {
                Object projection = ThumbnailFetcher.VideoQuery.PROJECTION;
                return new ModelLoader.LoadData<>(new FileLoadData(uri), ThumbnailFetcher.build(appContext, uri, new ThumbnailFetcher.VideoQuery(appContext.getContentResolver())));
            }
        }
        return null;
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context appContext;

        public Factory(Context context) { this.appContext = context; }

        @Override 
        @NonNull
        public final ModelLoader<Uri, InputStream> build(ModelRegistry multiFactory) { return new VideoThumbnailLoader(appContext); }

        @Override 
        public final void teardown() { }
    }
}
