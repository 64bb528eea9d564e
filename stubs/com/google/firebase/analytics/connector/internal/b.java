// Stands in for Firebase's analytics connector checks: which origins may log through the connector
// and which event names, parameters and user properties they may use.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public final class b {
  /** The Firebase origins that log through the connector. */
  private static final List<String> ORIGINS = Arrays.asList("fcm", "fdl", "fiam");
  /** The origins that open the app from a campaign: only they log the campaign event. */
  private static final List<String> CAMPAIGN_ORIGINS = Arrays.asList("fcm", "fdl");
  /** Name prefixes kept for the analytics service itself. */
  private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

  private b() {}

  public static boolean a(String origin) {
    return ORIGINS.contains(origin);
  }

  /** An event's name and parameter keys are valid names of at most 40 characters. */
  public static boolean a(String name, Bundle params) {
    if (!isValidName(name, 40)) {
      return false;
    }
    if (params != null) {
      for (String key : params.keySet()) {
        if (!isValidName(key, 40)) {
          return false;
        }
      }
    }
    return true;
  }

  /** The campaign event "_cmp" only from a campaign origin. */
  public static boolean a(String origin, String name, Bundle params) {
    return !"_cmp".equals(name) || CAMPAIGN_ORIGINS.contains(origin);
  }

  /** A user property's name is a valid name of at most 24 characters. */
  public static boolean a(String origin, String name) {
    return isValidName(name, 24);
  }

  private static boolean isValidName(String name, int maxLength) {
    if (name == null || name.isEmpty() || name.length() > maxLength) {
      return false;
    }
    for (String prefix : RESERVED_PREFIXES) {
      if (name.startsWith(prefix)) {
        return false;
      }
    }
    return true;
  }
}
