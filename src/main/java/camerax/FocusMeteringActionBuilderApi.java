/*
 * The host side of the FocusMeteringActionBuilder pigeon api: builders of focus-metering actions
 * that the Dart side makes, extends and builds. Points and builders travel as identifiers.
 */
package camerax;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;

public abstract class FocusMeteringActionBuilderApi {
    public final CameraXRegistrar registrar;

    protected FocusMeteringActionBuilderApi(CameraXRegistrar registrar) {
        this.registrar = registrar;
    }

    public abstract FocusMeteringAction.Builder pigeon_defaultConstructor(MeteringPoint point);

    public abstract FocusMeteringAction.Builder withMode(MeteringPoint point, yc.StateKind mode);

    public abstract void addPoint(FocusMeteringAction.Builder builder, MeteringPoint point);

    public abstract void addPointWithMode(FocusMeteringAction.Builder builder, MeteringPoint point, yc.StateKind mode);

    public abstract void disableAutoCancel(FocusMeteringAction.Builder builder);

    public abstract FocusMeteringAction build(FocusMeteringAction.Builder builder);
}
