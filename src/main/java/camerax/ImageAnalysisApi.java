/*
 * The host side of the ImageAnalysis pigeon api: image-analysis use cases that the Dart side
 * makes, gives an analyzer, clears and turns. Analyses travel as identifiers.
 */
package camerax;

import androidx.camera.core.ImageAnalysis;

public abstract class ImageAnalysisApi {
    public final CameraXRegistrar registrar;

    protected ImageAnalysisApi(CameraXRegistrar registrar) {
        this.registrar = registrar;
    }

    public abstract ImageAnalysis pigeon_defaultConstructor(Long targetRotation);

    public abstract void setAnalyzer(ImageAnalysis analysis, long analyzerIdentifier);

    public abstract void clearAnalyzer(ImageAnalysis analysis);

    public abstract void setTargetRotation(ImageAnalysis analysis, long rotation);
}
