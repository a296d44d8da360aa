/*
 * Produces OrgUserStore objects from a CradleDatabase provider, held in the field
 * databaseManagerProvider, and a DataMapper provider. Every get call fetches one value from each
 * provider and passes them to newInstance. newInstance constructs a new OrgUserStore, so each call
 * yields a separate store even when the providers return shared dependencies.
 */
package cradle.android.io.cradle.data.store;

import cradle.android.io.cradle.database.room.CradleDatabase;
import cradle.android.io.cradle.utils.DataMapper;

import javax.inject.Provider;

public final class OrgUserStore_Factory implements  Provider<OrgUserStore>{
    private final Provider<CradleDatabase> databaseManagerProvider;

    private final Provider<DataMapper> dataMapperProvider;


    public OrgUserStore_Factory(

            Provider<CradleDatabase> databaseManagerProvider,
            Provider<DataMapper> dataMapperProvider) {

        this.databaseManagerProvider = databaseManagerProvider;
        this.dataMapperProvider = dataMapperProvider;

    }

    @Override
    public OrgUserStore get() {

        return newInstance(
                databaseManagerProvider.get(), dataMapperProvider.get());
    }

    public static OrgUserStore_Factory create(
            Provider<CradleDatabase> databaseManagerProvider,
            Provider<DataMapper> dataMapperProvider) {
        return new OrgUserStore_Factory(databaseManagerProvider,dataMapperProvider);
    }

    public static OrgUserStore newInstance(
            CradleDatabase cradleDatabase,

            DataMapper dataMapper) {
        return new OrgUserStore(cradleDatabase,dataMapper);
    }
}
