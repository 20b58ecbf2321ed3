package app.notice

/**
 * Registers the device for notices with the configuration and the callbacks of the kind-1
 * KeepAliveTask that owns it.
 */
class DeviceRegistrar(
    @JvmField val config: NoticeConfig,
    @JvmField val onRegistered: RegistrarCallback,
    @JvmField val onTask: TaskCallback,
    @JvmField val onCleared: RegistrarCallback,
)
