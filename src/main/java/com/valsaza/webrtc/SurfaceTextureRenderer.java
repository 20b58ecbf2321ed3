/*
 * Draws a video track's frames into a Flutter SurfaceTexture through WebRTC's EglRenderer. cleanUp is
 * its static cleanup step, which CleanupRunnable kind 1 runs; the renderer keeps no static state,
 * so there is nothing for it to release.
 */
package com.valsaza.webrtc;

import org.webrtc.EglRenderer;

public class SurfaceTextureRenderer extends EglRenderer {
    public static void cleanUp() {
    }
}
