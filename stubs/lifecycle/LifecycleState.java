/* Stand-in for a library's creation state. */
package lifecycle;

public enum LifecycleState {
  PENDING,
  CREATING,
  CREATED
}
