/*
 * Packs one barcode detection result into a single event map and sends it to the camera session's
 * event sink on the calling thread. The event carries the name barcode, the barcode list as data,
 * and an image map holding the raw bytes plus width and height.
 */
package callbacks;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import java.util.List;
import java.util.Map;

public final class BarcodeResultForwarder implements Function4 {
    public final CameraSession owner;

    public BarcodeResultForwarder(CameraSession cameraSession) {
        this.owner = cameraSession;
    }

    @Override
    public final Object invoke(Object barcodesValue, Object bytesValue, Object widthValue, Object heightValue) {
        List barcodes = (List) barcodesValue;
        byte[] bytes = (byte[]) bytesValue;
        Integer width = (Integer) widthValue;
        Integer height = (Integer) heightValue;

        // A null list throws NullPointerException here; a null width or height fails later when
        // unboxed.
        barcodes.getClass();

        EventSink eventSink = this.owner.events;
        Pair pair2 = new Pair("name", "barcode");
        Pair pair3 = new Pair("data", barcodes);
        Map map = MapsKt.mapOf(
                new Pair("bytes", bytes),
                new Pair("width", (double) width.intValue()),
                new Pair("height", (double) height.intValue())
        );

        eventSink.send(MapsKt.mapOf(
                pair2,
                pair3,
                new Pair("image", map)
        ));

        return Unit.INSTANCE;
    }
}
