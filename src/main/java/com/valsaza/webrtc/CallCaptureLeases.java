/*
 * Keeps capture leases in an insertion-ordered map from token to Entry, with no Android calls. An
 * entry is created by acquire, attached to one service by bind, marked once by ready and removed
 * by release. Each of these first checks that the entry is still the one stored under its token,
 * so a stale entry changes nothing. types(service) ORs the bits of every entry bound to a service.
 * There is no synchronization here.
 */
package com.valsaza.webrtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.Checks;

/** Pure token-to-service lease bookkeeping for camera/microphone services. */
final class CallCaptureLeases<T, S> {
  /**
   * Bit flags; the only accepted masks are 1, 2 and 3.
   */
  static final int MICROPHONE = 1;
  static final int CAMERA = 2;

  private final Map<String, Entry<T, S>> entries = new LinkedHashMap<>();

  /**
   * Rejected on null or empty token, null owner, types outside 1..3, a token already in use, 8
   * existing entries, or an owner (compared by identity) that already holds one; rejection calls
   * Checks.illegalState and returns null.
   */
  public Entry<T, S> acquire(String token, T owner, int types) {
    if (token == null
        || token.isEmpty()
        || owner == null
        || types < MICROPHONE
        || types > (MICROPHONE | CAMERA)
        || entries.containsKey(token)
        || entries.size() >= 8) {
      Checks.illegalState("Invalid or busy call capture lease");
      return null;
    }
    for (Entry<T, S> active : entries.values()) {
      if (active.owner == owner) {
        Checks.illegalState("Capture already owned");
        return null;
      }
    }
    Entry<T, S> entry = new Entry<>(token, owner, types);
    entries.put(token, entry);
    return entry;
  }

  /**
   * Binding again to the same service succeeds; a stale or ready entry, or one bound to another
   * service, is refused.
   */
  public boolean bind(Entry<T, S> entry, S service) {
    if (entry == null
        || service == null
        || get(entry.token) != entry
        || entry.ready
        || entry.service != null && entry.service != service) {
      return false;
    }
    entry.service = service;
    return true;
  }

  public List<Entry<T, S>> forService(S service) {
    List<Entry<T, S>> selected = new ArrayList<>();
    if (service == null) return selected;
    for (Entry<T, S> entry : entries.values()) {
      if (entry.service == service) selected.add(entry);
    }
    return selected;
  }

  public Entry<T, S> get(String token) {
    return entries.get(token);
  }

  /**
   * Succeeds only for a current, not yet ready entry already bound to exactly this service.
   */
  public boolean ready(Entry<T, S> entry, S service) {
    if (entry == null
        || get(entry.token) != entry
        || entry.service != service
        || service == null
        || entry.ready) {
      return false;
    }
    entry.ready = true;
    return true;
  }

  public boolean release(Entry<T, S> entry) {
    if (entry == null || get(entry.token) != entry) return false;
    entries.remove(entry.token);
    return true;
  }

  /**
   * E.g. entries bound with 1 and 2 give 3; unbound entries add nothing.
   */
  public int types(S service) {
    int result = 0;
    for (Entry<T, S> entry : forService(service)) result |= entry.types;
    return result;
  }

  /**
   * token, owner and types are fixed; service and ready change only through bind and ready.
   */
  public static final class Entry<T, S> {
    final String token;
    final T owner;
    final int types;
    S service;
    boolean ready;

    public Entry(String token, T owner, int types) {
      this.token = token;
      this.owner = owner;
      this.types = types;
    }
  }
}
