/*
 * Builds a text recogniser from an options object. It derives an options holder, picks a legacy or
 * modern backend from the version number GmsVersionChecker reports for the application context,
 * and wraps holder, backend and options in a Delegate.
 */
package welderex.hub;

import android.content.Context;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public final class TextRecognizerFactory2 extends TextRecognizerFactoryBase {
   public final MlKitContext contextSource;

   public TextRecognizerFactory2(MlKitContext contextSource) {
      this.contextSource = contextSource;
   }

   @Override
   public final Object create(Object object) {
      // Throws ClassCastException for any argument that is not a TextRecognizerOptionsInterface.
      TextRecognizerOptionsInterface options = (TextRecognizerOptionsInterface)object;
      TextOptionsHolder optionsHolder = DataBindingAdapters.create(options.a());
      boolean enabled = Delegate.enabled;
      Context context = this.contextSource.getApplicationContext();
      TextRecognizerBackend backend;
      GmsVersionChecker checker = GmsVersionChecker.instance;
      checker.getClass();
      // The legacy backend is chosen only when the version is below 204700000 and c() is false. A
      // version of 204600000 with c() false gives Legacy; the same version with c() true gives
      // Modern.
      if (GmsVersionChecker.getVersion(context) < 204700000 && !options.c()) {
         backend = (TextRecognizerBackend)(new LegacyTextRecognizer(context));
      } else {
         backend = (TextRecognizerBackend)(new ModernTextRecognizer(context, options, optionsHolder));
      }

      return new Delegate(optionsHolder, backend, options);
   }
}
