/* Stand-in for the library's dependency-graph component: the providers it was built from. */
package assembly;

import audio.AudioCallbackHolder;
import platformviews.ReleaseCallback;
import providers.Providers;

public final class ComponentBuilder {
  public Providers rootProvider;
  public ReleaseCallback release;
  public Providers releaseProvider;
  public AudioCallbackHolder callbackHolder;
  public Providers requestProvider;
  public Providers componentProvider;
}
