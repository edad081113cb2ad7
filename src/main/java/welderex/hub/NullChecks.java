/*
 * Static wrappers that forward to Java's Objects.requireNonNull and to Kotlin's Intrinsics for
 * null checks, equality and uninitialized-property errors. Several methods are exact aliases:
 * three forward to checkNotNullParameter, three to checkNotNullExpressionValue and two to
 * throwUninitializedPropertyAccessException.
 */
package welderex.hub;

import java.util.Objects;
import java.util.function.Supplier;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    public NullChecks() {
    }

    public static void requireNonNull(Object obj, Supplier<String> messageSupplier) {
        // The message supplier runs only when obj is null, so no message is built on the non-null
        // path.
        Objects.requireNonNull(obj, messageSupplier);
    }

    // Kotlin 空检查（即 Intrinsics 的同名检查）
    public static void checkNotNull(Object obj) {
        Intrinsics.checkNotNull(obj);
    }

    public static void checkNotNull(Object obj, String message) {
        Intrinsics.checkNotNull(obj, message);
    }

    public static void checkParameter(Object obj, String paramName) {
        Intrinsics.checkNotNullParameter(obj, paramName);
    }

    public static void checkNotNullParameter(Object obj, String paramName) {
        Intrinsics.checkNotNullParameter(obj, paramName);
    }

    public static void checkParameterNotNull(Object obj, String paramName) {
        Intrinsics.checkNotNullParameter(obj, paramName);
    }

    public static void checkExpressionNotNull(Object obj, String expression) {
        Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static void checkNotNullExpressionValue(Object obj, String expression) {
        Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static void checkValue(Object obj, String expression) {
        Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-tolerant equality: two nulls are equal, a single null is not, and otherwise
        // first.equals(second) decides.
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        // Always throws; it never returns normally.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        // Same as throwUninitialized; it always throws.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
