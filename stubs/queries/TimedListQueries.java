/*
 * Stand-in for the camera plugin's call that binds a list of use cases to a camera for a
 * lifecycle (two instance ids and the list). There is no camera here, so every call fails.
 */
package queries;

import java.util.List;

public final class TimedListQueries {
  private TimedListQueries() {}

  public static Object evaluate(long lifecycleId, long selectorId, List<?> useCaseIds) {
    throw new IllegalStateException("No camera is available to bind " + useCaseIds.size() + " use cases");
  }
}
