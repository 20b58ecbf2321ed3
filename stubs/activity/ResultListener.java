/* Stand-in for AndroidX Activity's ActivityResultCallback (an AAR, not served). */
package activity;

public interface ResultListener {
  void onActivityResult(Object result);
}
