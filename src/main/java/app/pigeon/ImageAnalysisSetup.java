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

public abstract class ImageAnalysisSetup {
    // Installs a handler on each channel when an api is given, otherwise clears it.
    public static void setUpMessageHandlers(tc.f_2 messenger, ImageAnalysisApi api) {
        // A null messenger throws NullPointerException here, before any codec or channel is made.
        messenger.getClass();
        tc.n_2 messageCodec;
        if (api != null) {
            messageCodec = api.registrar.getCodec();
        } else {
            messageCodec = new TypedCodec(5);
        }
        s0.n_2 ChannelRouter0 = new s0.n_2(messenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.pigeon_defaultConstructor", messageCodec, null);
        if (api != null) {
            ChannelRouter0.q(new ImageAnalysisHandler(api, 0));
        } else {
            ChannelRouter0.q(null);
        }
        s0.n_2 ChannelRouter1 = new s0.n_2(messenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.setAnalyzer", messageCodec, null);
        if (api != null) {
            ChannelRouter1.q(new ImageAnalysisHandler(api, 1));
        } else {
            ChannelRouter1.q(null);
        }
        s0.n_2 ChannelRouter2 = new s0.n_2(messenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.clearAnalyzer", messageCodec, null);
        if (api != null) {
            ChannelRouter2.q(new ImageAnalysisHandler(api, 2));
        } else {
            ChannelRouter2.q(null);
        }
        s0.n_2 ChannelRouter3 = new s0.n_2(messenger, "dev.flutter.pigeon.camera_android_camerax.ImageAnalysis.setTargetRotation", messageCodec, null);
        if (api != null) {
            // Indexes follow channel order, so this fourth and last channel uses 3.
            ChannelRouter3.q(new ImageAnalysisHandler(api, 3));
        } else {
            ChannelRouter3.q(null);
        }
    }
}
