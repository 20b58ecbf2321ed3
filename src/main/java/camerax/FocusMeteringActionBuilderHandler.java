/*
 * Answers one FocusMeteringActionBuilder channel; the index is the channel's place in
 * FocusMeteringActionBuilderSetup: 0 pigeon_defaultConstructor [identifier, point],
 * 1 withMode [identifier, point, mode], 2 addPoint [builder, point],
 * 3 addPointWithMode [builder, point, mode], 4 disableAutoCancel [builder], 5 build [builder],
 * which answers the identifier of the new action. Any failure is answered as the error envelope.
 */
package camerax;

import androidx.camera.core.FocusMeteringAction;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.List;

/**
 * Serves a single channel whose argument layout depends on the index, so each channel has its own
 * handler instance sharing the same api and registrar.
 */
public final class FocusMeteringActionBuilderHandler implements BasicMessageChannel.MessageHandler {
    private final FocusMeteringActionBuilderApi api;
    private final int index;

    public FocusMeteringActionBuilderHandler(FocusMeteringActionBuilderApi api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // A message that is not a list, or an argument of the wrong type, throws a
        // ClassCastException here or in the casts below, and the catch answers it as the error
        // envelope.
        List<?> args = (List<?>) message;
        InstanceManager instances = api.registrar.instances;
        List<Object> wrapped;
        try {
            // Stays null for indexes 0 to 4, so they answer the success envelope [null]; only
            // build answers a value.
            Object result = null;
            switch (index) {
                case 0:
                    // The builder is made before its identifier is checked, so a duplicate
                    // identifier still builds one, then throws and is answered as an error.
                    instances.addDartCreatedInstance(
                            api.pigeon_defaultConstructor(instances.getInstance((Long) args.get(1))), (Long) args.get(0));
                    break;
                case 1:
                    instances.addDartCreatedInstance(
                            api.withMode(instances.getInstance((Long) args.get(1)), (yc.StateKind) args.get(2)), (Long) args.get(0));
                    break;
                case 2:
                    api.addPoint(instances.getInstance((Long) args.get(0)), instances.getInstance((Long) args.get(1)));
                    break;
                case 3:
                    api.addPointWithMode(instances.getInstance((Long) args.get(0)), instances.getInstance((Long) args.get(1)),
                            (yc.StateKind) args.get(2));
                    break;
                case 4:
                    api.disableAutoCancel(instances.getInstance((Long) args.get(0)));
                    break;
                // Any index from 5 up lands here, not only 5.
                default:
                    FocusMeteringAction action = api.build(instances.getInstance((Long) args.get(0)));
                    // The action gets the next host identifier, starting at 65536, and that number
                    // is the answer, for example 65536 for the first action built.
                    result = instances.addHostCreatedInstance(action);
                    break;
            }
            wrapped = CameraXRegistrar.wrapResult(result);
        } catch (Throwable exception) {
            wrapped = CameraXRegistrar.wrapError(exception);
        }
        reply.reply(wrapped);
    }
}
