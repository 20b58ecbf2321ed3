/* Stand-in for Firebase Messaging's push message: its string data, read from the intent extras. */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
  private final Map<String, String> data = new LinkedHashMap<>();

  public RemoteMessage(Bundle extras) {
    for (String key : extras.keySet()) {
      Object value = extras.get(key);
      if (value instanceof String) data.put(key, (String) value);
    }
  }

  public Map<String, String> getData() {
    return data;
  }
}
