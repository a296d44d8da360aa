package cradle.android.io.cradle.service

/**
 * CallEvent subtype without data, told apart only by its class.
 */
class CallTimeoutEventMsg : CallEvent()
