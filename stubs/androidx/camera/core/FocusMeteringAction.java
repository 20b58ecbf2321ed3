/*
 * Stand-in for CameraX's focus-metering action: the points metered for auto focus, auto exposure
 * and auto white balance, and whether the action cancels itself after a while. Its builder adds
 * each point to the lists its mode flags name.
 */
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FocusMeteringAction {
  public static final int FLAG_AF = 1;
  public static final int FLAG_AE = 1 << 1;
  public static final int FLAG_AWB = 1 << 2;

  private final List<MeteringPoint> af;
  private final List<MeteringPoint> ae;
  private final List<MeteringPoint> awb;
  private final boolean autoCancel;

  FocusMeteringAction(Builder builder) {
    af = Collections.unmodifiableList(new ArrayList<>(builder.af));
    ae = Collections.unmodifiableList(new ArrayList<>(builder.ae));
    awb = Collections.unmodifiableList(new ArrayList<>(builder.awb));
    autoCancel = builder.autoCancel;
  }

  public List<MeteringPoint> getMeteringPointsAf() {
    return af;
  }

  public List<MeteringPoint> getMeteringPointsAe() {
    return ae;
  }

  public List<MeteringPoint> getMeteringPointsAwb() {
    return awb;
  }

  public static final class Builder {
    final List<MeteringPoint> af = new ArrayList<>();
    final List<MeteringPoint> ae = new ArrayList<>();
    final List<MeteringPoint> awb = new ArrayList<>();
    boolean autoCancel = true;

    /** Meters the point for focus, exposure and white balance. */
    public Builder(MeteringPoint point) {
      this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
    }

    public Builder(MeteringPoint point, int meteringMode) {
      addPoint(point, meteringMode);
    }

    public Builder addPoint(MeteringPoint point) {
      return addPoint(point, FLAG_AF | FLAG_AE | FLAG_AWB);
    }

    public Builder addPoint(MeteringPoint point, int meteringMode) {
      if (point == null) throw new IllegalArgumentException("Point cannot be null.");
      if (meteringMode < FLAG_AF || meteringMode > (FLAG_AF | FLAG_AE | FLAG_AWB)) {
        throw new IllegalArgumentException("Invalid metering mode " + meteringMode);
      }
      if ((meteringMode & FLAG_AF) != 0) af.add(point);
      if ((meteringMode & FLAG_AE) != 0) ae.add(point);
      if ((meteringMode & FLAG_AWB) != 0) awb.add(point);
      return this;
    }

    public Builder disableAutoCancel() {
      autoCancel = false;
      return this;
    }

    public FocusMeteringAction build() {
      return new FocusMeteringAction(this);
    }
  }
}
