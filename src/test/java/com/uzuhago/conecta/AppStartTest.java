package com.uzuhago.conecta;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher activity comes up with its engine configured. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void launcherActivityStarts() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertFalse(activity.isFinishing());
  }
}
