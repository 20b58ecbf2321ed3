/*
 * Stand-in for the FlutterFire auth plugin's user host API handler: the message [app, args...]
 * on one channel (index 0 delete, 1 reload, 2 sendEmailVerification, 3 unlink, 4 updateEmail,
 * 5 updatePassword, 7 updateProfile, 9 getIdToken; the other calls fail with the stand-in's error)
 * works on the app's current user, read through the api. getIdToken runs TaskDispatcher kind 21
 * on the plugin's thread pool; every other task completes in MultiModeCallback, void calls in
 * mode 16 and the rest, answered as the user's sign-in result, in mode 14. Answers are [result]
 * or [code, message, details]; an exception thrown on the way answers [exception, class name,
 * cause and stack trace], as pigeon wraps it.
 */
package io.flutter.plugins.firebase.auth;

import android.util.Log;

import app.notice.TaskDispatcher;
import callbacks.MultiModeCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.Arrays;
import java.util.List;

import firebase.auth.bridge.Dispatcher;
import messaging.ChannelError;
import io.flutter.plugin.common.BasicMessageChannel;
import support.AuthErrors;

public final class u_2 implements BasicMessageChannel.MessageHandler {
  private final Dispatcher api;
  private final int index;

  public u_2(Dispatcher api, int index) {
    this.api = api;
    this.index = index;
  }

  @Override
  public void onMessage(Object message, BasicMessageChannel.Reply reply) {
    List<?> args = (List<?>) message;
    r_2 result = answer(reply);
    try {
      if (index == 9) {
        FlutterFirebasePlugin.cachedThreadPool.execute(new TaskDispatcher(args.get(0), result, args.get(1), 21));
        return;
      }
      FirebaseUser user = Dispatcher.getCurrentUser((p_2) args.get(0));
      if (user == null) {
        result.a(AuthErrors.noUser());
        return;
      }
      Task<?> task;
      switch (index) {
        case 0:
          task = user.delete();
          break;
        case 1:
          task = withUser(user.reload(), user);
          break;
        case 2:
          task = user.sendEmailVerification();
          break;
        case 3:
          task = user.unlink((String) args.get(1));
          break;
        case 4:
          task = withUser(user.updateEmail((String) args.get(1)), user);
          break;
        case 5:
          task = withUser(user.updatePassword((String) args.get(1)), user);
          break;
        case 7:
          // The profile [displayName, photoUrl, displayNameChanged, photoUrlChanged].
          List<?> profile = (List<?>) args.get(1);
          task = withUser(user.updateProfile((Boolean) profile.get(2) ? (String) profile.get(0) : user.getDisplayName(),
              (Boolean) profile.get(3) ? (String) profile.get(1) : user.getPhotoUrl()), user);
          break;
        default:
          task = Tasks.forException(new UnsupportedOperationException("Not served by the sign-in stand-in."));
      }
      task.addOnCompleteListener(new MultiModeCallback(result, index == 0 || index == 2 || index == 8 ? 16 : 14));
    } catch (Throwable exception) {
      result.a(exception);
    }
  }

  /** The task's outcome, with the user as the sign-in result once it succeeds. */
  private static Task<AuthResult> withUser(Task<Void> task, FirebaseUser user) {
    TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
    task.addOnCompleteListener(done -> {
      if (done.isSuccessful()) source.setResult(() -> user);
      else source.setException(done.getException());
    });
    return source.getTask();
  }

  /** The pigeon result that answers on the reply. */
  public static r_2 answer(BasicMessageChannel.Reply reply) {
    return new r_2() {
      @Override
      public void a(Throwable error) {
        if (error instanceof ChannelError) {
          ChannelError channelError = (ChannelError) error;
          reply.reply(Arrays.asList(channelError.code, channelError.message, channelError.details));
        } else {
          reply.reply(Arrays.asList(error.toString(), error.getClass().getSimpleName(),
              "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)));
        }
      }

      @Override
      public void b() {
        reply.reply(Arrays.asList((Object) null));
      }

      @Override
      public void c(Object result) {
        reply.reply(Arrays.asList(result));
      }
    };
  }
}
