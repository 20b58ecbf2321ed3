/*
 * Chooses the audio device a call plays through. The preferred device type is set by class, such
 * as the speakerphone or the earpiece, and used the next time devices are switched.
 */
package com.valsaza.webrtc.audio;

public final class AudioSwitchManager {
    public Class<?> preferredDeviceType;

    /** Makes deviceType the preferred device type of manager. */
    public static void setPreferredDeviceType(AudioSwitchManager manager, Class<?> deviceType) {
        manager.preferredDeviceType = deviceType;
    }
}
