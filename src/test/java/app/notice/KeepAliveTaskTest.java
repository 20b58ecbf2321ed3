package app.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.uzuhago.conecta.MainActivity;

import io.flutter.plugin.common.StandardMessageCodec;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The topic queue kept in preferences and the installation id file. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTaskTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @SuppressWarnings("unchecked")
  private ArrayDeque<String> restored(SharedPreferences prefs) {
    return (ArrayDeque<String>) KeepAliveTask.restoreTopicQueue(prefs, null).fourth;
  }

  /** The lease channel's "installation" answer from a newly started MainActivity. */
  private String installation() {
    StandardMessageCodec codec = new StandardMessageCodec();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Object[] reply = new Object[1];
    activity.getFlutterEngine().getDartExecutor().receive("com.uzuhago.conecta/lease",
        codec.encodeMessage(Arrays.asList("installation", null)), bytes -> reply[0] = codec.decodeMessage(bytes));
    List<?> answer = (List<?>) reply[0];
    assertEquals(0, answer.get(0));
    return (String) answer.get(1);
  }

  @Test
  public void topicQueueIsRestoredFromPreferencesByEachNewInstance() {
    SharedPreferences prefs = context.getSharedPreferences("topics", Context.MODE_PRIVATE);
    prefs.edit().putString("topic_operation_queue", "S!news,,U!sport,").commit();
    // Empty pieces are skipped; a second instance reads the same queue again.
    assertEquals(Arrays.asList("S!news", "U!sport"), Arrays.asList(restored(prefs).toArray()));
    assertEquals(Arrays.asList("S!news", "U!sport"), Arrays.asList(restored(prefs).toArray()));
    // A value without the separator, or none, leaves the queue empty.
    prefs.edit().putString("topic_operation_queue", "S!news").commit();
    assertTrue(restored(prefs).isEmpty());
    prefs.edit().remove("topic_operation_queue").commit();
    assertTrue(restored(prefs).isEmpty());
  }

  @Test
  public void installationIdStaysTheSameAcrossReadsAndStarts() throws Exception {
    String id = installation();
    assertEquals(4, UUID.fromString(id).version());
    assertEquals(id, installation());
    assertEquals(id, new KeepAliveTask(context).getInstallationId());
    // A stored value that is not a version-4 UUID is replaced by a new one, which then stays.
    File file = new File(context.getNoBackupFilesDir(), "notification-device-id");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(UUID.nameUUIDFromBytes(new byte[] {1}).toString().getBytes("UTF-8"));
    }
    String replaced = installation();
    assertNotEquals(id, replaced);
    assertEquals(4, UUID.fromString(replaced).version());
    assertEquals(replaced, installation());
  }
}
