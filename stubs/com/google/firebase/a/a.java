// Stands in for Firebase's Event: its type a and its payload b.
package com.google.firebase.a;

public final class a<T> {
  public final Class<T> a;
  public final T b;

  public a(Class<T> type, T payload) {
    this.a = type;
    this.b = payload;
  }
}
