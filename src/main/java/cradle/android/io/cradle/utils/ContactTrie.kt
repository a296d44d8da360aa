/*
 * Maps phone-number strings to contacts in a trie with ten child slots per node, one for each
 * digit. add walks or grows the path one digit per level and marks its final node, while find
 * follows the same path and returns a contact only from a marked final node.
 */
package cradle.android.io.cradle.utils

import cradle.android.io.cradle.data.ContactItem

data class ContactTrie(
    private val c: Char = ' ',
    private var children: Array<ContactTrie?> = arrayOfNulls(10),
    private var contact: ContactItem? = null,
    private var isNumber: Boolean = false
) {
    fun add(word: String, contactItem: ContactItem) {
        var p = this
        for (i in word.indices) {
            val letter = word[i]
            // Subtracting '0' turns a digit into slot 0–9, so "42" goes to children[4], then
            // children[2]; any non-digit character falls outside the array.
            val index = letter.toInt() - '0'.toInt()
            val newNode = ContactTrie(letter)
            if (p.children[index] == null) {
                p.children[index] = newNode
            }
            p = p.children[index]!!
            // if last character, set that number.
            if (i == word.length - 1) {
                p.isNumber = true
                // Adding the same number again replaces the stored contact.
                p.contact = contactItem
            }
        }
    }

    fun find(word: String): ContactItem? {
        var p = this
        for (i in word.indices) {
            val index = word[i].toInt() - '0'.toInt()
            if (p.children[index] == null) {
                return null
            }
            p = p.children[index]!!
            // at the last digit, only a node that ends a stored number matches.
            if (i == word.length - 1) {
                if (p.isNumber) {
                    return p.contact
                }
                return null
            }
        }
        // Reached only for an empty word, which never matches.
        return null
    }

    override fun toString(): String {
        return "ContactTrie(c=$c, children=${children.contentToString()}, contact=$contact, isNumber=$isNumber) \n\t"
    }
}
