package app.notice

/**
 * The notice channel's state holder that the channel handler and the kind-8 KeepAliveTask receive.
 * Its members come with the channel handler that uses them.
 */
class NoticeChannel
