// Stands in for Google Play services' Preconditions: the null check a().
package com.google.android.gms.common.internal;

public final class q {
  private q() {}

  /**
   * Unlike checkNotNull, returns nothing.
   */
  public static void a(Object reference) {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
  }
}
