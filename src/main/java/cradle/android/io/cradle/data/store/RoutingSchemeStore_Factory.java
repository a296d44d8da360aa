/*
 * Provides RoutingSchemeStore objects from a single CradleDatabase provider. Each get call obtains
 * the database from the provider and constructs a fresh RoutingSchemeStore through newInstance.
 * create wraps the constructor, and newInstance can be called directly when a database is already
 * at hand.
 */
package cradle.android.io.cradle.data.store;

import cradle.android.io.cradle.database.room.CradleDatabase;

import javax.inject.Provider;

public final class RoutingSchemeStore_Factory implements  Provider<RoutingSchemeStore>{

    private final Provider<CradleDatabase> cradleDatabaseProvider;



    public RoutingSchemeStore_Factory(

            Provider<CradleDatabase> cradleDatabaseProvider) {

        this.cradleDatabaseProvider = cradleDatabaseProvider;

    }

    @Override
    public RoutingSchemeStore get() {

        return newInstance(
                cradleDatabaseProvider.get());
    }

    public static RoutingSchemeStore_Factory create(
            Provider<CradleDatabase> cradleDatabaseProvider) {
        return new RoutingSchemeStore_Factory(cradleDatabaseProvider);
    }

    public static RoutingSchemeStore newInstance(
            CradleDatabase cradleDatabase) {
        return new RoutingSchemeStore( cradleDatabase);
    }
}
