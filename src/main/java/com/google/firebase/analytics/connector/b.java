package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.q;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.a.d;
import com.google.firebase.b_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b implements a_2 {
  /**
   * Volatile so the unlocked null check below never sees a partly built instance.
   */
  private static volatile a_2 b_3;
  final Map<String, Object> a = new ConcurrentHashMap<>();
  private final AppMeasurement c;

  private b(AppMeasurement appMeasurement) {
    q.a(appMeasurement);
    this.c = appMeasurement;
  }

  public static a_2 a(b_2 firebaseApp, Context context, d subscriber) {
    q.a(firebaseApp);
    q.a(context);
    q.a(subscriber);
    q.a(context.getApplicationContext());
    if (b_3 == null) {
      synchronized (b.class) {
        // Rechecked under the lock so racing callers build only one instance.
        if (b_3 == null) {
          Bundle bundle = new Bundle(1);
          if (firebaseApp.e()) {
            // Runnable::run delivers on the publishing thread.
            subscriber.a(
                com.google.firebase.a_2.class,
                Runnable::run,
                event -> {
                  boolean enabled = ((com.google.firebase.a_2) event.b).a;
                  // Same lock as creation, so a handler on another thread waits until b_3 is
                  // assigned.
                  synchronized (b.class) {
                    AppMeasurement measurement = ((b) b_3).c;
                    if (measurement.c) {
                      measurement.b.a(enabled);
                    } else {
                      measurement.a.d().b(enabled);
                    }
                  }
                });
            // Only set when firebaseApp.e() is true; otherwise the bundle stays empty.
            bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.d());
          }
          AppMeasurement appMeasurement = AppMeasurement.a(context, bundle);
          b_3 = new b(appMeasurement);
        }
      }
    }
    return b_3;
  }

  @Override
  public final void a(String origin, String name, Bundle params) {
    // Events failing any check are dropped silently.
    if (com.google.firebase.analytics.connector.internal.b.a(origin)
        && com.google.firebase.analytics.connector.internal.b.a(name, params)
        && com.google.firebase.analytics.connector.internal.b.a(origin, name, params)) {
      c.logEventInternal(origin, name, params);
    }
  }

  @Override
  public final void a(String origin, String name, Object value) {
    // Properties failing either check are dropped silently.
    if (com.google.firebase.analytics.connector.internal.b.a(origin)
        && com.google.firebase.analytics.connector.internal.b.a(origin, name)) {
      AppMeasurement measurement = c;
      q.a(origin);
      if (measurement.c) {
        measurement.b.a(origin, name, value);
        return;
      }
      measurement.a.d().a(origin, name, value);
    }
  }
}
