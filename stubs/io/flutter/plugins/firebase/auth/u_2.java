/*
 * Stand-in for the FlutterFire auth plugin's user host API handler: the message [app, args...]
 * on one channel (index 0 delete, 1 reload, 9 getIdToken; the other user calls are not served by
 * the sign-in stand-in) works on the app's current user, read through the api, and answers
 * [result] or [code, message, details]. No signed-in user answers NO_CURRENT_USER; an exception
 * thrown on the way answers [exception, class name, cause and stack trace], as pigeon wraps it.
 */
package io.flutter.plugins.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.util.Arrays;
import java.util.List;

import firebase.auth.bridge.Dispatcher;
import messaging.ChannelRouter;

public final class u_2 implements ChannelRouter.MessageHandler {
  private final Dispatcher api;
  private final int index;

  public u_2(Dispatcher api, int index) {
    this.api = api;
    this.index = index;
  }

  @Override
  public void onMessage(Object message, ChannelRouter.Reply reply) {
    List<?> args = (List<?>) message;
    try {
      FirebaseUser user = Dispatcher.getCurrentUser((p_2) args.get(0));
      if (user == null) {
        reply.reply(Arrays.asList("NO_CURRENT_USER", "No user currently signed in.", null));
        return;
      }
      switch (index) {
        case 0:
          answer(user.delete(), reply, task -> null);
          return;
        case 1:
          answer(user.reload(), reply, task -> details(user));
          return;
        case 9:
          answer(user.getIdToken((Boolean) args.get(1)), reply, task -> {
            GetTokenResult token = task.getResult();
            return Arrays.asList(token.getToken(), token.getExpirationTimestamp() * 1000, null,
                token.getIssuedAtTimestamp() * 1000, token.getSignInProvider(), null, null);
          });
          return;
        default:
          reply.reply(Arrays.asList("operation-not-allowed", "Not served by the sign-in stand-in.", null));
      }
    } catch (Throwable exception) {
      reply.reply(Arrays.asList(exception.toString(), exception.getClass().getSimpleName(),
          "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception)));
    }
  }

  private interface Result<T> {
    Object of(Task<T> task);
  }

  private static <T> void answer(Task<T> task, ChannelRouter.Reply reply, Result<T> result) {
    task.addOnCompleteListener(done -> {
      if (done.isSuccessful()) {
        reply.reply(Arrays.asList(result.of(done)));
      } else {
        reply.reply(Arrays.asList("UNKNOWN", done.getException().getMessage(), null));
      }
    });
  }

  /** The user's details: [uid, anonymous, tenant id, creation time] and no provider data. */
  private static List<Object> details(FirebaseUser user) {
    return Arrays.asList(
        Arrays.asList(user.getUid(), user.isAnonymous(), user.getTenantId(), user.getCreationTimestamp()),
        Arrays.asList());
  }
}
