package app.notice

/**
 * A registrar callback bound to its KeepAliveTask; kind tells which registrar event it serves.
 */
class RegistrarCallback(@JvmField val owner: KeepAliveTask, @JvmField val kind: Int)
