package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.notice.PendingAudioSave;
import app.notice.PendingDocumentSave;
import app.notice.PendingGallerySave;
import app.notice.PendingVideoSave;
import com.uzuhago.conecta.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import tc.q_2;

/** Media saving through TaskRunnable's save kinds, into MediaStore (API 35). */
@RunWith(RobolectricTestRunner.class)
public class MediaSaveTest {
  private MainActivity activity;
  private final List<Object> answers = new ArrayList<>();
  private final q_2 result = new q_2() {
    @Override public void success(Object value) { answers.add(value); }
    @Override public void error(String code, String message, Object details) { answers.add(code + ": " + message); }
    @Override public void notImplemented() { answers.add("notImplemented"); }
  };

  @Before
  public void start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
  }

  private String cached(String name, String text) throws Exception {
    File file = new File(activity.getCacheDir(), name);
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file.getPath();
  }

  /** The saved rows of a collection: display name, MIME type, folder, pending flag and content. */
  private List<String> saved(Uri collection) throws Exception {
    ContentResolver resolver = activity.getContentResolver();
    List<String> rows = new ArrayList<>();
    try (Cursor cursor = resolver.query(collection, null, null, null, null)) {
      while (cursor.moveToNext()) {
        Uri uri = Uri.withAppendedPath(collection, cursor.getString(0));
        try (InputStream in = resolver.openInputStream(uri)) {
          rows.add(cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getString(3) + " "
              + cursor.getInt(4) + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
      }
    }
    return rows;
  }

  @Test
  public void savesVideoAndAudioIntoMediaStore() throws Exception {
    new TaskRunnable(14, activity, new PendingVideoSave(result, cached("clip.mp4", "video bytes"), "clip.mp4", "video/mp4")).run();
    new TaskRunnable(13, activity, new PendingAudioSave(result, cached("note.ogg", "audio bytes"), "note.ogg", "audio/ogg")).run();

    assertEquals(Arrays.asList(true, true), answers);
    assertEquals(Arrays.asList("clip.mp4 video/mp4 Movies/Conecta 0 video bytes"), saved(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    assertEquals(Arrays.asList("note.ogg audio/ogg Music/Conecta 0 audio bytes"), saved(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI));
  }

  @Test
  public void missingOrEmptyCachedFileAnswersCacheUnavailable() throws Exception {
    String missing = new File(activity.getCacheDir(), "gone.mp4").getPath();
    new TaskRunnable(14, activity, new PendingVideoSave(result, missing, "gone.mp4", "video/mp4")).run();
    new TaskRunnable(13, activity, new PendingAudioSave(result, cached("empty.ogg", ""), "empty.ogg", "audio/ogg")).run();
    new TaskRunnable(12, activity, new PendingDocumentSave(result, missing, "gone.pdf", null)).run();

    assertEquals(Arrays.asList("cache_unavailable: Video unavailable.", "cache_unavailable: Audio unavailable.",
        "cache_unavailable: Document unavailable."), answers);
    assertTrue(saved(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).isEmpty());
  }

  @Test
  public void documentWithoutTypeGetsTheTypeOfItsName() throws Exception {
    new TaskRunnable(12, activity, new PendingDocumentSave(result, cached("a.bin", "%PDF-1.4"), "report.pdf", null)).run();
    new TaskRunnable(12, activity, new PendingDocumentSave(result, cached("b.bin", "x"), "notes.txt", "text/markdown")).run();

    assertEquals(Arrays.asList(true, true), answers);
    assertEquals(Arrays.asList("report.pdf application/pdf Download/Conecta 0 %PDF-1.4", "notes.txt text/markdown Download/Conecta 0 x"),
        saved(MediaStore.Downloads.EXTERNAL_CONTENT_URI));
  }

  @Test
  public void imageTypeMustBeOneOfTheGalleryTable() throws Exception {
    new TaskRunnable(15, activity, new PendingGallerySave(result, cached("p.bin", "bmp"), "p.bmp", "image/bmp")).run();
    new TaskRunnable(15, activity, new PendingGallerySave(result, cached("q.bin", "png"), "My photo!.png", "image/png")).run();

    assertEquals(Arrays.asList("invalid_image: A imagem não é válida.", true), answers);
    List<String> saved = saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    assertEquals(1, saved.size());
    assertTrue(saved.get(0), saved.get(0).matches("My_photo_[0-9a-f-]{36}\\.png image/png Pictures/Conecta 0 png"));
  }
}
