/*
 * Cloneable zb5 type whose implementers expose a default n9 instance.
 */
package welderex.hub;

public interface LiteMessage extends Cloneable, zb5 {
    com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 getDefaultInstance();
}
