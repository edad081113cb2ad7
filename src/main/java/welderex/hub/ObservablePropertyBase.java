/*
 * Abstract Kotlin property reference for properties with two receivers, declaring no members of
 * its own.
 */
package welderex.hub;

import kotlin.jvm.internal.PropertyReference;
import kotlin.reflect.KProperty2;

public abstract class ObservablePropertyBase extends PropertyReference implements KProperty2 {
}
