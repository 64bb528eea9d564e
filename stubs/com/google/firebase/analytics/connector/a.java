// Stands in for Firebase's AnalyticsConnector: logging events and setting user properties by origin.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface a {
  void a(String origin, String name, Bundle params);

  void a(String origin, String name, Object value);
}
