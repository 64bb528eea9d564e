/*
 * Builds a user-agent string of "name/version" pairs separated by spaces. For example, entries x
 * with 1 and y with 2 give "x/1 y/2". The library part is computed once in the constructor, while
 * heartbeat entries are formatted and appended on each call.
 */
package com.google.firebase.d;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

public final class b implements g {
  private final String userAgent;
  private final d heartBeatInfo;

  b(Set<e> libraryVersions, d heartBeatInfo) {
    this.userAgent = toUserAgent(libraryVersions);
    this.heartBeatInfo = heartBeatInfo;
  }

  private static String toUserAgent(Set<e> libraryVersions) {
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

  /**
   * The factory registered here is the one returned by c.a().
   */
  public static com.google.firebase.components.b<g> b() {
    return com.google.firebase.components.b.a(g.class)
        .a(new n(e.class, 2))
        .a(c.a())
        .a();
  }

  @Override
  public final String a() {
    // Without entries from heartBeatInfo.a(), the cached string is returned alone; otherwise both
    // join with a space.
    if (heartBeatInfo.a().isEmpty()) return userAgent;
    return userAgent + ' ' + toUserAgent(heartBeatInfo.a());
  }
}
