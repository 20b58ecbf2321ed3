/*
 * Stand-in for the media player's TTML node (AAR, not usable): a timed node with an optional text
 * or image reference and children. Stand-in nodes carry no styles.
 */
package captions;

import android.text.SpannableStringBuilder;
import android.util.Pair;
import cues.CueBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class CaptionNode {
  public final long startTimeUs;
  public final long endTimeUs;
  public final String text;
  public final String imageId;
  public final String regionId;
  public final List<CaptionNode> children = new ArrayList<>();

  public CaptionNode(long startTimeUs, long endTimeUs, String text, String imageId, String regionId) {
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
    this.text = text;
    this.imageId = imageId;
    this.regionId = regionId;
  }

  private boolean isActive(long timeUs) {
    return startTimeUs <= timeUs && timeUs < endTimeUs;
  }

  private String region(String inherited) {
    return regionId != null ? regionId : inherited;
  }

  /**
   * Adds every node's times and ignores descendsPNode; ExoPlayer's TtmlNode adds only those of p
   * nodes, their descendants and image divs, and skips unset times.
   */
  public void collectEventTimes(TreeSet<Long> out, boolean descendsPNode) {
    out.add(startTimeUs);
    out.add(endTimeUs);
    for (CaptionNode child : children) child.collectEventTimes(out, descendsPNode);
  }

  public void collectImages(long timeUs, String regionId, List<Pair<String, String>> out) {
    if (!isActive(timeUs)) return;
    if (imageId != null) out.add(new Pair<>(region(regionId), imageId));
    for (CaptionNode child : children) child.collectImages(timeUs, region(regionId), out);
  }

  public void collectText(long timeUs, boolean descendsPNode, String regionId, Map<String, CueBuilder> out) {
    if (!isActive(timeUs)) return;
    String region = region(regionId);
    if (text != null) {
      CueBuilder builder = out.get(region);
      if (builder == null) {
        builder = new CueBuilder();
        builder.text = new SpannableStringBuilder();
        out.put(region, builder);
      }
      ((SpannableStringBuilder) builder.text).append(text);
    }
    for (CaptionNode child : children) child.collectText(timeUs, descendsPNode, region, out);
  }

  /**
   * Empty here, so no styles or region layout reach a cue; ExoPlayer applies both.
   */
  public void applyStyles(long timeUs, Map<String, Object> styles, Map<String, CaptionRegion> regions, String regionId, Map<String, CueBuilder> out) {}
}
