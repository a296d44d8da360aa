/*
 * Wraps a possibly null encrypted preferences editor so edits can be chained. Each put, remove and
 * clear returns this same adapter and does nothing when the editor is null.
 */
package cradle.android.io.cradle.adapter

import com.pddstudio.preferences.encrypted.EncryptedPreferences

class EncryptedEditorAdapter(
    private val encryptedEditor: EncryptedPreferences.EncryptedEditor?
    ) {

    /**
     * Changes queued by the put, remove and clear calls reach storage only through apply or
     * commit.
     */
    fun apply() {
        encryptedEditor?.apply()
    }

    fun clear(): EncryptedEditorAdapter {
        encryptedEditor?.clear()
        return this
    }

    fun commit(): Boolean {
        // Returns false when there is no editor to write through.
        return encryptedEditor?.commit() ?: false
    }

    fun putBoolean(key: String, value: Boolean): EncryptedEditorAdapter  {
        encryptedEditor?.putBoolean(key, value)
        return this
    }

    fun putFloat(key: String, value: Float): EncryptedEditorAdapter  {
        encryptedEditor?.putFloat(key, value)
        return this
    }

    fun putInt(key: String, value: Int)  : EncryptedEditorAdapter {
        encryptedEditor?.putInt(key, value)
        return this
    }

    fun putString(key: String, value: String)  : EncryptedEditorAdapter {
        encryptedEditor?.putString(key, value)
        return this
    }

    fun remove(key: String)  : EncryptedEditorAdapter {
        encryptedEditor?.remove(key)
        return this
    }
}
