/*
 * Reads the input format option from a CameraX image input config and unboxes the stored Integer
 * to an int.
 */
package welderex.hub;

import androidx.camera.core.impl.ImageInputConfig;

public final class ImageConfigUtils {

    /** Retrieves {@link ImageInputConfig#OPTION_INPUT_FORMAT} from {@link ImageInputConfig}. */
    public static int getInputFormat(ImageInputConfig config) {
        return config.retrieveOption(ImageInputConfig.OPTION_INPUT_FORMAT);
    }
}
