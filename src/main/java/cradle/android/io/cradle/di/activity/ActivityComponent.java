/*
 * Dagger subcomponent that injects the app's activities and one fragment, using bindings from
 * ActivityModule and from its parent component. Each screen calls the inject overload for its own
 * class, and its @Inject fields stay unset until that call has run.
 */
package cradle.android.io.cradle.di.activity;

import cradle.android.io.cradle.ui.base.ActionActivity;
import cradle.android.io.cradle.ui.contactdetail.ContactDetailActivity;
import cradle.android.io.cradle.ui.countryselect.CountrySelectActivity;
import cradle.android.io.cradle.ui.debug.ShowMeTheMoneyActivity;
import cradle.android.io.cradle.ui.dialer.DialerActivity;
import cradle.android.io.cradle.ui.home.ConversationDetailActivity;
import cradle.android.io.cradle.ui.home.MainActivity;
import cradle.android.io.cradle.ui.home.PresenceSettingActivity;
import cradle.android.io.cradle.ui.home.fragments.ConversationFragment;
import cradle.android.io.cradle.ui.hubspot.AddToHubSpotActivity;
import cradle.android.io.cradle.ui.inbound.InBoundActivity;
import cradle.android.io.cradle.ui.incall.InCallActivity;
import cradle.android.io.cradle.ui.login.LoginActivity;
import cradle.android.io.cradle.ui.presence.SmartPresenceSettingActivity;
import cradle.android.io.cradle.ui.ringtone.RingtoneSelectActivity;
import cradle.android.io.cradle.ui.webview.WebActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(MainActivity mainActivity);
    void inject(DialerActivity dialerActivity);
    void inject(InBoundActivity inBoundActivity);
    void inject(InCallActivity inCallActivity);
    /**
     * The fragment gets the activity-scoped objects of whichever instance of this component it is
     * injected from.
     */
    void inject(ConversationFragment conversationFragment);
    void inject(ConversationDetailActivity conversationDetailActivity);
    void inject(LoginActivity loginActivity);
    void inject(WebActivity webActivity);
    void inject(AddToHubSpotActivity addToHubSpotActivity);

    /**
     * Dagger matches on the declared parameter type, so a subclass of ActionActivity gets only
     * ActionActivity's members injected unless it has its own overload.
     */
    void inject(ActionActivity actionActivity);
    void inject(ContactDetailActivity contactDetailActivity);
    void inject(CountrySelectActivity countrySelectActivity);
    void inject(SmartPresenceSettingActivity smartPresenceSettingActivity);
    void inject(ShowMeTheMoneyActivity showMeTheMoneyActivity);
    void inject(PresenceSettingActivity presenceSettingActivity);

    void inject(RingtoneSelectActivity ringtoneSelectActivity);
}
