package firebase.auth.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.notice.DispatchRunnable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.uzuhago.conecta.MainActivity;

import io.flutter.plugins.firebase.auth.p_2;
import io.flutter.plugins.firebase.auth.t_2;

import java.util.Arrays;
import java.util.List;

import kc.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Dart side's Firebase user calls, through the host API MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseSignInTest {
  private static final String API = "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthUserHostApi.";

  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  private final b_2 messenger = activity.getFlutterEngine().getDartExecutor();

  private List<?> call(String method, Object... args) {
    Object[] reply = new Object[1];
    messenger.receive(API + method, t_2.f.encodeMessage(Arrays.asList(args)),
        bytes -> reply[0] = t_2.f.decodeMessage(bytes));
    return (List<?>) reply[0];
  }

  /** Initializes the named app as the core plugin's job does, on a background thread. */
  private Task<zc.e_2> initializeApp(String name, String apiKey) throws InterruptedException {
    zc.d_2 request = new zc.d_2();
    request.a = apiKey;
    request.b = "1:2:android:3";
    request.d = "conecta";
    request.e = "conecta.example";
    TaskCompletionSource<zc.e_2> done = new TaskCompletionSource<>();
    Thread thread = new Thread(new DispatchRunnable(new zc.c_2(activity), request, name, done, 14));
    thread.start();
    thread.join();
    return done.getTask();
  }

  @Test
  public void signedInUserIsReadUntilSignOut() throws InterruptedException {
    zc.e_2 initialized = initializeApp("signin", "key").getResult();
    assertEquals("signin", initialized.a);
    assertEquals("conecta.example", initialized.b.e);
    FirebaseAuth auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("signin"));
    FirebaseUser user = auth.signInAnonymously().getResult().getUser();
    p_2 pigeonApp = new p_2("signin", null);

    List<?> details = (List<?>) ((List<?>) call("reload", pigeonApp).get(0)).get(0);
    assertEquals(user.getUid(), details.get(0));
    List<?> token = (List<?>) call("getIdToken", pigeonApp, true).get(0);
    assertTrue(((String) token.get(0)).startsWith(user.getUid() + "."));

    auth.signOut();
    assertEquals(Arrays.asList("NO_CURRENT_USER", "No user currently signed in.", null), call("getIdToken", pigeonApp, false));
  }

  @Test
  public void appWithoutApiKeyIsNotCreated() throws InterruptedException {
    Task<zc.e_2> initialized = initializeApp("nokey", "");
    assertEquals("ApiKey must be set.", initialized.getException().getMessage());
    assertThrows(IllegalStateException.class, () -> FirebaseApp.getInstance("nokey"));
  }

  @Test
  public void unknownAppNameAnswersTheLookupError() {
    List<?> reply = call("reload", new p_2("missing", null));
    assertEquals("IllegalStateException", reply.get(1));
    assertTrue(((String) reply.get(0)).contains("FirebaseApp with name missing doesn't exist"));
  }
}
