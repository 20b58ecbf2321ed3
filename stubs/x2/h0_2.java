/* Stand-in for a media player's listener (obfuscated), as the app's callbacks call it. */
package x2;

public interface h0_2 {
  void i(z_2 value);

  void g(d_2 value);

  void D(z2.c_2 value);

  void o(b0_2 value);
}
