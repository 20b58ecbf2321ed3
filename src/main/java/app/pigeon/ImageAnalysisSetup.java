/*
 * Sets up or clears the four ImageAnalysis message channels on a messenger:
 * pigeon_defaultConstructor, setAnalyzer, clearAnalyzer and setTargetRotation. All four share one
 * codec, taken from api.registrar or a TypedCodec(5) when api is null. With an api, each channel
 * gets an ImageAnalysisHandler built from api and its index 0 to 3 in this order; otherwise each
 * gets q(null).
 */
package app.pigeon;

import camerax.ImageAnalysisApi;
import camerax.ImageAnalysisHandler;
import codec.TypedCodec;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class ImageAnalysisSetup {
    // Installs a handler on each channel when an api is given, otherwise clears it.
    public static void setUpMessageHandlers(BinaryMessenger messenger, ImageAnalysisApi api) {
        // A null messenger throws NullPointerException here, before any codec or channel is made.
        messenger.getClass();
        MessageCodec messageCodec;
        if (api != null) {
            messageCodec = api.registrar.getCodec();
        } else {
            messageCodec = new TypedCodec(5);
        }
        BasicMessageChannel channel0 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.pigeon_defaultConstructor", messageCodec, null);
        if (api != null) {
            channel0.setMessageHandler(new ImageAnalysisHandler(api, 0));
        } else {
            channel0.setMessageHandler(null);
        }
        BasicMessageChannel channel1 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.setAnalyzer", messageCodec, null);
        if (api != null) {
            channel1.setMessageHandler(new ImageAnalysisHandler(api, 1));
        } else {
            channel1.setMessageHandler(null);
        }
        BasicMessageChannel channel2 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.clearAnalyzer", messageCodec, null);
        if (api != null) {
            channel2.setMessageHandler(new ImageAnalysisHandler(api, 2));
        } else {
            channel2.setMessageHandler(null);
        }
        BasicMessageChannel channel3 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.setTargetRotation", messageCodec, null);
        if (api != null) {
            // Indexes follow channel order, so this fourth and last channel uses 3.
            channel3.setMessageHandler(new ImageAnalysisHandler(api, 3));
        } else {
            channel3.setMessageHandler(null);
        }
    }
}
