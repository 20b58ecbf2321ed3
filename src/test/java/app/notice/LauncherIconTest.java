package app.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import com.uzuhago.conecta.MainActivity;
import io.flutter.plugin.common.StandardMessageCodec;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class LauncherIconTest {
  private static final long DAY = 86_400_000L;
  private Application app;
  private LauncherIconManager icons;
  private ShadowAlarmManager alarms;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.BOOT_COUNT, 1);
    icons = new LauncherIconManager(app);
    alarms = shadowOf(app.getSystemService(AlarmManager.class));
  }

  private void fireAlarm() throws Exception {
    alarms.fireAlarm(alarms.peekNextScheduledAlarm());
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A call on MainActivity's launcher_icon channel: [0, result] or [1, code, message, details]. */
  private List<?> call(MainActivity activity, String method, String key, Object value) {
    StandardMessageCodec codec = new StandardMessageCodec();
    Object[] reply = new Object[1];
    activity.getFlutterEngine().getDartExecutor().receive("com.uzuhago.conecta/launcher_icon",
        codec.encodeMessage(Arrays.asList(method, Collections.singletonMap(key, value))), bytes -> reply[0] = codec.decodeMessage(bytes));
    return (List<?>) reply[0];
  }

  @Test
  public void channelEnablesAndPicksTheIconAndRefusesAnUnknownOne() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals(Arrays.asList(0, null), call(activity, "setEnabled", "enabled", true));
    assertEquals(Arrays.asList(0, null), call(activity, "setIcon", "alias", "premium2"));
    for (String alias : LauncherIconManager.Companion.getALL_ICON_ALIASES()) {
      assertEquals(alias, alias.equals("premium2"), icons.isAliasEnabled(alias));
    }
    assertEquals(Arrays.asList(1, "unknown_icon", "Unknown launcher icon.", null), call(activity, "setIcon", "alias", "inactive"));
    assertEquals("premium2", icons.selectedAlias());
    assertTrue(icons.isAliasEnabled("premium2"));
  }

  @Test
  public void inactivityAlarmSwitchesIconAndStartRestoresIt() throws Exception {
    icons.getPrefs().edit().putString("selected", "premium3").apply();
    icons.setEnabled(true);
    assertTrue(icons.isAliasEnabled("default"));
    ShadowSystemClock.advanceBy(Duration.ofMillis(DAY));
    fireAlarm();
    assertTrue(icons.isAliasEnabled("inactive"));
    assertFalse(icons.isAliasEnabled("default"));

    long started = SystemClock.elapsedRealtime();
    Robolectric.buildActivity(MainActivity.class).setup();
    assertTrue(icons.isAliasEnabled("premium3"));
    assertFalse(icons.isAliasEnabled("inactive"));
    long trigger = alarms.peekNextScheduledAlarm().getTriggerAtMs();
    assertTrue(trigger >= started + DAY && trigger <= SystemClock.elapsedRealtime() + DAY);
  }

  @Test
  public void earlyAlarmWaitsForTheRestOfTheDay() throws Exception {
    icons.setEnabled(true);
    long start = SystemClock.elapsedRealtime();
    ShadowSystemClock.advanceBy(Duration.ofHours(10));
    fireAlarm();
    assertFalse(icons.isAliasEnabled("inactive"));
    assertEquals(start + DAY, alarms.peekNextScheduledAlarm().getTriggerAtMs());

    // After a reboot the wall clock counts; a clock set back to before the start counts as no
    // time passed.
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.BOOT_COUNT, 2);
    icons.getPrefs().edit().putLong("wall", System.currentTimeMillis() + DAY).apply();
    fireAlarm();
    assertEquals(SystemClock.elapsedRealtime() + DAY, alarms.peekNextScheduledAlarm().getTriggerAtMs());
    icons.getPrefs().edit().putLong("wall", System.currentTimeMillis() - DAY).apply();
    fireAlarm();
    assertTrue(icons.isAliasEnabled("inactive"));
  }

  @Test
  public void disablingRestoresTheSelectionAndCancelsTheAlarm() {
    icons.setEnabled(true);
    icons.setActiveAlias("inactive");
    icons.setEnabled(false);
    assertTrue(icons.isAliasEnabled("default"));
    assertFalse(icons.isAliasEnabled("inactive"));
    assertEquals(null, alarms.peekNextScheduledAlarm());
    Robolectric.buildActivity(MainActivity.class).setup();
    assertEquals(null, alarms.peekNextScheduledAlarm());
  }
}
