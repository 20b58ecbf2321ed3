/* Stand-in for the activity library's binding of a back dispatcher to its activity. */
package host;

public final class BackDispatcherBinding implements Runnable {
  private final BackDispatcher dispatcher;
  private final BaseActivity activity;

  public BackDispatcherBinding(BackDispatcher dispatcher, BaseActivity activity) {
    this.dispatcher = dispatcher;
    this.activity = activity;
  }

  @Override
  public void run() {
    dispatcher.owner = activity;
  }
}
