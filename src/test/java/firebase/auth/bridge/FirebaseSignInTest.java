/*
 * Plays the Dart side of the Firebase Core and Auth Pigeon channels that MainActivity's engine
 * serves. Each test gets its own started activity, because JUnit builds a new instance per test
 * and the fields are set at construction. call encodes the argument list with a codec, hands it to
 * the engine's messenger under the channel name, and blocks until the reply is decoded. A success
 * reply is a list whose first element is the result. A coded error comes back as code, message and
 * details, and a thrown exception as its toString followed by its simple class name.
 */
package firebase.auth.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.FirebaseApp;
import com.uzuhago.conecta.MainActivity;

import io.flutter.plugins.firebase.auth.p_2;
import io.flutter.plugins.firebase.auth.t_2;
import io.flutter.plugins.firebase.core.FirebaseCoreHostApi;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kc.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.flutter.plugin.common.StandardMessageCodec;

/** The Dart side's Firebase app, sign-in and user calls, through the channels MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseSignInTest {
  private static final String PIGEON = "dev.flutter.pigeon.firebase_";
  private static final String API = PIGEON + "auth_platform_interface.FirebaseAuthUserHostApi.";

  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  private final b_2 messenger = activity.getFlutterEngine().getDartExecutor();

  /** Sends the call and waits for its reply, which may come from a background thread. */
  private List<?> call(StandardMessageCodec codec, String channel, Object... args) throws InterruptedException {
    // A one-element array lets the reply callback hand its decoded value back to this thread.
    Object[] reply = new Object[1];
    CountDownLatch replied = new CountDownLatch(1);
    messenger.receive(channel, codec.encodeMessage(Arrays.asList(args)), bytes -> {
      reply[0] = codec.decodeMessage(bytes);
      replied.countDown();
    });
    // Fails the test after 10 seconds instead of hanging; the latch also makes the callback's
    // write to reply[0] visible here.
    assertTrue(replied.await(10, TimeUnit.SECONDS));
    return (List<?>) reply[0];
  }

  private List<?> call(String method, Object... args) throws InterruptedException {
    // User API calls use the codec in t_2.f; "reload", for example, goes to the
    // FirebaseAuthUserHostApi.reload channel.
    return call(t_2.f, API + method, args);
  }

  private List<?> initializeApp(String name, String apiKey) throws InterruptedException {
    // The value set in options.e comes back in the reply as its b.e, as the first test checks; an
    // empty apiKey makes the call answer an error.
    zc.d_2 options = new zc.d_2();
    options.a = apiKey;
    options.b = "1:2:android:3";
    options.d = "conecta";
    options.e = "conecta.example";
    return call(FirebaseCoreHostApi.CODEC, PIGEON + "core_platform_interface.FirebaseCoreHostApi.initializeApp", name, options);
  }

  private static Map<?, ?> user(List<?> reply) {
    // Takes the map in the reply's first element and its "user" entry; an error reply would fail
    // the cast.
    return (Map<?, ?>) ((Map<?, ?>) reply.get(0)).get("user");
  }

  @Test
  public void customTokenUserIsReadUntilDeleted() throws InterruptedException {
    zc.e_2 initialized = (zc.e_2) initializeApp("signin", "key").get(0);
    assertEquals("signin", initialized.a);
    assertEquals("conecta.example", initialized.b.e);
    // The auth calls below name the app through this value, built from the name just initialized.
    p_2 app = new p_2("signin", null);

    Map<?, ?> signedIn = user(call(t_2.f, PIGEON + "auth_platform_interface.FirebaseAuthHostApi.signInWithCustomToken", app, "bia"));
    assertEquals("bia", signedIn.get("uid"));
    assertEquals(false, signedIn.get("isAnonymous"));
    Map<?, ?> token = (Map<?, ?>) call("getIdToken", app, true).get(0);
    assertEquals("bia.1", token.get("token"));
    assertEquals("custom", token.get("signInProvider"));

    call("updateProfile", app, Arrays.asList("Bia Souza", null, true, false));
    assertEquals("Bia Souza", user(call("reload", app)).get("displayName"));
    // A call with no result answers a list holding only null.
    assertEquals(Arrays.asList((Object) null), call("delete", app));
    // With the user deleted, getIdToken answers the coded error list.
    assertEquals(Arrays.asList("NO_CURRENT_USER", "No user currently signed in.", null), call("getIdToken", app, false));
  }

  @Test
  public void appWithoutApiKeyIsNotCreated() throws InterruptedException {
    assertEquals("java.lang.IllegalArgumentException: ApiKey must be set.", initializeApp("nokey", "").get(0));
    // The failed call leaves no app registered under that name.
    assertThrows(IllegalStateException.class, () -> FirebaseApp.getInstance("nokey"));
  }

  @Test
  public void unknownAppNameAnswersTheLookupError() throws InterruptedException {
    List<?> reply = call("reload", new p_2("missing", null));
    // An unknown app name comes back as a thrown exception: the class name is second, and the
    // message sits inside the toString in first place.
    assertEquals("IllegalStateException", reply.get(1));
    assertTrue(((String) reply.get(0)).contains("FirebaseApp with name missing doesn't exist"));
  }
}
