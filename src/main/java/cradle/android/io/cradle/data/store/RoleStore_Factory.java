/*
 * Provides RoleStore objects that need only a CradleDatabase. get asks the stored provider for the
 * database on every call and passes it to newInstance, which constructs a new RoleStore each time.
 * create is a static shortcut for the constructor.
 */
package cradle.android.io.cradle.data.store;

import cradle.android.io.cradle.database.room.CradleDatabase;

import javax.inject.Provider;

public final class RoleStore_Factory implements  Provider<RoleStore>{

    private final Provider<CradleDatabase> cradleDatabaseProvider;



    public RoleStore_Factory(

            Provider<CradleDatabase> cradleDatabaseProvider) {

        this.cradleDatabaseProvider = cradleDatabaseProvider;

    }

    @Override
    public RoleStore get() {

        return newInstance(
                cradleDatabaseProvider.get());
    }

    public static RoleStore_Factory create(
            Provider<CradleDatabase> cradleDatabaseProvider) {
        return new RoleStore_Factory(cradleDatabaseProvider);
    }

    public static RoleStore newInstance(
            CradleDatabase cradleDatabase) {
        return new RoleStore( cradleDatabase);
    }
}
