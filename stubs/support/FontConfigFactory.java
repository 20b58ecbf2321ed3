/*
 * Stand-in for the emoji library's font config lookup (library internals): the config of the
 * device's emoji font provider, or null when there is none, as on this build's devices.
 */
package support;

import android.content.Context;
import android.content.pm.ProviderInfo;

import fonts.FontMetadataLoader;

public final class FontConfigFactory {
  private FontConfigFactory() {}

  public static Config create(Context context) {
    ProviderInfo provider = context.getPackageManager().resolveContentProvider("com.google.android.gms.fonts", 0);
    return provider == null ? null : new Config(new FontMetadataLoader());
  }

  public static final class Config {
    public final FontMetadataLoader metadataLoader;

    public Config(FontMetadataLoader metadataLoader) {
      this.metadataLoader = metadataLoader;
    }
  }
}
