/*
 * Dagger subcomponent that fills the @Inject members of custom views and list item views, using
 * bindings from UIModule and from its parent component.
 */
package cradle.android.io.cradle.di;

import cradle.android.io.cradle.di.activity.ActivityScope;
import cradle.android.io.cradle.ui.common.LoadingMoreItemView;
import cradle.android.io.cradle.ui.contactdetail.PhoneListView;
import cradle.android.io.cradle.ui.home.callloglist.ConversationItemView;
import cradle.android.io.cradle.ui.home.contactlist.MatchContactView;
import cradle.android.io.cradle.ui.home.contactlist.TeamItemView;
import cradle.android.io.cradle.ui.home.contactlist.UserRoleView;
import cradle.android.io.cradle.ui.incall.TransferUserListItemView;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = UIModule.class)
public interface UIComponent {

    /**
     * Dagger matches on the declared parameter type, so a subclass of a listed view needs its own
     * method to get its own fields injected.
     */
    void inject(MatchContactView matchContactView);

    void inject(ConversationItemView conversationItemView);

    void inject(PhoneListView phoneListView);

    void inject(TeamItemView teamItemView);

    void inject(UserRoleView userRoleView);

    void inject(LoadingMoreItemView loadingMoreItemView);

    void inject(TransferUserListItemView transferUserListItemView);

}
