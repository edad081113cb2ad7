/*
 * Passes each ImageDecoder header callback, with the decoder, its image info, its source and the
 * long handle fixed at construction, to FlutterJNI.a.
 */
package welderex.hub;

import android.graphics.ImageDecoder;

import io.flutter.embedding.engine.FlutterJNI;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {

    public final long nativeHandle;

    public ImageHeaderListener(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        FlutterJNI.a(this.nativeHandle, imageDecoder, imageInfo, source);
    }
}
