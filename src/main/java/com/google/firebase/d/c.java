/*
 * A single shared factory that builds b from the container's set of e entries and d.b().
 */
package com.google.firebase.d;

final class c implements com.google.firebase.components.g {
  private static final c a = new c();

  private c() {}

  public static com.google.firebase.components.g a() {
    return a;
  }

  @Override
  public final Object a(com.google.firebase.components.e container) {
    return new b(
        container.b(e.class), d.b());
  }
}
