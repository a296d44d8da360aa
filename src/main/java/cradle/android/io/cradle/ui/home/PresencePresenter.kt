/*
 * Injectable IScreenPresenter for PresentView that adds no fields or methods.
 */
package cradle.android.io.cradle.ui.home

import cradle.android.io.cradle.ui.base.IScreenPresenter

import javax.inject.Inject

class PresencePresenter @Inject constructor() : IScreenPresenter<PresentView>()
