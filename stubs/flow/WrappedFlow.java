/* Stand-in for a flow wrapper around an upstream (library insides). */
package flow;

import reactive.Upstream;

public final class WrappedFlow {
  public final Upstream upstream;

  public WrappedFlow(Upstream upstream) {
    this.upstream = upstream;
  }
}
