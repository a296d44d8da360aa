/*
 * Interface with no members, implemented by PresenceSettingActivity so it can be given to the
 * presenter as its view.
 */
package cradle.android.io.cradle.ui.home

interface PresentView
