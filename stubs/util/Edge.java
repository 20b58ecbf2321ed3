/* Stand-in for CameraX's processing-pipeline edge (AAR, not usable): hands values to its consumer. */
package util;

public final class Edge {
  public Object consumer;
}
