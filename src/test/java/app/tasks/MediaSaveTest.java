/*
 * Saves cached files through MainActivity's media channel and reads them back from MediaStore
 * collections served by MediaStoreProvider. Each save writes a file into the cache dir, sends the
 * save method with path, file name and MIME type, and polls the main looper until a reply arrives.
 * The saved helper lists every row of a collection together with its stored content. The tests
 * check folder, MIME type and pending flag per kind, the renamed image file, and the refusal of an
 * image type the gallery does not take.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.uzuhago.conecta.MainActivity;

import io.flutter.plugin.common.StandardMessageCodec;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Media saving through MainActivity's media channel and TaskRunnable's save kinds, into MediaStore (API 35). */
@RunWith(RobolectricTestRunner.class)
public class MediaSaveTest {
  private final StandardMessageCodec codec = new StandardMessageCodec();
  private MainActivity activity;

  @Before
  public void start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Registers the test provider under the media authority, so resolver calls on MediaStore URIs
    // reach it.
    Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
  }

  /**
   * Writes the text as UTF-8 into the activity cache dir and returns the path the save reads from.
   */
  private String cached(String name, String text) throws Exception {
    File file = new File(activity.getCacheDir(), name);
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file.getPath();
  }

  /** A save on the media channel, once answered: [0, true] or [1, code, message, details]. */
  private List<?> save(String method, String path, String fileName, String mimeType) throws InterruptedException {
    Map<String, Object> arguments = new HashMap<>();
    arguments.put("path", path);
    arguments.put("fileName", fileName);
    arguments.put("mimeType", mimeType);
    Object[] reply = new Object[1];
    activity.getFlutterEngine().getDartExecutor().receive("com.uzuhago.conecta/media",
        codec.encodeMessage(Arrays.asList(method, arguments)), bytes -> reply[0] = codec.decodeMessage(bytes));
    // Sleeps 10 ms and drains the main looper up to 1000 times, about 10 s in all. It returns null
    // if no reply came.
    for (int i = 0; reply[0] == null && i < 1000; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return (List<?>) reply[0];
  }

  /** The saved rows of a collection: display name, MIME type, folder, pending flag and content. */
  private List<String> saved(Uri collection) throws Exception {
    ContentResolver resolver = activity.getContentResolver();
    List<String> rows = new ArrayList<>();
    try (Cursor cursor = resolver.query(collection, null, null, null, null)) {
      while (cursor.moveToNext()) {
        // Column 0 is the row id, which is appended to the collection URI to open the row's file.
        // Columns 1 to 4 follow MediaStoreProvider.COLUMNS.
        Uri uri = Uri.withAppendedPath(collection, cursor.getString(0));
        try (InputStream in = resolver.openInputStream(uri)) {
          // A row renders as name, MIME type, folder, pending flag and content, for example
          // clip.mp4 video/mp4 Movies/Conecta 0 video bytes.
          rows.add(cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getString(3) + " "
              + cursor.getInt(4) + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
      }
    }
    return rows;
  }

  @Test
  public void savesEachTypeIntoItsCollection() throws Exception {
    List<?> done = Arrays.asList(0, true);
    assertEquals(done, save("saveVideo", cached("clip.bin", "video bytes"), "clip.mp4", "video/mp4"));
    assertEquals(done, save("saveAudio", cached("note.bin", "audio bytes"), "note.ogg", "audio/ogg"));
    // No MIME type is passed for the document, yet its row shows application/pdf.
    assertEquals(done, save("saveDocument", cached("a.bin", "%PDF-1.4"), "report.pdf", null));
    assertEquals(done, save("saveImage", cached("q.bin", "png"), "My photo!.png", "image/png"));

    // Every row ends with pending 0, so each save leaves the pending flag cleared.
    assertEquals(Arrays.asList("clip.mp4 video/mp4 Movies/Conecta 0 video bytes"), saved(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    assertEquals(Arrays.asList("note.ogg audio/ogg Music/Conecta 0 audio bytes"), saved(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI));
    assertEquals(Arrays.asList("report.pdf application/pdf Download/Conecta 0 %PDF-1.4"), saved(MediaStore.Downloads.EXTERNAL_CONTENT_URI));
    List<String> images = saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    assertEquals(1, images.size());
    // The name becomes My_photo_ followed by a 36-character suffix of hex digits and dashes,
    // keeping the .png extension.
    assertTrue(images.get(0), images.get(0).matches("My_photo_[0-9a-f-]{36}\\.png image/png Pictures/Conecta 0 png"));
  }

  @Test
  public void imageTypeOutsideTheGalleryTableIsRefused() throws Exception {
    // A BMP image is answered with error code invalid_image, a Portuguese message and null
    // details, and no image row is left.
    assertEquals(Arrays.asList(1, "invalid_image", "A imagem não é válida.", null),
        save("saveImage", cached("p.bin", "bmp"), "p.bmp", "image/bmp"));
    assertTrue(saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
  }
}
