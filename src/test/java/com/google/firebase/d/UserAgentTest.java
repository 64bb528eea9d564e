/*
 * Checks the string g.a returns when built by c.a().a from a container holding a set of e entries,
 * with more entries added to d.b().a(): the expected strings join name/version pairs with single
 * spaces, the built-in entries first. clearHeartbeat empties d.b().a() after each test, since it
 * is reached statically and entries left by one test would appear in another's expected string.
 */
package com.google.firebase.d;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

public class UserAgentTest {
  @After
  public void clearHeartbeat() {
    d.b().a().clear();
  }

  /** The publisher the factory builds from a container holding these library versions. */
  @SuppressWarnings("unchecked")
  private static g userAgent(Set<e> versions) {
    // The anonymous container answers only the e type, with the given set, and an empty set for
    // any other type.
    return (g) c.a().a(new com.google.firebase.components.e() {
      @Override
      public <T> Set<T> b(Class<T> type) {
        return type == e.class ? (Set<T>) versions : Collections.emptySet();
      }
    });
  }

  private static Set<e> versions(e... entries) {
    // LinkedHashSet keeps insertion order, which the expected strings depend on: fire-core before
    // fire-analytics.
    return new LinkedHashSet<>(Arrays.asList(entries));
  }

  @Test
  public void joinsLibraryVersionsAndHeartbeatEntries() {
    d.b().a().add(new e("fire-hb", "1"));
    g agent = userAgent(versions(new e("fire-core", "19.3.0"), new e("fire-analytics", "17.4.0")));
    assertEquals("fire-core/19.3.0 fire-analytics/17.4.0 fire-hb/1", agent.a());
  }

  @Test
  public void fixesLibrariesWhenBuiltButReadsHeartbeatOnEachCall() {
    Set<e> libraries = versions(new e("fire-core", "19.3.0"));
    g agent = userAgent(libraries);
    assertEquals("fire-core/19.3.0", agent.a());

    // fire-late, added to the set after building, is expected to be absent, while entries added to
    // d.b().a() now are expected to appear.
    libraries.add(new e("fire-late", "2"));
    d.b().a().add(new e("fire-hb", "1"));
    d.b().a().add(new e("fire-iid", "3"));
    assertEquals("fire-core/19.3.0 fire-hb/1 fire-iid/3", agent.a());
  }

  @Test
  public void noLibrariesAndNoHeartbeatGiveAnEmptyString() {
    assertEquals("", userAgent(versions()).a());
  }
}
