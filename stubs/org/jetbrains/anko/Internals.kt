// Stand-in for the Anko library (org.jetbrains.anko, not served): the "no getter" marker used by Anko's
// write-only properties.
package org.jetbrains.anko

const val NO_GETTER: String = "Property does not have a getter"

class AnkoException(message: String = "") : RuntimeException(message)

internal fun noGetter(): Nothing = throw AnkoException("Property does not have a getter")
