/*
 * Empty open base class that adds no state, only a shared supertype.
 */
package cradle.android.io.cradle.service

open class CallEvent {}
