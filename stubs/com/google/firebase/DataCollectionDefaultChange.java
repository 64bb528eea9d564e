// Stands in for Firebase's DataCollectionDefaultChange event payload: a, whether collection is on.
package com.google.firebase;

public final class DataCollectionDefaultChange {
  public final boolean a;

  public DataCollectionDefaultChange(boolean enabled) {
    this.a = enabled;
  }
}
