/* Whether notices are configured for an account on this device. */
package app.notice

class ChannelConfig(var configured: Boolean)
