/*
 * Subclass of l9 whose overloads pass different base values to the superclass: o.u() with no
 * arguments and s3.u() when an int is given.
 */
package welderex.hub;

public final class DefaultBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.l9 {
  public DefaultBuilder() {
    super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.o.u());
  }

  public DefaultBuilder(int i) {
    super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.s3.u());
  }
}
