/* Stand-in for the media player's analytics event invocation (library internals): its kind. */
package analytics;

public final class AnalyticsEvent {
  public final int kind;

  public AnalyticsEvent(int kind) {
    this.kind = kind;
  }
}
