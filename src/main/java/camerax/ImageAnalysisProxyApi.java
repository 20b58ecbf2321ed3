/*
 * Makes CameraX image analyses for the Dart side. An analyzer runs on the main thread and passes
 * each frame on to the Dart analyzer of the given identifier.
 */
package camerax;

import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.ImageAnalysis;

public final class ImageAnalysisProxyApi extends ImageAnalysisApi {

    public ImageAnalysisProxyApi(CameraXRegistrar registrar) {
        super(registrar);
    }

    @Override
    public ImageAnalysis pigeon_defaultConstructor(Long targetRotation) {
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        if (targetRotation != null) {
            builder.setTargetRotation(targetRotation.intValue());
        }
        return builder.build();
    }

    @Override
    public void setAnalyzer(ImageAnalysis analysis, long analyzerIdentifier) {
        analysis.setAnalyzer(new Handler(Looper.getMainLooper())::post, new FrameForwarder(registrar, analyzerIdentifier));
    }

    @Override
    public void clearAnalyzer(ImageAnalysis analysis) {
        analysis.clearAnalyzer();
    }

    @Override
    public void setTargetRotation(ImageAnalysis analysis, long rotation) {
        analysis.setTargetRotation((int) rotation);
    }
}
