/*
 * A still capture being processed (TaskRunner kind 4): its request id and the recorder data that
 * marks it started once the camera starts the capture, unless it was aborted.
 */
package app.tasks2

class ProcessingRequest(@JvmField val requestId: Int, @JvmField val recorderData: RecorderData)

class RecorderData {
    @JvmField
    var aborted = false

    @JvmField
    var started = false
}

