/*
 * Event payload carrying a contact that may be null.
 */
package cradle.android.io.cradle.ui.contactdetail

import cradle.android.io.cradle.data.ContactItem

class FetchContactDetailEventMessage(val contact: ContactItem?)
