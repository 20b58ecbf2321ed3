/* Stand-in for the camera plugin's owner of a preview (obfuscated). */
package ec;

public final class q_2 {
}
