// Stands in for Firebase's UserAgentPublisher: the user-agent string a().
package com.google.firebase.d;

public interface g {
  String a();
}
