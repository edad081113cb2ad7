/*
 * Describes a named field together with a map from annotation type to annotation. Builder gathers
 * annotations keyed by annotationType, and build snapshots them into an unmodifiable copy; of
 * makes a descriptor with no annotations. Equality and hashCode use both the name and the whole
 * map.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    public final Map<Class<?>, Object> annotations;
    public final String name;

    public static final class Builder {
        public HashMap annotationMap = null;
        public final String name;

        public Builder(String name) {
            this.name = name;
        }

        public final void addAnnotation(@NonNull Annotation annotation) {
            // The map is created only on first use; a builder that never receives an annotation
            // yields the shared empty map from build.
            if (this.annotationMap == null) {
                this.annotationMap = new HashMap();
            }
            // Keyed by type, so adding a second annotation of the same type replaces the first.
            this.annotationMap.put(annotation.annotationType(), annotation);
        }

        @NonNull
        public final FieldDescriptor build() {
            Map map;
            if (this.annotationMap == null) {
                map = Collections.emptyMap();
            } else {
                HashMap hashMap = this.annotationMap;
                // Copying before wrapping keeps later addAnnotation calls on this builder out of
                // descriptors already built.
                map = Collections.unmodifiableMap(new HashMap(hashMap));
            }
            return new FieldDescriptor(this.name, map);
        }
    }

    public FieldDescriptor(String name, Map<Class<?>, Object> annotations) {
        this.name = name;
        this.annotations = annotations;
    }

    @NonNull
    public static FieldDescriptor of(@NonNull String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @NonNull
    public static Builder builder(@NonNull String name) {
        return new Builder(name);
    }

    @Nullable
    public final <T extends Annotation> T getAnnotation(@NonNull Class<T> cls) {
        // Returns null when no annotation of that type is present; in built descriptors the keys
        // are the annotations' own types, so the cast matches.
        return (T) this.annotations.get(cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FieldDescriptor) {
                FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
                if (!this.name.equals(fieldDescriptor.name) || !this.annotations.equals(fieldDescriptor.annotations)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Descriptors that are equal share a hash, since both parts come from the name and map
        // that equals compares.
        int hashCode = this.name.hashCode() * 31;
        return this.annotations.hashCode() + hashCode;
    }

    @Override
    @NonNull
    public final String toString() {
        // Only the annotation values are printed, not their type keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.annotations.values() + "}";
    }
}
