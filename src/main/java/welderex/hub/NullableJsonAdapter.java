/*
 * Holds one shared JsonAdapter.Factory whose create returns null whatever type, annotations or
 * registry it is given; the adapter class adds nothing else.
 */
package welderex.hub;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import javax.annotation.Nullable;

public final class NullableJsonAdapter<T> extends JsonAdapter<T> {

  public static final NullAdapterFactory factory = new NullAdapterFactory();

  // Factory that never supplies an adapter.
  private static final class NullAdapterFactory implements JsonAdapter.Factory {

    @Nullable
    @Override
    public final JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, JsonAdapterRegistry moshi) {
      return null;
    }
  }
}
