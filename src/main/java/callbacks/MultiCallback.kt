package callbacks

import android.util.Log
import app.notice.KeepAliveTask
import com.google.common.util.concurrent.FutureCallback
import concurrent.DualSurfaceProcessor
import java.util.concurrent.CancellationException

/**
 * Future callback bound to a kind and two values. Kind 15 links a dual-surface output edge: first
 * is the kind-16 KeepAliveTask whose first slot holds the processor, second the edge. A provided
 * output goes to the processor; a failure other than cancellation is logged.
 */
class MultiCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {
        ((first as KeepAliveTask).first as DualSurfaceProcessor).onOutputSurface(result)
    }

    override fun onFailure(t: Throwable) {
        if (t !is CancellationException) {
            Log.w("DualSurfaceProcessorNode", "Downstream node failed to provide Surface.", t)
        }
    }
}
