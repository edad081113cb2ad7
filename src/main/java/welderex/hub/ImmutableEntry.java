package welderex.hub;

import java.io.Serializable;

/**
 * 不可修改的映射条目，setValue 不受支持。
 */
public final class ImmutableEntry extends BaseMapEntry implements Serializable {
  /**
   * The key and value are fixed at construction in final fields. The value argument is typed
   * EntryValue but is stored and returned as Object.
   */
  public ImmutableEntry(Object key, EntryValue value) {
    this.key = key;
    this.value = value;
  }

  public final Object key;
  public final Object value;

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    return value;
  }

  @Override
  public final Object setValue(Object value) {
    throw new UnsupportedOperationException();
  }
}
