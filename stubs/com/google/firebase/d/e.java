// Stands in for Firebase's LibraryVersion: a library's name a() and version b().
package com.google.firebase.d;

public final class e {
  private final String name;
  private final String version;

  public e(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public String a() {
    return name;
  }

  public String b() {
    return version;
  }
}
