/*
 * Stand-in for the FlutterFire core plugin's host API handler: initializeApp [name, options] runs
 * DispatchRunnable's initialise kind on the plugin's thread pool and answers its response. The
 * codec writes the options (type 128, their fields as a list) and the response (129, name and
 * options).
 */
package io.flutter.plugins.firebase.core;

import app.notice.DispatchRunnable;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.plugins.firebase.auth.r_2;
import io.flutter.plugins.firebase.auth.u_2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import zc.c_2;
import zc.d_2;
import zc.e_2;

public final class FirebaseCoreHostApi {
  public static final StandardMessageCodec CODEC = new StandardMessageCodec() {
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      if (value instanceof d_2) {
        d_2 o = (d_2) value;
        stream.write(128);
        writeValue(stream, Arrays.asList(o.a, o.b, o.c, o.d, o.e, o.f, o.g, null, o.i));
      } else if (value instanceof e_2) {
        stream.write(129);
        writeValue(stream, Arrays.asList(((e_2) value).a, ((e_2) value).b));
      } else {
        super.writeValue(stream, value);
      }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      if (type == (byte) 129) {
        List<?> list = (List<?>) readValue(buffer);
        return new e_2((String) list.get(0), (d_2) list.get(1));
      }
      if (type != (byte) 128) return super.readValueOfType(type, buffer);
      List<?> list = (List<?>) readValue(buffer);
      d_2 o = new d_2();
      o.a = (String) list.get(0);
      o.b = (String) list.get(1);
      o.c = (String) list.get(2);
      o.d = (String) list.get(3);
      o.e = (String) list.get(4);
      o.f = (String) list.get(5);
      o.g = (String) list.get(6);
      o.i = (String) list.get(8);
      return o;
    }
  };

  private FirebaseCoreHostApi() {}

  public static void setUp(BinaryMessenger messenger, c_2 plugin) {
    // Only initializeApp gets a handler here, unlike the generated pigeon setUp, which also
    // registers the initializeCore and optionsFromResource channels.
    new BasicMessageChannel(messenger, "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeApp", CODEC, null)
        .setMessageHandler((message, reply) -> {
          List<?> args = (List<?>) message;
          TaskCompletionSource<e_2> done = new TaskCompletionSource<>();
          FlutterFirebasePlugin.cachedThreadPool.execute(new DispatchRunnable(plugin, args.get(1), (String) args.get(0), done, 14));
          r_2 result = u_2.answer(reply);
          done.getTask().addOnCompleteListener(task -> {
            if (task.isSuccessful()) result.c(task.getResult());
            else result.a(task.getException());
          });
        });
  }
}
