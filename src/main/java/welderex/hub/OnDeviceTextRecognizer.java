/*
 * Sets up on-device text recognition. The constructor turns the given recognizer options into an
 * MlKitOptions value: a thick or thin type, plus a locale mapped from the language option. It then
 * hands a CreateTask carrying those options, the ON_DEVICE_TEXT_CREATE event and the model path to
 * Utils.INSTANCE.execute. Image processing goes to the base class, and features come from the
 * stored options.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

import java.util.concurrent.Executor;

public final class OnDeviceTextRecognizer extends TextRecognizerBase implements TextRecognizerLifecycle {

    public final TextRecognizerOptionsInterface options;

    public OnDeviceTextRecognizer(
            @NonNull Delegate delegate,
            @NonNull Executor executor,
            @NonNull ModelSource modelSource,
            @NonNull TextRecognizerOptionsInterface options) {
        super(delegate, executor);
        this.options = options;

        RecognizerOptionsBuilder builder = new RecognizerOptionsBuilder();
        // options.c() alone decides between the thick and thin type.
        builder.type = options.c() ? TypeKind.TYPE_THICK : TypeKind.TYPE_THIN;

        ConfigBuilder configBuilder = new ConfigBuilder();
        LanguageOptionHolder option = new LanguageOptionHolder();
        // The locale comes from mapping the options' language value through
        // TextRecognizerLanguageMapper.
        option.locale = TextRecognizerLanguageMapper.fromLanguageOption(options.g());
        configBuilder.languageOption = new LanguageOptionSnapshot(option);
        builder.config = new ConfigSnapshot2(configBuilder);

        MlKitOptions mlKitOptions = new MlKitOptions(builder, 1);

        EventType eventType = EventType.ON_DEVICE_TEXT_CREATE;

        // The model path is read on the constructing thread, before the task is queued.
        String modelPath = modelSource.getPath();

        Object lock = SharedLock.lock;
        Utils.INSTANCE.execute(new CreateTask(modelSource, mlKitOptions, eventType, modelPath));
    }

    @Override
    @NonNull
    public final TaskCompletion processImage(@NonNull InputImage inputImage) {
        return this.processImageInternal(inputImage);
    }

    @Override
    public final Feature[] getFeatures() {
        // Features are derived from the stored options each time they are asked for.
        return TextRecognizerFeatures.getFeatures(this.options);
    }
}
