/*
 * Creates a single process-wide instance that wraps an AppMeasurement built from the application
 * context and a settings bundle, using double-checked locking on the class. When firebaseApp.e()
 * is true, it also subscribes to DataCollectionDefaultChange events and seeds the bundle from
 * firebaseApp.d(). The two a methods pass events and user properties to the measurement only after
 * the internal.b checks accept them.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.q;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.a.d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b implements a {
  /**
   * volatile lets a thread that skips the lock see a fully built instance from the second null
   * check.
   */
  private static volatile a instance;
  final Map<String, Object> a = new ConcurrentHashMap<>();
  private final AppMeasurement appMeasurement;

  private b(AppMeasurement appMeasurement) {
    q.a(appMeasurement);
    this.appMeasurement = appMeasurement;
  }

  public static a a(com.google.firebase.b firebaseApp, Context context, d subscriber) {
    q.a(firebaseApp);
    q.a(context);
    q.a(subscriber);
    q.a(context.getApplicationContext());
    if (instance == null) {
      synchronized (b.class) {
        if (instance == null) {
          // Capacity one. The bundle stays empty unless the e() branch adds its key.
          Bundle bundle = new Bundle(1);
          if (firebaseApp.e()) {
            // Runnable::run makes the handler run on the publishing thread. It forwards the
            // event's flag to one of two paths, chosen by measurement.c.
            subscriber.a(
                com.google.firebase.DataCollectionDefaultChange.class,
                Runnable::run,
                event -> {
                  boolean enabled = ((com.google.firebase.DataCollectionDefaultChange) event.b).a;
                  // Same lock as creation, so a handler on another thread waits until instance is
                  // assigned.
                  synchronized (b.class) {
                    AppMeasurement measurement = ((b) instance).appMeasurement;
                    if (measurement.c) {
                      measurement.b.a(enabled);
                    } else {
                      measurement.a.d().b(enabled);
                    }
                  }
                });
            bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.d());
          }
          AppMeasurement appMeasurement = AppMeasurement.a(context, bundle);
          instance = new b(appMeasurement);
        }
      }
    }
    return instance;
  }

  @Override
  public final void a(String origin, String name, Bundle params) {
    // All three checks must pass, or the event is dropped without notice.
    if (com.google.firebase.analytics.connector.internal.b.a(origin)
        && com.google.firebase.analytics.connector.internal.b.a(name, params)
        && com.google.firebase.analytics.connector.internal.b.a(origin, name, params)) {
      appMeasurement.logEventInternal(origin, name, params);
    }
  }

  @Override
  public final void a(String origin, String name, Object value) {
    if (com.google.firebase.analytics.connector.internal.b.a(origin)
        && com.google.firebase.analytics.connector.internal.b.a(origin, name)) {
      q.a(origin);
      // c decides which of two delegates gets the value, and the return keeps the second from
      // being called too.
      if (appMeasurement.c) {
        appMeasurement.b.a(origin, name, value);
        return;
      }
      appMeasurement.a.d().a(origin, name, value);
    }
  }
}
