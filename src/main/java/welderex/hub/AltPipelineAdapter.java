/*
 * Passes a detection config straight to the superclass constructor and adds no behaviour of its
 * own.
 */
package welderex.hub;

public final class AltPipelineAdapter extends com.google.android.libraries.vision.visionkit.pipeline.alt.a {
    public AltPipelineAdapter(DetectionConfig detectionConfig) {
        super(detectionConfig);
    }
}
