/*
 * Wires the FocusMeteringActionBuilder operations onto six message channels of the given
 * messenger, from pigeon_defaultConstructor through build. All six channels share one codec. It
 * comes from the api's registrar, or is a TypedCodec(5) when api is null. With an api, each
 * channel gets a FocusMeteringActionBuilderHandler built from api and an index 0 to 5 in channel
 * order; with a null api, every channel gets q(null).
 */
package app.pigeon;

import camerax.FocusMeteringActionBuilderApi;
import camerax.FocusMeteringActionBuilderHandler;
import codec.TypedCodec;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class FocusMeteringActionBuilderSetup {
    // Installs a handler on each channel when an api is given, otherwise clears it.
    public static void setUpMessageHandlers(BinaryMessenger messenger, FocusMeteringActionBuilderApi api) {
        // A null messenger throws NullPointerException here, before any codec or channel is made.
        messenger.getClass();
        MessageCodec messageCodec;
        if (api != null) {
            messageCodec = api.registrar.getCodec();
        } else {
            // Without an api there is no registrar to ask, so a TypedCodec(5) fills the codec
            // argument that the channel constructor takes.
            messageCodec = new TypedCodec(5);
        }
        BasicMessageChannel channel0 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.pigeon_defaultConstructor", messageCodec, null);
        if (api != null) {
            // The index passed to the handler equals this channel's position in the method;
            // channels 1 to 5 repeat the pattern with indexes 1 to 5.
            channel0.setMessageHandler(new FocusMeteringActionBuilderHandler(api, 0));
        } else {
            channel0.setMessageHandler(null);
        }
        BasicMessageChannel channel1 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.withMode", messageCodec, null);
        if (api != null) {
            channel1.setMessageHandler(new FocusMeteringActionBuilderHandler(api, 1));
        } else {
            channel1.setMessageHandler(null);
        }
        BasicMessageChannel channel2 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.addPoint", messageCodec, null);
        if (api != null) {
            channel2.setMessageHandler(new FocusMeteringActionBuilderHandler(api, 2));
        } else {
            channel2.setMessageHandler(null);
        }
        BasicMessageChannel channel3 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.addPointWithMode", messageCodec, null);
        if (api != null) {
            channel3.setMessageHandler(new FocusMeteringActionBuilderHandler(api, 3));
        } else {
            channel3.setMessageHandler(null);
        }
        BasicMessageChannel channel4 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.disableAutoCancel", messageCodec, null);
        if (api != null) {
            channel4.setMessageHandler(new FocusMeteringActionBuilderHandler(api, 4));
        } else {
            channel4.setMessageHandler(null);
        }
        BasicMessageChannel channel5 = new BasicMessageChannel(messenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.build", messageCodec, null);
        if (api != null) {
            channel5.setMessageHandler(new FocusMeteringActionBuilderHandler(api, 5));
        } else {
            channel5.setMessageHandler(null);
        }
    }
}
