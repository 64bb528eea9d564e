// Stands in for Firebase's DataCollectionDefaultChange event payload: a, whether collection is on.
package com.google.firebase;

public final class a_2 {
  public final boolean a;

  public a_2(boolean enabled) {
    this.a = enabled;
  }
}
