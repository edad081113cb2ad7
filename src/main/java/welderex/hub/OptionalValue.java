/*
 * Declares an abstract serializable value holder; subclasses must define isPresent, get,
 * getOrNull, equals and hashCode, since nothing is implemented here.
 */
package welderex.hub;

import java.io.Serializable;

import javax.annotation.CheckForNull;

/** @noinspection ALL */
public abstract class OptionalValue<T> implements Serializable {
  public abstract boolean isPresent();

  public abstract Object get();

  public abstract Object getOrNull();

  @Override
  public abstract boolean equals(@CheckForNull Object object);

  @Override
  public abstract int hashCode();
}
