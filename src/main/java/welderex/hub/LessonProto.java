/*
 * Protobuf-lite message with a string, a boolean and an int field. Its o method answers the
 * runtime's numbered requests with schema info, a new instance, a TextProtoRequest or the shared
 * default. The static block creates and registers that default with k before getDefaultInstance
 * can return it.
 */
package welderex.hub;

public final class LessonProto extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements TextOptionsSpec {
  // Message fields, accessed reflectively by the protobuf runtime.
  private String text = "";
  private boolean flag;

  private int bits;

  public LessonProto() {
  }


  @Override
  public final Object o(int method, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 arg) {
    // Request numbers are shifted down by one. For example, method 4 reaches case 3 and returns a
    // fresh LessonProto, while method 2, method 7 and any value below 1 return null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[]{
          "",
          "",
          "",
        };
        return new MessageSchemaInfo(
            DEFAULT_INSTANCE, "", objects);
      case 3:
        return new LessonProto();
      case 4:
        return new TextProtoRequest((RequestTag) null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  private static final LessonProto DEFAULT_INSTANCE;

  static {
    LessonProto defaultInstance = new LessonProto();
    DEFAULT_INSTANCE = defaultInstance;
    k(LessonProto.class, defaultInstance);
  }

  public static LessonProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
