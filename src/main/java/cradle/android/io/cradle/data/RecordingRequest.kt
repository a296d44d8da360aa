package cradle.android.io.cradle.data

/** this class holds the recording status of a call.
 * */
class RecordingRequest(var status : String = "") {}
