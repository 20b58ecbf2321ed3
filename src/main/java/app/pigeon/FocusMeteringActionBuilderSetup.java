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

public abstract class FocusMeteringActionBuilderSetup {
    // Installs a handler on each channel when an api is given, otherwise clears it.
    public static void setUpMessageHandlers(tc.f_2 messenger, FocusMeteringActionBuilderApi api) {
        // A null messenger throws NullPointerException here, before any codec or channel is made.
        messenger.getClass();
        tc.n_2 messageCodec;
        if (api != null) {
            messageCodec = api.registrar.getCodec();
        } else {
            // Without an api there is no registrar to ask, so a TypedCodec(5) fills the codec
            // argument that the channel constructor takes.
            messageCodec = new TypedCodec(5);
        }
        s0.n_2 ChannelRouter0 = new s0.n_2(messenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.pigeon_defaultConstructor", messageCodec, null);
        if (api != null) {
            // The index passed to the handler equals this channel's position in the method;
            // channels 1 to 5 repeat the pattern with indexes 1 to 5.
            ChannelRouter0.q(new FocusMeteringActionBuilderHandler(api, 0));
        } else {
            ChannelRouter0.q(null);
        }
        s0.n_2 ChannelRouter1 = new s0.n_2(messenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.withMode", messageCodec, null);
        if (api != null) {
            ChannelRouter1.q(new FocusMeteringActionBuilderHandler(api, 1));
        } else {
            ChannelRouter1.q(null);
        }
        s0.n_2 ChannelRouter2 = new s0.n_2(messenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.addPoint", messageCodec, null);
        if (api != null) {
            ChannelRouter2.q(new FocusMeteringActionBuilderHandler(api, 2));
        } else {
            ChannelRouter2.q(null);
        }
        s0.n_2 ChannelRouter3 = new s0.n_2(messenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.addPointWithMode", messageCodec, null);
        if (api != null) {
            ChannelRouter3.q(new FocusMeteringActionBuilderHandler(api, 3));
        } else {
            ChannelRouter3.q(null);
        }
        s0.n_2 ChannelRouter4 = new s0.n_2(messenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.disableAutoCancel", messageCodec, null);
        if (api != null) {
            ChannelRouter4.q(new FocusMeteringActionBuilderHandler(api, 4));
        } else {
            ChannelRouter4.q(null);
        }
        s0.n_2 ChannelRouter5 = new s0.n_2(messenger, "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.build", messageCodec, null);
        if (api != null) {
            ChannelRouter5.q(new FocusMeteringActionBuilderHandler(api, 5));
        } else {
            ChannelRouter5.q(null);
        }
    }
}
