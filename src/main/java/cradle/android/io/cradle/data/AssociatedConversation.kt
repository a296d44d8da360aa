/*
 * Serves as an open base type that carries one mutable uuid, empty by default.
 */
package cradle.android.io.cradle.data

open class AssociatedConversation(var uuid : String = "")
