// Stand-in for a helper of the Play Core library (split install class loading) that the served
// Play Core release does not have under any name. Only the members the app files call.
package com.google.android.play.core.internal;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;

/** One field of one object, read and written by reflection. */
public final class FieldAccessor<T> {
  private final Object target;
  private final Field field;

  FieldAccessor(Object target, Field field) {
    this.target = target;
    this.field = field;
  }

  @SuppressWarnings("unchecked")
  public T get() {
    try {
      return (T) field.get(target);
    } catch (IllegalAccessException e) {
      throw new SplitCompatException("Failed to read field " + field.getName(), e);
    }
  }

  public void set(Object value) {
    try {
      field.set(target, value);
    } catch (IllegalAccessException e) {
      throw new SplitCompatException("Failed to write field " + field.getName(), e);
    }
  }

  /** Appends the elements to the array the field holds. */
  public void appendToArray(Collection<?> elements) {
    Object current = get();
    int oldLength = current == null ? 0 : Array.getLength(current);
    Class<?> componentType = current == null ? field.getType().getComponentType() : current.getClass().getComponentType();
    Object grown = Array.newInstance(componentType, oldLength + elements.size());
    if (current != null) System.arraycopy(current, 0, grown, 0, oldLength);
    int i = oldLength;
    for (Object element : elements) Array.set(grown, i++, element);
    set(grown);
  }
}
