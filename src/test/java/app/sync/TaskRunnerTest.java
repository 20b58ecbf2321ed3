/*
 * Runs TaskRunner with three numeric kinds against their targets and checks each deferred action.
 * Kind 9 saves a string list to preferences, kind 11 counts down a PendingCounter, and kind 6
 * loads font metadata and reports a failure. Each test builds the target, runs the runner on the
 * calling thread and reads the result directly.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.notice.ComponentHolder;
import common.LoadCallback;

import emoji.FontMetadataLoader;

import fonts.FontInfo;

import java.util.ArrayDeque;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pending.PendingCounter;

/** Deferred actions of TaskRunner: the saved string list, the pending counter and the font load. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void savedStringListRoundTrips() {
    SharedPreferences prefs = context.getSharedPreferences("queue", Context.MODE_PRIVATE);
    ArrayDeque<String> entries = new ArrayDeque<>(Arrays.asList("a", "b c", "d"));
    // Kind 9 writes the deque under the topics key, joined with the comma separator.
    new TaskRunner(9, new ComponentHolder(prefs, "topics", ",", entries, null, 0, false), null).run();

    String saved = prefs.getString("topics", null);
    // Every entry, the last included, is followed by the separator. Split drops the empty tail,
    // which gives back the three entries.
    assertEquals("a,b c,d,", saved);
    assertEquals(Arrays.asList("a", "b c", "d"), Arrays.asList(saved.split(",")));
  }

  @Test
  public void pendingCounterCompletesAtZeroAndFlagsAnExtraCountDown() {
    PendingCounter counter = new PendingCounter();
    // Starting from 2, the first run leaves the counter incomplete and the second completes it at
    // zero with no error. A third run records an IllegalStateException.
    counter.pendingCount = 2;
    TaskRunner countDown = new TaskRunner(11, counter, null);
    countDown.run();
    assertTrue(!counter.completed);
    countDown.run();
    assertTrue(counter.completed);
    assertNull(counter.error);
    countDown.run();
    assertTrue(counter.error instanceof IllegalStateException);
  }

  @Test
  public void fontLoadFailureReachesTheCallbackAndCleansUp() {
    Throwable[] failure = new Throwable[1];
    LoadCallback callback = new LoadCallback() {
      @Override
      public void onLoaded(Object repo) {}

      @Override
      public void onFailed(Throwable error) {
        failure[0] = error;
      }
    };
    FontMetadataLoader loader = new FontMetadataLoader(context);
    loader.callback = callback;
    // Points at a file that does not exist, so the font fetch fails.
    loader.font = new FontInfo(1, Uri.parse("file:///missing/emoji.ttf"));
    new TaskRunner(6, loader, null).run();

    // The failure message carries the result code 1 in brackets, and the loader's callback is
    // cleared after the failure is reported.
    assertEquals("fetchFonts result is not OK. (1)", failure[0].getMessage());
    assertNull(loader.callback);
  }
}
