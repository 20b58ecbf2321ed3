/* A notice that is still shown: its store key (the id actions name) and what it describes. */
package app.notice

class ActiveNotice(@JvmField val id: String, @JvmField val ref: SystemNoticeRef)
