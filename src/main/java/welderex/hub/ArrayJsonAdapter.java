/*
 * Converts Java arrays, including generic arrays, to and from JSON arrays for Moshi. The factory
 * takes only array types with no qualifier annotations, asks Moshi for the element adapter and
 * wraps the result with nullSafe so a JSON null becomes a null array. Reading collects elements
 * into a list first because the length is unknown until the closing bracket. Writing walks the
 * array by reflection, so primitive arrays work too.
 */
package welderex.hub;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public final class ArrayJsonAdapter extends JsonAdapter<Object> {
  public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory() {
    @Override
    public @Nullable JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
      Type elementType;
      if (type instanceof GenericArrayType) {
        GenericArrayType genericArrayType = (GenericArrayType) type;
        elementType = genericArrayType.getGenericComponentType();
      } else if (type instanceof Class<?> && ((Class) type).isArray()) {
        Class<?> classType = (Class<?>) type;
        elementType = classType.getComponentType();
      } else {
        return null;
      }

      // Annotated array types are declined with null so another factory can handle them.
      if (!annotations.isEmpty()) return null;
      Class<?> elementClass = Types.getRawType(elementType);
      JsonAdapter<Object> elementAdapter = moshi.adapter(elementType);
      return new ArrayJsonAdapter(elementClass, elementAdapter).nullSafe();
    }
  };

  public final Class<?> componentType;
  public final JsonAdapter<Object> elementAdapter;

  public ArrayJsonAdapter(Class<?> componentType, JsonAdapter<Object> elementAdapter) {
    this.componentType = componentType;
    this.elementAdapter = elementAdapter;
  }

  @Override public Object fromJson(JsonReader reader) throws IOException {
    List<Object> list = new ArrayList<>();
    reader.beginArray();
    while (reader.hasNext()) {
      list.add(elementAdapter.fromJson(reader));
    }
    reader.endArray();
    // The raw element class decides the array kind: for int[] it is int.class, so three JSON
    // numbers give new int[3], and Array.set unboxes each element.
    Object array = Array.newInstance(componentType, list.size());
    for (int i = 0; i < list.size(); i++) {
      Array.set(array, i, list.get(i));
    }
    return array;
  }

  @Override public void toJson(JsonWriter writer, Object value) throws IOException {
    writer.beginArray();
    for (int i = 0, size = Array.getLength(value); i < size; i++) {
      elementAdapter.toJson(writer, Array.get(value, i));
    }
    writer.endArray();
  }

  @Override public String toString() {
    return elementAdapter + ".array()";
  }
}
