// Stands in for Firebase's Publisher: publishes an event to the handlers of its type.
package com.google.firebase.a;

public interface c {
  void a(a<?> event);
}
