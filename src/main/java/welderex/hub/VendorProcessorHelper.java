/*
 * Static helpers that take a vendor processor; both bodies are empty and leave it untouched.
 */
package welderex.hub;

import androidx.camera.extensions.internal.VendorProcessor;

public final class VendorProcessorHelper {
    // No-op.
    public static void disableProcessor(VendorProcessor vendorProcessor) {
    }

    // No-op.
    public static void enableProcessor(VendorProcessor vendorProcessor) {
    }
}
