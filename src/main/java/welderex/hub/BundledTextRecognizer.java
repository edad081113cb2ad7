package welderex.hub;

/**
 * Each constructor starts from a different default message; the parameters only select the
 * constructor.
 */
public final class BundledTextRecognizer
  extends MessageBuilder2
  implements MessageOrBuilder {

  public BundledTextRecognizer() {
    super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.b1.t());
  }

  public BundledTextRecognizer(int i) {
    super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.b6.t());
  }

  /**
   * A bare null argument selects this overload, because ConstructorTag is more specific than
   * Object.
   */
  public BundledTextRecognizer(ConstructorTag tag) {
    super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.ca.t());
  }

  public BundledTextRecognizer(Object o) {
    super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.r8.t());
  }
}
