/*
 * Tests q through its own doubles: executor(name) sets running to its name while it runs a
 * command, and handler(name) logs the handler's name, that running value and the event's b, so
 * each log line shows which handler got which payload on which executor. The tests expect events
 * to wait until the no-argument a, handlers to run on the executor they were subscribed with or on
 * the one q was built with, delivery only to handlers of the event's type, and resubscribing a
 * handler to replace its executor.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;

import com.google.firebase.a.a;
import com.google.firebase.a.b;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class EventBusTest {
  private final List<String> log = new ArrayList<>();
  private String running;
  /**
   * Built with the executor named default, which the log lines show for handlers subscribed
   * without one.
   */
  private final q bus = new q(executor("default"));

  private Executor executor(String name) {
    return command -> {
      running = name;
      command.run();
      // running is cleared after each command, so a handler called outside these executors would
      // log null.
      running = null;
    };
  }

  private b<String> handler(String name) {
    return event -> log.add(name + " on " + running + ": " + event.b);
  }

  private static a<String> event(String payload) {
    return new a<>(String.class, payload);
  }

  @Test
  public void holdsEventsUntilFlushedThenDispatchesAtOnce() {
    bus.a(String.class, handler("h"));
    bus.a(event("one"));
    bus.a(event("two"));
    // Nothing is expected before the no-argument a, although a handler is already subscribed.
    assertEquals(List.of(), log);

    bus.a();
    assertEquals(List.of("h on default: one", "h on default: two"), log);
    // After that call a new event is expected to be logged at once, as the third entry.
    bus.a(event("three"));
    assertEquals("h on default: three", log.get(2));
  }

  @Test
  public void runsEachHandlerOnItsOwnExecutor() {
    // Called first, so the event in this test is expected to reach the handlers without waiting.
    bus.a();
    bus.a(String.class, executor("x"), handler("X"));
    bus.a(String.class, executor("y"), handler("Y"));
    bus.a(event("hi"));
    // Compared as sets because the test does not fix the order in which the two handlers run.
    assertEquals(new HashSet<>(Arrays.asList("X on x: hi", "Y on y: hi")), new HashSet<>(log));
  }

  @Test
  public void flushDeliversQueuedEventsOnceToHandlersOfTheirTypeAtFlushTime() {
    // early is queued before any handler exists; the String handler subscribed later is expected
    // to get it, the Integer handler not, and the second a to log nothing more.
    bus.a(event("early"));
    bus.a(String.class, handler("late"));
    bus.a(Integer.class, event -> log.add("int " + event.b));
    bus.a();
    bus.a();
    assertEquals(List.of("late on default: early"), log);
  }

  @Test
  public void resubscribingAHandlerMovesItToTheNewExecutor() {
    b<String> h = handler("h");
    bus.a(String.class, h);
    // The same handler subscribed again with another executor is expected to log once, on other
    // only.
    bus.a(String.class, executor("other"), h);
    bus.a();
    bus.a(event("x"));
    assertEquals(List.of("h on other: x"), log);
  }
}
