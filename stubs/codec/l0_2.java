/* Stand-in for Play billing's product type (obfuscated). */
package codec;

public enum l0_2 {
  INAPP,
  SUBS
}
