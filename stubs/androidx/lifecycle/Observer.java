/* Stand-in for the lifecycle library's LiveData observer (an AAR, not on this build's classpath). */
package androidx.lifecycle;

public interface Observer {
  void onChanged(Object value);
}
