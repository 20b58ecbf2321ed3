/* Stand-in for Play Billing's immutable list (not served): k copies the list. */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class r_2 {
  private r_2() {}

  public static <T> List<T> k(Collection<T> items) {
    return Collections.unmodifiableList(new ArrayList<>(items));
  }
}
