/* Stand-in for the Flutter engine's restoration channel state: the restoration bytes it holds. */
package restoration;

public final class RestorationData {
  public byte[] bytes;
}
