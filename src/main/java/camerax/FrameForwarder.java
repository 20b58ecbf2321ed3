/*
 * The analyzer of an image analysis: sends each frame's size, format and timestamp to the Dart
 * analyzer of its identifier on the Analyzer.analyze channel. The frame is shared by two handles,
 * this call's and the Dart side's, and closes when both are closed: the Dart side's when its
 * answer arrives, this call's once the message is sent.
 */
package camerax;

import androidx.camera.core.ImageAnalysis;

import camera.ImageProxy;

import app.media.CountedResource;
import app.media.ImageProxyAdapter;
import app.media.RefCountedImageProxy;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.Arrays;

public final class FrameForwarder implements ImageAnalysis.Analyzer {
    private final long analyzerIdentifier;
    private final BasicMessageChannel channel;

    public FrameForwarder(CameraXRegistrar registrar, long analyzerIdentifier) {
        this.analyzerIdentifier = analyzerIdentifier;
        this.channel = new BasicMessageChannel(registrar.messenger, "dev.flutter.pigeon.camera_android_camerax.Analyzer.analyze",
                registrar.getCodec(), null);
    }

    @Override
    public void analyze(ImageProxy frame) {
        ImageProxyAdapter image = new ImageProxyAdapter(frame.getImage());
        RefCountedImageProxy handle = new RefCountedImageProxy(image, new CountedResource(frame));
        RefCountedImageProxy dartHandle = handle.retain();
        channel.send(Arrays.asList(analyzerIdentifier, (long) image.getWidth(), (long) image.getHeight(),
                (long) image.getFormat(), image.getTimestamp()), reply -> dartHandle.close());
        handle.close();
    }
}
