/* Stand-in for the media player's media period id (library internals). */
package source;

public final class PeriodId {
  public final Object periodUid;

  public PeriodId(Object periodUid) {
    this.periodUid = periodUid;
  }
}
