// Stands in for Firebase's ComponentContainer: what a component factory reads its dependencies from.
package com.google.firebase.components;

import java.util.Set;

public interface e {
  /** Every registered instance of the type. */
  <T> Set<T> b(Class<T> type);
}
