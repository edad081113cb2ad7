/*
 * Abstract base for JSON adapters of collection types, holding the adapter used for each element.
 * Its static factory picks a concrete subclass from the raw type of the requested type.
 */
package welderex.hub;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Base adapter for collections. Its factory serves lists and collections with
 * {@link ListJsonAdapter} and sets with {@link CollectionJsonAdapter}.
 */
public abstract class CollectionJsonAdapter2<C extends Collection<T>, T> extends JsonAdapter<C> {
	public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory() {
		@Override
		public final @Nullable
		JsonAdapter<?> create(
				Type type, Set<? extends Annotation> annotations, Moshi moshi) {
			Class<?> rawType = Types.getRawType(type);
			// Any annotated type is declined with null, whatever its raw type.
			if (!annotations.isEmpty()) return null;
			if (rawType == List.class || rawType == Collection.class) {
				// The element adapter is taken from moshi for the element type, for example String
				// for List<String>.
				return new ListJsonAdapter(moshi.adapter(Types.elementType(type))).nullSafe();
			} else if (rawType == Set.class) {
				return new CollectionJsonAdapter(moshi.adapter(Types.elementType(type))).nullSafe();
			}
			return null;
		}
	};

	public final JsonAdapter<T> elementAdapter;

	public CollectionJsonAdapter2(JsonAdapter elementAdapter) {
		this.elementAdapter = elementAdapter;
	}

	@Override
	public final String toString() {
		return elementAdapter + ".collection()";
	}
}
