/*
 * Builds ContactStore objects from three injected providers, one each for CDAppLogger, DataMapper
 * and CradleDatabase. The constructor and the static create only store the providers. Each get
 * call asks every provider for a value, in that order, and passes the three values to newInstance.
 * newInstance constructs a new ContactStore each time, so nothing is cached here. Callers that
 * already hold the dependencies can call newInstance directly and skip the providers.
 */
package cradle.android.io.cradle.data.store;

import cradle.android.io.cradle.database.room.CradleDatabase;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.DataMapper;

import javax.inject.Provider;

public final class ContactStore_Factory implements  Provider<ContactStore>{
    private final Provider<CDAppLogger> loggerProvider;

    private final Provider<DataMapper> dataMapperProvider;

    private final Provider<CradleDatabase> cradleDatabaseProvider;


    public ContactStore_Factory(
            Provider<CDAppLogger> loggerProvider,

            Provider<DataMapper> dataMapperProvider,

            Provider<CradleDatabase> cradleDatabaseProvider) {

        this.loggerProvider = loggerProvider;
        this.dataMapperProvider = dataMapperProvider;
        this.cradleDatabaseProvider = cradleDatabaseProvider;

    }

    @Override
    public ContactStore get() {

        return newInstance(
                loggerProvider.get(), dataMapperProvider.get(),cradleDatabaseProvider.get());
    }

    public static ContactStore_Factory create(
            Provider<CDAppLogger> loggerProvider,
            Provider<DataMapper> dataMapperProvider,
            Provider<CradleDatabase> cradleDatabaseProvider) {
        return new ContactStore_Factory(loggerProvider, dataMapperProvider,cradleDatabaseProvider);
    }

    public static ContactStore newInstance(CDAppLogger logger, DataMapper dataMapper, CradleDatabase cradleDatabase) {
        return new ContactStore(logger, dataMapper,cradleDatabase);
    }
}
