// Stand-in for a helper of the Play Core library (split install class loading) that the served
// Play Core release does not have under any name. Only the members the app files call.
package com.google.android.play.core.internal;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Reflection on the fields and methods of the platform class loaders. */
public final class ReflectionHelper {
  private ReflectionHelper() {}

  private static Field findField(Class<?> type, String name) {
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      try {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        return field;
      } catch (NoSuchFieldException ignored) {
      }
    }
    throw new SplitCompatException("No field " + name + " in " + type.getName());
  }

  public static <T> FieldAccessor<T> field(Object target, String name, Class<T> type) {
    return new FieldAccessor<>(target, findField(target.getClass(), name));
  }

  public static <T> FieldAccessor<T> arrayField(Object target, String name, Class<T> componentType) {
    return new FieldAccessor<>(target, findField(target.getClass(), name));
  }

  private static <R> R call(Class<?> type, Object target, String name, Class<R> returnType, Class<?>[] argTypes, Object[] args) {
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      try {
        Method method = c.getDeclaredMethod(name, argTypes);
        method.setAccessible(true);
        return returnType.cast(method.invoke(target, args));
      } catch (NoSuchMethodException ignored) {
      } catch (IllegalAccessException | InvocationTargetException e) {
        throw new SplitCompatException("Failed to call " + name, e);
      }
    }
    throw new SplitCompatException("No method " + name + " in " + type.getName());
  }

  public static <R> R invoke(Object target, String name, Class<R> returnType, Class<?> t1, Object a1) {
    return call(target.getClass(), target, name, returnType, new Class<?>[] {t1}, new Object[] {a1});
  }

  public static <R> R invoke(Object target, String name, Class<R> returnType,
      Class<?> t1, Object a1, Class<?> t2, Object a2, Class<?> t3, Object a3) {
    return call(target.getClass(), target, name, returnType, new Class<?>[] {t1, t2, t3}, new Object[] {a1, a2, a3});
  }

  public static <R> R invokeStatic(Class<?> type, String name, Class<R> returnType,
      Class<?> t1, Object a1, Class<?> t2, Object a2) {
    return call(type, null, name, returnType, new Class<?>[] {t1, t2}, new Object[] {a1, a2});
  }
}
