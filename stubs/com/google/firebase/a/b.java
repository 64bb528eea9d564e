// Stands in for Firebase's EventHandler: handles events whose payload is a T.
package com.google.firebase.a;

public interface b<T> {
  void a(a<? extends T> event);
}
