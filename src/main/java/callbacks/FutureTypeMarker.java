/*
 * Marks a future's tag before it names its owner.
 */
package callbacks;

public final class FutureTypeMarker {
    private FutureTypeMarker() {}
}
