/* Stand-in for a Play services task result callback (obfuscated). */
package b2;

public interface c_2 {
  void invoke(Object result);
}
