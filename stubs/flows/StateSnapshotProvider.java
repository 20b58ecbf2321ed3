/* Stand-in for a saved-state provider bound to its owner (not served). */
package flows;

public final class StateSnapshotProvider {
  public final Object owner;
  public final int kind;

  public StateSnapshotProvider(Object owner, int kind) {
    this.owner = owner;
    this.kind = kind;
  }
}
