/*
 * Answers one ImageAnalysis channel; the index is the channel's place in ImageAnalysisSetup:
 * 0 pigeon_defaultConstructor [identifier, targetRotation or null], 1 setAnalyzer [analysis,
 * analyzer], 2 clearAnalyzer [analysis], 3 setTargetRotation [analysis, rotation]. Any failure is
 * answered as the error envelope.
 */
package camerax;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.List;

public final class ImageAnalysisHandler implements BasicMessageChannel.MessageHandler {
    private final ImageAnalysisApi api;
    private final int index;

    public ImageAnalysisHandler(ImageAnalysisApi api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List<?> args = (List<?>) message;
        InstanceManager instances = api.registrar.instances;
        List<Object> wrapped;
        try {
            switch (index) {
                case 0:
                    instances.addDartCreatedInstance(api.pigeon_defaultConstructor((Long) args.get(1)), (Long) args.get(0));
                    break;
                case 1:
                    api.setAnalyzer(instances.getInstance((Long) args.get(0)), (Long) args.get(1));
                    break;
                case 2:
                    api.clearAnalyzer(instances.getInstance((Long) args.get(0)));
                    break;
                default:
                    api.setTargetRotation(instances.getInstance((Long) args.get(0)), (Long) args.get(1));
                    break;
            }
            wrapped = CameraXRegistrar.wrapResult(null);
        } catch (Throwable exception) {
            wrapped = CameraXRegistrar.wrapError(exception);
        }
        reply.reply(wrapped);
    }
}
