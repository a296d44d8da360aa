package cradle.android.io.cradle.service

/**
 * Open base for events that carry a call sid.
 */
open class SidValueSetEvent(val sid: String) : CallEvent() // has valid sid value
