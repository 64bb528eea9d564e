/*
 * Runs under Robolectric against the object b.a returns and the AppMeasurement from
 * AppMeasurement.a, and reads results only from the measurement's recorded events, its two
 * user-property maps and its dataCollectionEnabled fields. setUp must run before every test: it
 * fetches both objects again and clears the c flag, the events and both property maps, because the
 * tests expect one shared connector and assert exact contents. The nested Subscriber keeps the
 * executor and handler registered with it, and publish feeds a DataCollectionDefaultChange through
 * them, so a test can trigger a data-collection change and check the flags right after.
 */
package com.google.firebase.analytics.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application: the connector needs only a context, not the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsConnectorTest {
  // The connector is built once per process, so every test hands it the same app and subscriber.
  private static final com.google.firebase.b APP = new com.google.firebase.b("[DEFAULT]", true);
  /**
   * setUp passes this before any test body runs, so it is always the first subscriber handed to
   * b.a in the process; the fresh Subscriber in returnsOneSharedInstance always comes later.
   */
  private static final Subscriber SUBSCRIBER = new Subscriber();

  private final Context context = RuntimeEnvironment.getApplication();
  private a connector;
  private AppMeasurement measurement;
  private Map<String, Object> serviceProperties;

  @Before
  public void setUp() {
    connector = b.a(APP, context, SUBSCRIBER);
    measurement = AppMeasurement.a(context, new Bundle());
    // Each test starts with c false and nothing recorded; usesTheMeasurementApiWhenItIsInUse sets
    // c to true, and the exact-content assertions elsewhere would fail on entries left by an
    // earlier test.
    measurement.c = false;
    measurement.events.clear();
    serviceProperties = measurement.a.d().userProperties;
    serviceProperties.clear();
    measurement.b.userProperties.clear();
  }

  /**
   * A one-entry Bundle lets a check vary only the parameter key, for example google_k against k.
   */
  private static Bundle params(String key) {
    Bundle params = new Bundle();
    params.putString(key, "v");
    return params;
  }

  @Test
  public void returnsOneSharedInstance() {
    // A different name, flag and subscriber are still expected to give back the very object setUp
    // got.
    assertSame(connector, b.a(new com.google.firebase.b("other", false), context, new Subscriber()));
  }

  @Test
  public void logsEventsAndUserPropertiesThroughAppMeasurement() {
    Bundle params = params("message_id");
    connector.a("fcm", "_nr", params);
    connector.a("fiam", "_ln", "campaign");

    assertEquals(List.of(new AppMeasurement.Event("fcm", "_nr", params)), measurement.events);
    assertEquals(Map.of("_ln", "campaign"), serviceProperties);
  }

  @Test
  public void dropsEventsFailingAnyCheck() {
    // Each call differs from the accepted fcm/_nr/k event in one point only: origin app, a name
    // starting with firebase_, a parameter key starting with google_, and _cmp sent from fiam.
    connector.a("app", "_nr", params("k"));
    connector.a("fcm", "firebase_open", params("k"));
    connector.a("fcm", "_nr", params("google_k"));
    connector.a("fiam", "_cmp", params("k"));
    assertTrue(measurement.events.isEmpty());

    // The same _cmp event from fdl is expected through, so whether _cmp is kept depends on the
    // origin.
    connector.a("fdl", "_cmp", params("k"));
    assertEquals("fdl", measurement.events.get(0).origin());
  }

  @Test
  public void dropsUserPropertiesFailingAnyCheck() {
    // Each call differs from the accepted fcm/_ln property in one point: origin app, a name
    // starting with firebase_, and a name of 25 characters.
    connector.a("app", "_ln", "x");
    connector.a("fcm", "firebase_last", "x");
    connector.a("fcm", "a_name_of_twenty_five_chr", "x");
    assertTrue(serviceProperties.isEmpty());
  }

  @Test
  public void forwardsDataCollectionChangesOnThePublishingThread() {
    // The assertion follows at once, so it holds only if the handler runs before publish returns;
    // Runnable::run, used by the executor-less a, gives exactly that.
    SUBSCRIBER.publish(false);
    assertFalse(measurement.a.d().dataCollectionEnabled);
    SUBSCRIBER.publish(true);
    assertTrue(measurement.a.d().dataCollectionEnabled);
  }

  @Test
  public void usesTheMeasurementApiWhenItIsInUse() {
    measurement.c = true;
    // The value is the opposite of the current a.d() flag, so the assertions can tell which side
    // took the change.
    boolean enabled = !measurement.a.d().dataCollectionEnabled;
    SUBSCRIBER.publish(enabled);
    connector.a("fcm", "_ln", "x");

    // With c true, the change and the property are expected only on b, and the a.d() flag and map
    // are expected untouched.
    assertEquals(enabled, measurement.b.dataCollectionEnabled);
    assertEquals(!enabled, measurement.a.d().dataCollectionEnabled);
    assertTrue(serviceProperties.isEmpty());
    assertEquals(Map.of("_ln", "x"), measurement.b.userProperties);
  }

  /** Keeps the handler the connector subscribes for data-collection changes, with its executor. */
  private static final class Subscriber implements com.google.firebase.a.d {
    private Executor executor;
    private com.google.firebase.a.b<Object> handler;

    @Override
    public <T> void a(Class<T> type, com.google.firebase.a.b<? super T> handler) {
      // Handlers registered without an executor run on whatever thread calls publish.
      a(type, Runnable::run, handler);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void a(Class<T> type, Executor executor, com.google.firebase.a.b<? super T> handler) {
      // Fails the test if any other event type is subscribed.
      assertEquals(com.google.firebase.DataCollectionDefaultChange.class, type);
      this.executor = executor;
      // Only the latest registration is kept; the unchecked cast lets publish hand the handler an
      // event typed as Object.
      this.handler = (com.google.firebase.a.b<Object>) handler;
    }

    void publish(boolean enabled) {
      // Needs a prior registration: before one, executor is null and publish throws
      // NullPointerException.
      executor.execute(() -> handler.a(new com.google.firebase.a.a<>(
          com.google.firebase.DataCollectionDefaultChange.class, new com.google.firebase.DataCollectionDefaultChange(enabled))));
    }
  }
}
