/*
 * Stand-in for the Firebase encoders' field descriptors (not served): create pairs a property type
 * with its value, and register keeps the pair among the described fields.
 */
package com.google.firebase.encoders;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FieldDescriptor {
  private static final List<Map.Entry<Class<?>, Object>> FIELDS = new ArrayList<>();

  private FieldDescriptor() {}

  public static <T> Map.Entry<Class<?>, Object> create(Class<T> type, T value) {
    return new AbstractMap.SimpleImmutableEntry<>(type, value);
  }

  public static synchronized void register(Map.Entry<Class<?>, Object> field) {
    FIELDS.add(field);
  }
}
