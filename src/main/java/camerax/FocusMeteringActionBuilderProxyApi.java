/*
 * Makes CameraX focus-metering builders for the Dart side. A pigeon metering mode maps to
 * CameraX's flag: AE to FLAG_AE, AF to FLAG_AF, AWB to FLAG_AWB.
 */
package camerax;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;

/**
 * Each method calls the CameraX builder directly; builders change in place, so later addPoint or
 * disableAutoCancel calls reach the object kept under its identifier.
 */
public final class FocusMeteringActionBuilderProxyApi extends FocusMeteringActionBuilderApi {

    public FocusMeteringActionBuilderProxyApi(CameraXRegistrar registrar) {
        super(registrar);
    }

    @Override
    public FocusMeteringAction.Builder pigeon_defaultConstructor(MeteringPoint point) {
        // With no mode given, the point uses the builder's default mode flags.
        return new FocusMeteringAction.Builder(point);
    }

    @Override
    public FocusMeteringAction.Builder withMode(MeteringPoint point, yc.StateKind mode) {
        // The point is metered for the mapped flag alone.
        return new FocusMeteringAction.Builder(point, flagOf(mode));
    }

    @Override
    public void addPoint(FocusMeteringAction.Builder builder, MeteringPoint point) {
        builder.addPoint(point);
    }

    @Override
    public void addPointWithMode(FocusMeteringAction.Builder builder, MeteringPoint point, yc.StateKind mode) {
        builder.addPoint(point, flagOf(mode));
    }

    @Override
    public void disableAutoCancel(FocusMeteringAction.Builder builder) {
        builder.disableAutoCancel();
    }

    @Override
    public FocusMeteringAction build(FocusMeteringAction.Builder builder) {
        return builder.build();
    }

    /**
     * Only AE and AF are tested; every other mode becomes FLAG_AWB, and a null mode throws a
     * NullPointerException at the switch, which the handler answers as an error.
     */
    private static int flagOf(yc.StateKind mode) {
        switch (mode) {
            case AE:
                return FocusMeteringAction.FLAG_AE;
            case AF:
                return FocusMeteringAction.FLAG_AF;
            default:
                return FocusMeteringAction.FLAG_AWB;
        }
    }
}
