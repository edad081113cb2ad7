/*
 * Reads the target-class and target-name options from a TargetConfig in two forms: the
 * one-argument form expects the option to be present, and the two-argument form falls back to a
 * default.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.TargetConfig;

/**
 * Utility class to retrieve properties from the target configuration.
 *
 * @param <T> the type of the target
 */
public final class TargetConfigs<T> {
    @NonNull
    public static Class getTargetClass(TargetConfig targetConfig) {
        // When the option may be missing, use getTargetClassOrDefault, which returns the caller's
        // default instead.
        return targetConfig.retrieveOption(TargetConfig.OPTION_TARGET_CLASS);
    }

    @Nullable
    public static Class getTargetClassOrDefault(TargetConfig targetConfig, @Nullable Class defaultValue) {
        // Returns defaultValue, which may be null, when the option is not set.
        return targetConfig.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, defaultValue);
    }

    @NonNull
    public static String getTargetName(TargetConfig targetConfig) {
        return targetConfig.retrieveOption(TargetConfig.OPTION_TARGET_NAME);
    }

    @Nullable
    public static String getTargetNameOrDefault(TargetConfig targetConfig, @Nullable String defaultValue) {
        return targetConfig.retrieveOption(TargetConfig.OPTION_TARGET_NAME, defaultValue);
    }
}
