/*
 * Dispatches events to handlers registered per event class, each handler with its own executor.
 * Events published before the first call to a() are held in a queue. That call replays them, and
 * later events are delivered at once. Registration and lookup lock on this, while delivery runs
 * after the lock is released.
 */
package com.google.firebase.components;

import com.google.firebase.a.b;
import com.google.firebase.a.c;
import com.google.firebase.a.d;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class q implements d, c {

  /**
   * Outer key is the event class. The inner map holds handler to executor, so registering the same
   * handler again only replaces its executor.
   */
  private final Map<Class<?>, ConcurrentHashMap<b<Object>, Executor>> handlerMap =
      new HashMap<>();

  // events published before the queue is flushed are held here; null once flushed
  private Queue<com.google.firebase.a.a<?>> pendingEvents = new ArrayDeque<>();

  private final Executor defaultExecutor;

  q(Executor defaultExecutor) {
    this.defaultExecutor = defaultExecutor;
  }

  @Override
  public final <T> void a(Class<T> type, b<? super T> handler) {
    // Uses the executor given to the constructor.
    a(type, defaultExecutor, handler);
  }

  @Override
  public final synchronized <T> void a(Class<T> type, Executor executor, b<? super T> handler) {
    com.google.android.gms.common.internal.q.a(type);
    com.google.android.gms.common.internal.q.a(handler);
    com.google.android.gms.common.internal.q.a(executor);
    if (!handlerMap.containsKey(type)) {
      handlerMap.put(type, new ConcurrentHashMap<>());
    }
    handlerMap.get(type).put((b<Object>) handler, executor);
  }

  public void a(com.google.firebase.a.a<?> event) {
    com.google.android.gms.common.internal.q.a(event);
    synchronized (this) {
      // The lock covers only the queue check, so handlers are scheduled without holding this.
      if (pendingEvents != null) {
        pendingEvents.add(event);
        return;
      }
    }

    for (final Map.Entry<b<Object>, Executor> entry : getHandlers(event)) {
      final b<Object> handler = entry.getKey();
      entry.getValue().execute(() -> handler.a(event));
    }
  }

  private synchronized Set<Map.Entry<b<Object>, Executor>> getHandlers(
      com.google.firebase.a.a<?> event) {
    Map<b<Object>, Executor> handlers = handlerMap.get(event.a);
    if (handlers == null) {
      return Collections.emptySet();
    }
    // Returns a live view of a concurrent map that is iterated after the lock is released, so a
    // registration during delivery does not throw.
    return handlers.entrySet();
  }

  final void a() {
    Queue<com.google.firebase.a.a<?>> events = null;
    synchronized (this) {
      // Nulling the queue makes any later call return at once. The replayed events then go through
      // a(event), which now dispatches directly.
      if (pendingEvents != null) {
        events = pendingEvents;
        pendingEvents = null;
      }
    }
    if (events == null) {
      return;
    }

    for (com.google.firebase.a.a<?> event : events) {
      a(event);
    }
  }
}
