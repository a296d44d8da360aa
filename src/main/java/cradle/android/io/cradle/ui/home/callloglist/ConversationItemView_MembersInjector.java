/*
 * Sets the logger field of a ConversationItemView by copying the object its provider returns into
 * that field, for use by Dagger's MembersInjector contract.
 */
package cradle.android.io.cradle.ui.home.callloglist;

import cradle.android.io.cradle.utils.CDAppLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationItemView_MembersInjector
    implements MembersInjector<ConversationItemView>
{


    private final Provider<CDAppLogger> loggerProvider;


    public ConversationItemView_MembersInjector(Provider<CDAppLogger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<ConversationItemView> create(Provider<CDAppLogger> loggerProvider) {
        return new ConversationItemView_MembersInjector(loggerProvider);
    }


    @Override
    public void injectMembers(ConversationItemView instance) {
        // Calls get on each injection, so every instance passed in receives whatever the provider
        // hands out at that moment.
        injectLogger(instance, loggerProvider.get());
    }


    /**
     * Writes the field directly; the instance must be non-null and the field must stay visible in
     * this package.
     */
    public static void injectLogger(ConversationItemView instance, CDAppLogger logger) {
        instance.logger = logger;
    }

}
