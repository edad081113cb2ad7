/*
 * Holds one shared default options object and, when this class is initialised, reads
 * SchemaRegistry.DEFAULT so that class initialises as well.
 */
package welderex.hub;

public final class DefaultOptions2 {
    public static final com.google.android.gms.internal.mlkit_vision_text_bundled_common.k9 DEFAULT_OPTIONS =
            new com.google.android.gms.internal.mlkit_vision_text_bundled_common.k9();

    static {
        // Forces the registry's static initialisation.
        SchemaRegistry registry = SchemaRegistry.DEFAULT;
    }
}
