/*
 * Declares an empty public class with no fields or methods.
 */
package cradle.android.io.cradle;

public class DataBindingTriggerClass {
}
