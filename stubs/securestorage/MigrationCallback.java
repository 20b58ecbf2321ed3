/* Stand-in for the secure storage plugin's migration callback (Flutter plugin, not served). */
package securestorage;

public interface MigrationCallback {
  void onSuccess(Object result);

  void onError(Exception e);
}
