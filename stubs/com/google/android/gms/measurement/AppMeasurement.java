// Stands in for Google's AppMeasurement, the analytics service: it records the events, user
// properties and data-collection setting it is given instead of sending them.
package com.google.android.gms.measurement;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppMeasurement {
  private static AppMeasurement instance;

  /** The in-app measurement service, used while c is false. */
  public final Service a;
  /** The measurement API, used instead when c is set (this host has none, so c starts false). */
  public final Api b;
  public boolean c;
  public final List<Event> events = new CopyOnWriteArrayList<>();

  private AppMeasurement(boolean dataCollectionEnabled) {
    a = new Service(dataCollectionEnabled);
    b = new Api(dataCollectionEnabled);
  }

  /** The process's one instance, set up from the first caller's settings. */
  public static synchronized AppMeasurement a(Context context, Bundle settings) {
    if (instance == null) {
      instance = new AppMeasurement(settings.getBoolean("dataCollectionDefaultEnabled", true));
    }
    return instance;
  }

  public void logEventInternal(String origin, String name, Bundle params) {
    events.add(new Event(origin, name, params));
  }

  public record Event(String origin, String name, Bundle params) {}

  /** Keeps the user properties by name and the data-collection setting. */
  public static class Api {
    public final Map<String, Object> userProperties = new ConcurrentHashMap<>();
    public volatile boolean dataCollectionEnabled;

    Api(boolean dataCollectionEnabled) {
      this.dataCollectionEnabled = dataCollectionEnabled;
    }

    public void a(boolean enabled) {
      dataCollectionEnabled = enabled;
    }

    public void a(String origin, String name, Object value) {
      userProperties.put(name, value);
    }
  }

  /** The service's own records, its data-collection setter named b. */
  public static final class Store extends Api {
    Store(boolean dataCollectionEnabled) {
      super(dataCollectionEnabled);
    }

    public void b(boolean enabled) {
      a(enabled);
    }
  }

  public static final class Service {
    private final Store store;

    Service(boolean dataCollectionEnabled) {
      store = new Store(dataCollectionEnabled);
    }

    public Store d() {
      return store;
    }
  }
}
