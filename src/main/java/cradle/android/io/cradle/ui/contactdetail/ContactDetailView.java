/*
 * Callbacks a contact detail screen receives: a load failure, a loaded contact, a tapped number
 * and the start of a call.
 */
package cradle.android.io.cradle.ui.contactdetail;

import cradle.android.io.cradle.data.ContactItem;

public interface ContactDetailView {
    void onLoadContactError();
    void contactLoaded(ContactItem contactItem);
    void onPhoneNumberClicked(String number);
    void gotoInCallActivity(String number, String fullName);
}
