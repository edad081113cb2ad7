/*
 * Builds on-device text recognizers from options. It looks up a shared RecognizerRegistry for the
 * delegate and a default executor, and it can also test whether a Uri points into the media store.
 */
package welderex.hub;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

import java.util.concurrent.Executor;

public final class TextRecognizerFactory implements DetectorFactory {
   @NonNull
   public static OnDeviceTextRecognizer createDetector(@NonNull TextRecognizerOptionsInterface options) {
      RecognizerRegistry registry = (RecognizerRegistry) VisionContext.getInstance().get(RecognizerRegistry.class);
      registry.getClass();
      Delegate delegate = (Delegate) registry.delegates.get(options);
      Executor executor = options.getExecutor();
      ExecutorSelector selector = registry.executorSelector;
      // An executor given in the options takes precedence; only when it is null is one taken from
      // the selector's provider.
      if (executor != null) {
         selector.getClass();
      } else {
         executor = (Executor) selector.executorProvider.get();
      }

      RecognizerMetadata metadata = RecognizerMetadataFactory.create(options.a());
      return new OnDeviceTextRecognizer(delegate, executor, metadata, options);
   }

   public static boolean isMediaStoreUri(Uri uri) {
      boolean isMedia;
      // True only for a non-null Uri with scheme content and authority media. A null Uri, another
      // scheme or another authority gives false.
      if (uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority())) {
         isMedia = true;
      } else {
         isMedia = false;
      }

      return isMedia;
   }
}
