// Stands in for Firebase's component Dependency: the type needed and how (2: the set of all of them).
package com.google.firebase.components;

public final class n {
  final Class<?> type;
  final int kind;

  public n(Class<?> type, int kind) {
    this.type = type;
    this.kind = kind;
  }
}
