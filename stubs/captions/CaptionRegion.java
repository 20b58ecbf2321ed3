/* Stand-in for the media player's TTML region (AAR, not usable). */
package captions;

public final class CaptionRegion {
  public float line;
  public int lineType;
  public int lineAnchor;
  public float position;
  public float width;
  public float height;
  public float textSize;
  public int textSizeType;
  public int verticalType;
}
