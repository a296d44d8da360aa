/*
 * Declares an empty class with no fields or methods of its own.
 */
package cradle.android.io.cradle.ui.dialer;

public class CallingNumberMessage {

}
