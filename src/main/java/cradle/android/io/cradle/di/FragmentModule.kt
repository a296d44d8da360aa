/*
 * Dagger module built around one fragment instance; it provides that fragment, its context and a
 * Navigator created on the fragment's host activity.
 */
package cradle.android.io.cradle.di

import android.content.Context

import androidx.fragment.app.Fragment

import cradle.android.io.cradle.utils.Navigator

import dagger.Module
import dagger.Provides

/**
 * Provides the objects tied to one fragment.
 */
@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    internal fun provideActivity(): Fragment = fragment

    /**
     * requireContext and requireActivity throw IllegalStateException while the fragment is
     * detached, so injection has to happen after it is attached.
     */
    @Provides
    internal fun provideContext(): Context = fragment.requireContext()

    @Provides
    fun provideNavigator(): Navigator = Navigator(fragment.requireActivity())
}
