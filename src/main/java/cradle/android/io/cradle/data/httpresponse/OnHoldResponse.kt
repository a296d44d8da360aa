/*
 * Carries one read-only queue name, set once through the constructor.
 */
package cradle.android.io.cradle.data.httpresponse

class OnHoldResponse constructor(val queueName: String) {
}
