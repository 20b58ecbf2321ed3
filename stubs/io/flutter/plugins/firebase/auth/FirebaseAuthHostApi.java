/*
 * Stand-in for the FlutterFire auth plugin's host API handler: signInWithCustomToken [app, token]
 * hands the token request to ChannelHandler's continuation and completes the sign-in in
 * MultiModeCallback mode 14.
 */
package io.flutter.plugins.firebase.auth;

import app.channel2.ChannelHandler;
import callbacks.MultiModeCallback;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;
import owners.ChannelHandlerOwner;
import io.flutter.plugin.common.BinaryMessenger;
import tokens.PendingRequestResult;

public final class FirebaseAuthHostApi {
  private FirebaseAuthHostApi() {}

  @SuppressWarnings({"rawtypes", "unchecked"})
  public static void setUp(BinaryMessenger messenger) {
    // Only signInWithCustomToken gets a handler here, unlike the generated pigeon setUp, which
    // registers one channel for each host method of the API.
    new BasicMessageChannel(messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.FirebaseAuthHostApi.signInWithCustomToken", t_2.f, null)
        .setMessageHandler((message, reply) -> {
          List<?> args = (List<?>) message;
          ChannelHandlerOwner owner = new ChannelHandlerOwner();
          owner.appName = ((p_2) args.get(0)).a;
          PendingRequestResult request = new PendingRequestResult();
          request.token = (String) args.get(1);
          Task<Object> requested = Tasks.forResult(request);
          requested.continueWithTask(Runnable::run, (Continuation) new ChannelHandler(owner, 0))
              .addOnCompleteListener(new MultiModeCallback(u_2.answer(reply), 14));
        });
  }
}
