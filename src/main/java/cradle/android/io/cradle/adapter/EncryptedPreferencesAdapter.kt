/*
 * Reads typed values from a possibly null encrypted preferences store and hands out editors for
 * writing. With no store, each getter returns the caller's default, so getInt("k", 5) gives 5.
 */
package cradle.android.io.cradle.adapter

import com.pddstudio.preferences.encrypted.EncryptedPreferences

open class EncryptedPreferencesAdapter(
    private val encryptedPreferences: EncryptedPreferences?
) {

    /**
     * Each call wraps a fresh editor, so chain the puts on one returned adapter before apply or
     * commit.
     */
    fun edit(): EncryptedEditorAdapter {
        return EncryptedEditorAdapter(encryptedPreferences?.edit())
    }

    fun getBoolean(key: String, defult: Boolean): Boolean {
        return encryptedPreferences?.getBoolean(key, defult) ?: defult
    }

    fun getFloat(key: String, defult: Float): Float {
        return encryptedPreferences?.getFloat(key, defult) ?: defult
    }

    fun getInt(key: String, defult: Int): Int {
        return encryptedPreferences?.getInt(key, defult) ?: defult
    }

    fun getString(key: String, default: String)  : String {
        return encryptedPreferences?.getString(key, default) ?: default
    }
}
