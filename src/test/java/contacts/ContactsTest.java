/*
 * Tests the contacts channel of MainActivity against ContactsProvider, registered under
 * ContactsContract's authority, and calls ContactDiffHelper directly. insertContact writes a raw
 * contact and its data rows in one batch. call sends a method call and polls the main looper until
 * the reply arrives. The first test reads all contacts, changes one data row through the resolver,
 * and checks that getChangedFields reports only that field, and only on the first check after the
 * change.
 */
package contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import app.contacts.ContactEvent;
import app.contacts.ContactMetadata;
import app.contacts.EmailAddress;
import app.contacts.PostalAddress;
import app.pigeon.ContactDiffHelper;
import com.uzuhago.conecta.MainActivity;
import io.flutter.plugin.common.StandardMessageCodec;
import kotlin.collections.builders.MapBuilder;
import labels.Label;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import selectors.KeySelector;

/** Reading the device's contacts and reporting what changed since the last read. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
  private final StandardMessageCodec codec = new StandardMessageCodec();
  private MainActivity activity;

  @Before
  public void start() {
    // The provider is registered before the activity is built, so the channel's handler reads this
    // provider.
    Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  private void insertContact(String name, EmailAddress email, PostalAddress address, ContactEvent event) throws Exception {
    ArrayList<ContentProviderOperation> batch = new ArrayList<>();
    // The raw contact goes first in the batch, because the provider looks up each data row's raw
    // contact when the row is inserted.
    batch.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
        .withValue("display_name", name).withValue("account_type", "local").build());
    batch.add(EmailAddress.toInsertOperation(email, null, 0, false));
    batch.add(PostalAddress.toInsertOperation(address, null, 0, false));
    if (event != null) batch.add(ContactEvent.toInsertOperation(event, null, 0, false));
    RuntimeEnvironment.getApplication().getContentResolver().applyBatch(ContactsContract.AUTHORITY, batch);
  }

  /** A call on MainActivity's contacts channel, once answered: [0, result] or [1, code, message, details]. */
  private List<?> call(String method, Object arguments) throws InterruptedException {
    Object[] reply = new Object[1];
    activity.getFlutterEngine().getDartExecutor().receive("com.uzuhago.conecta/contacts",
        codec.encodeMessage(Arrays.asList(method, arguments)), bytes -> reply[0] = codec.decodeMessage(bytes));
    // Polls up to 1000 times, sleeping 10 ms and idling the main looper so that posted replies
    // run; gives about 10 s and returns null if no reply came.
    for (int i = 0; reply[0] == null && i < 1000; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return (List<?>) reply[0];
  }

  @Test
  public void readsContactsAndReportsOnlyTheChangedField() throws Exception {
    // The padded street " Rua A 1 " comes back trimmed, and the event 1990, 3, 7 reads back as
    // "1990-03-07".
    insertContact("Ana", new EmailAddress("ana@example.com", true, new Label("work", null), null),
        address(" Rua A 1 ", "Lisboa"), new ContactEvent(1990, 3, 7, new Label("birthday", null), null));
    insertContact("Rui", new EmailAddress("rui@example.com", false, new Label("home", null), null), address("Rua B 2", "Porto"), null);

    List<?> contacts = (List<?>) call("getContacts", null).get(1);
    assertEquals(2, contacts.size());
    Map<?, ?> ana = (Map<?, ?>) contacts.get(0);
    assertEquals("Ana", ana.get("displayName"));
    assertEquals(Collections.singletonList(map("address", "ana@example.com", "label", "work", "isPrimary", true)), ana.get("emails"));
    Map<?, ?> anaAddress = (Map<?, ?>) ((List<?>) ana.get("addresses")).get(0);
    assertEquals("Rua A 1", anaAddress.get("street"));
    assertEquals("Lisboa", anaAddress.get("city"));
    assertEquals(Collections.singletonList(map("date", "1990-03-07", "label", "birthday")), ana.get("events"));

    ContentValues moved = new ContentValues();
    moved.put(StructuredPostal.CITY, "Braga");
    // Selects Rui's address by mimetype and display_name; the provider copied display_name onto
    // each data row at insert.
    RuntimeEnvironment.getApplication().getContentResolver().update(ContactsContract.Data.CONTENT_URI, moved,
        "mimetype=? AND display_name=?", new String[] {StructuredPostal.CONTENT_ITEM_TYPE, "Rui"});

    assertEquals(Arrays.asList(0, Collections.singletonList("address")), call("getChangedFields", null));
    // A second check right after the first reports nothing.
    assertEquals(Arrays.asList(0, Collections.emptyList()), call("getChangedFields", null));
    // A number given as fields makes the handler fail with flutter_contacts_error and a message
    // naming the method.
    List<?> failed = call("getChangedFields", Collections.singletonMap("fields", 5));
    assertEquals("flutter_contacts_error", failed.get(1));
    assertTrue(((String) failed.get(2)).startsWith("Failed to handle getChangedFields: "));
  }

  @Test
  public void onlyRowsPresentInBothReadsAndUnequalAreDifferences() {
    // Data ids 1 to 4: 1 is unchanged, 2 changes address, 3 exists only before and 4 only after.
    EmailAddress kept = email(1, "a@x.org");
    EmailAddress changedOld = email(2, "b@x.org");
    EmailAddress changedNew = email(2, "b@y.org");
    EmailAddress removed = email(3, "c@x.org");
    EmailAddress added = email(4, "d@x.org");
    MapBuilder differences = new MapBuilder();

    // Only id 2 exists in both lists and differs, so it is the only entry recorded.
    ContactDiffHelper.collectDifferingFields(new HashSet<>(Arrays.asList("email")), differences, "email",
        Arrays.asList(kept, changedOld, removed), Arrays.asList(kept, changedNew, added), new KeySelector(15));
    // "phone" is the only requested field, so the differing email with id 5 adds no entry.
    ContactDiffHelper.collectDifferingFields(new HashSet<>(Arrays.asList("phone")), differences, "email",
        Arrays.asList(email(5, "e@x.org")), Arrays.asList(email(5, "f@x.org")), new KeySelector(15));

    // The entry is keyed by the data id as a string and names the field.
    assertEquals(Collections.singletonMap("2", "email"), differences.build());
  }

  @Test
  public void noDifferencesNeedNoLookup() {
    Contact contact = new Contact("1", "Ana", Arrays.asList(email(1, "a@x.org")), Collections.emptyList(), Collections.emptyList(),
        Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
        Collections.emptyList());
    // Every pair holds the same contact, so the result is empty and the null first argument is not
    // needed.
    assertTrue(ContactDiffHelper.findChangedContactIds(null, Arrays.asList(new kotlin.Pair<>(contact, contact)),
        FlutterContactsHandler.Companion.getFIELDS()).isEmpty());
  }

  private static EmailAddress email(long dataId, String address) {
    // The last ContactMetadata argument is the id that differences are keyed by, as the expected
    // key "2" shows.
    return new EmailAddress(address, false, new Label("home", null), new ContactMetadata(1L, "local", dataId));
  }

  private static PostalAddress address(String street, String city) {
    return new PostalAddress(null, new Label("home", null), street, city, null, null, "PT", null, null, null);
  }

  private static Map<String, Object> map(Object... entries) {
    Map<String, Object> map = new java.util.LinkedHashMap<>();
    for (int i = 0; i < entries.length; i += 2) map.put((String) entries[i], entries[i + 1]);
    return map;
  }
}
