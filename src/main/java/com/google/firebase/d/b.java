package com.google.firebase.d;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

public final class b implements g {
  private final String a;
  private final d b_3;

  b(Set<e> libraryVersions, d heartBeatInfo) {
    // Built once here; e.g. two elements give "x/1 y/2", an empty set gives "".
    this.a = a(libraryVersions);
    this.b_3 = heartBeatInfo;
  }

  private static String a(Set<e> libraryVersions) {
    StringBuilder sb = new StringBuilder();
    Iterator<e> iterator = libraryVersions.iterator();
    while (iterator.hasNext()) {
      e libraryVersion = iterator.next();
      sb.append(libraryVersion.a()).append('/').append(libraryVersion.b());
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  public static com.google.firebase.components.b<g> b() {
    return com.google.firebase.components.b.a(g.class)
        .a(new n(e.class, 2))
        .a(c.a())
        .a();
  }

  @Override
  public final String a() {
    // Without entries from b_3.a(), the cached string is returned alone; otherwise both join with
    // a space.
    if (b_3.a().isEmpty()) return a;
    return a + ' ' + a(b_3.a());
  }
}
