// Stands in for Firebase's heartbeat info: the library entries reported alongside the user agent.
package com.google.firebase.d;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class d {
  private static final d INSTANCE = new d();
  private final Set<e> entries = new CopyOnWriteArraySet<>();

  public static d b() {
    return INSTANCE;
  }

  /** The live set: a library adds its entry here to have it reported. */
  public Set<e> a() {
    // The library's set here is read-only.
    return entries;
  }
}
