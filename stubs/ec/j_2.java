/* Stand-in for the camera plugin's result callback (obfuscated). */
package ec;

public interface j_2 {
  void invoke(Object result);
}
