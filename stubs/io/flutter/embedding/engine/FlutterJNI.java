// Stand-in for the Flutter Android embedding (io.flutter.embedding.engine.FlutterJNI): a() is the image-header callback of an image decode
// for the engine; with no engine it only keeps the decoder's default settings.
package io.flutter.embedding.engine;

import android.graphics.ImageDecoder;

public class FlutterJNI {
    public static void a(long nativeImageHeaderCallback, ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
