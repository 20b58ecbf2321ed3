/* Stand-in for the billing plugin's pigeon callback API (obfuscated): a messenger, b the codec. */
package bd;

public final class i_2 {
  public static final kotlin.Lazy<Object> b = kotlin.LazyKt.lazy(tc.w_2::new);
  public final tc.f_2 a;

  public i_2(tc.f_2 messenger) {
    this.a = messenger;
  }
}
