/* Stand-in for a CameraX object started with a config, an executor and a listener (library insides). */
package c0;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.concurrent.Executor;

public class e1_2 {
  public f0_2 config;
  public Executor executor;
  public Object listener;

  public void N(f0_2 config, Executor executor, BasicMessageChannel listener) {
    this.config = config;
    this.executor = executor;
    this.listener = listener;
  }
}
