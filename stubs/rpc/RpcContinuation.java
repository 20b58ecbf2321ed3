/* Stand-in for Firebase Messaging's RPC response handling (not served): the token, or the error the bundle names. */
package rpc;

import android.os.Bundle;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.io.IOException;

public final class RpcContinuation implements Continuation<Bundle, String> {
  public final Object client;

  public RpcContinuation(Object client) {
    this.client = client;
  }

  @Override
  public String then(Task<Bundle> task) throws IOException {
    if (!task.isSuccessful()) {
      Exception e = task.getException();
      throw e instanceof IOException ? (IOException) e : new IOException(e);
    }
    Bundle bundle = task.getResult();
    if (bundle == null) throw new IOException("SERVICE_NOT_AVAILABLE");
    String token = bundle.getString("registration_id");
    if (token != null) return token;
    // Unlike Firebase Messaging, this stub does not map an "RST" error to INSTANCE_ID_RESET.
    String error = bundle.getString("error");
    throw new IOException(error != null ? error : "SERVICE_NOT_AVAILABLE");
  }
}
