// Stands in for FirebaseApp: whether it is the default app e(), and its data-collection default d().
package com.google.firebase;

public class b {
  private final String name;
  private final boolean dataCollectionDefaultEnabled;

  public b(String name, boolean dataCollectionDefaultEnabled) {
    this.name = name;
    this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
  }

  public boolean d() {
    // Fixed here; FirebaseApp's can change at run time.
    return dataCollectionDefaultEnabled;
  }

  public boolean e() {
    return "[DEFAULT]".equals(name);
  }
}
