// Stands in for Firebase's Component: the interface it provides, its dependencies and its factory.
package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

public final class b<T> {
  final Class<T> type;
  final Set<n> dependencies;
  final g factory;

  private b(Class<T> type, Set<n> dependencies, g factory) {
    this.type = type;
    this.dependencies = dependencies;
    this.factory = factory;
  }

  public static <T> Builder<T> a(Class<T> type) {
    return new Builder<>(type);
  }

  public static final class Builder<T> {
    private final Class<T> type;
    private final Set<n> dependencies = new HashSet<>();
    private g factory;

    private Builder(Class<T> type) {
      this.type = type;
    }

    public Builder<T> a(n dependency) {
      dependencies.add(dependency);
      return this;
    }

    public Builder<T> a(g factory) {
      this.factory = factory;
      return this;
    }

    public b<T> a() {
      // Builds even with no factory set, where the library's build throws.
      return new b<>(type, dependencies, factory);
    }
  }
}
