package cradle.android.io.cradle.adapter

import d.e.a.a.a

/**
 * A null store makes every getter return the caller's default and edit() return an editor whose
 * writes do nothing.
 */
open class EncryptedPreferencesAdapter(
    private val encryptedPreferences: a?
) {

    fun edit(): EncryptedEditorAdapter {
        return EncryptedEditorAdapter(encryptedPreferences?.l())
    }

    fun getBoolean(key: String, defult: Boolean): Boolean {
        // A null result from the store also falls back to the default.
        return encryptedPreferences?.o(key, defult) ?: defult
    }

    fun getFloat(key: String, defult: Float): Float {
        return encryptedPreferences?.p(key, defult) ?: defult
    }

    fun getInt(key: String, defult: Int): Int {
        return encryptedPreferences?.q(key, defult) ?: defult
    }

    fun getString(key: String, default: String)  : String {
        return encryptedPreferences?.s(key, default) ?: default
    }
}
