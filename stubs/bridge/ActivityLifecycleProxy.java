/*
 * Stand-in for the plugin-binding lifecycle proxy of a plain Activity: its lifecycle follows the
 * activity's callbacks from the application and tells the observers added to it.
 */
package bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class ActivityLifecycleProxy implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
  private final Activity activity;
  private final List<LifecycleObserver> observers = new ArrayList<>();
  private Lifecycle.State state;
  private final Lifecycle lifecycle = new Lifecycle() {
    @Override
    public void addObserver(LifecycleObserver observer) {
      // Only stores the observer, whereas androidx's LifecycleRegistry also replays events to
      // bring a newly added observer up to the current state.
      observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
      observers.remove(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
      return state;
    }
  };

  public ActivityLifecycleProxy(Activity activity) {
    this.activity = activity;
    state = activity.isDestroyed() ? Lifecycle.State.DESTROYED : Lifecycle.State.CREATED;
    activity.getApplication().registerActivityLifecycleCallbacks(this);
  }

  @Override
  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  private void move(Activity from, Lifecycle.Event event) {
    if (from != activity) return;
    state = event.getTargetState();
    for (LifecycleObserver observer : new ArrayList<>(observers)) {
      // Observers that are not LifecycleEventObserver, such as a DefaultLifecycleObserver, get no
      // events in this stub, while androidx adapts them.
      if (observer instanceof LifecycleEventObserver) ((LifecycleEventObserver) observer).onStateChanged(this, event);
    }
    if (event == Lifecycle.Event.ON_DESTROY) activity.getApplication().unregisterActivityLifecycleCallbacks(this);
  }

  @Override public void onActivityCreated(Activity a, Bundle b) { move(a, Lifecycle.Event.ON_CREATE); }
  @Override public void onActivityStarted(Activity a) { move(a, Lifecycle.Event.ON_START); }
  @Override public void onActivityResumed(Activity a) { move(a, Lifecycle.Event.ON_RESUME); }
  @Override public void onActivityPaused(Activity a) { move(a, Lifecycle.Event.ON_PAUSE); }
  @Override public void onActivityStopped(Activity a) { move(a, Lifecycle.Event.ON_STOP); }
  @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
  @Override public void onActivityDestroyed(Activity a) { move(a, Lifecycle.Event.ON_DESTROY); }
}
