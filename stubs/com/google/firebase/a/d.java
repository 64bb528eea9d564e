// Stands in for Firebase's Subscriber: registers a handler for events of a type, on an executor.
package com.google.firebase.a;

import java.util.concurrent.Executor;

public interface d {
  /** On the subscriber's default executor. */
  <T> void a(Class<T> type, b<? super T> handler);

  <T> void a(Class<T> type, Executor executor, b<? super T> handler);
}
