package com.uzuhago.conecta;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command's runner: brings MainActivity up under Robolectric and prints the channels it joined. */
@RunWith(RobolectricTestRunner.class)
public class Start {
  public static void main(String[] args) {
    System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    System.out.println("MainActivity started; channels registered:");
    for (String channel : activity.getFlutterEngine().getDartExecutor().channels()) {
      System.out.println("  " + channel);
    }
  }
}
