/*
 * Supplies ConversationStore objects built from a CradleDatabase provider and a NumberUtils
 * provider. The constructor and create only keep the two providers. Each get call pulls one value
 * from each provider, database first, and hands them to newInstance, which always constructs a new
 * ConversationStore. Callers that already hold both dependencies can use newInstance directly
 * without any provider.
 */
package cradle.android.io.cradle.data.store;

import cradle.android.io.cradle.database.room.CradleDatabase;
import cradle.android.io.cradle.utils.NumberUtils;

import javax.inject.Provider;

public final class ConversationStore_Factory implements  Provider<ConversationStore>{


    private final Provider<CradleDatabase> cradleDatabaseProvider;

    private final Provider<NumberUtils> numberUtilsProvider;


    public ConversationStore_Factory(

            Provider<CradleDatabase> cradleDatabaseProvider,
            Provider<NumberUtils> numberUtilsProvider) {


        this.cradleDatabaseProvider = cradleDatabaseProvider;
        this.numberUtilsProvider = numberUtilsProvider;

    }

    @Override
    public ConversationStore get() {

        return newInstance(
                cradleDatabaseProvider.get(), numberUtilsProvider.get());
    }

    public static ConversationStore_Factory create(
            Provider<CradleDatabase> cradleDatabaseProvider,
            Provider<NumberUtils> numberUtilsProvider) {
        return new ConversationStore_Factory(cradleDatabaseProvider, numberUtilsProvider);
    }

    public static ConversationStore newInstance(
            CradleDatabase cradleDatabase, NumberUtils numberUtils) {
        return new ConversationStore(cradleDatabase, numberUtils);
    }
}
