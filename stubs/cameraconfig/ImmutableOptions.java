/* Stand-in for CameraX's immutable options bundle (library insides): a copy that can't change. */
package cameraconfig;

import java.util.Collections;
import java.util.LinkedHashMap;

public final class ImmutableOptions extends Options {
  private ImmutableOptions(Options options) {
    super(Collections.unmodifiableMap(new LinkedHashMap<>(options.values)));
  }

  public static ImmutableOptions from(Options options) {
    return new ImmutableOptions(options);
  }

  @Override
  public void insertOption(Object option, Object value) {
    throw new UnsupportedOperationException("Immutable options");
  }
}
