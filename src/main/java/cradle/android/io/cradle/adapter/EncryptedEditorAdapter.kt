package cradle.android.io.cradle.adapter

import d.e.a.a.a

/**
 * With a null editor every method does nothing and commit() returns false; each mutator returns
 * this so calls can be chained.
 */
class EncryptedEditorAdapter(
    private val encryptedEditor: a.c_2?
    ) {

    fun apply() {
        encryptedEditor?.a()
    }

    fun clear(): EncryptedEditorAdapter {
        encryptedEditor?.b()
        return this
    }

    fun commit(): Boolean {
        return encryptedEditor?.c() ?: false
    }

    fun putBoolean(key: String, value: Boolean): EncryptedEditorAdapter  {
        encryptedEditor?.g(key, value)
        return this
    }

    fun putFloat(key: String, value: Float): EncryptedEditorAdapter  {
        encryptedEditor?.h(key, value)
        return this
    }

    fun putInt(key: String, value: Int)  : EncryptedEditorAdapter {
        encryptedEditor?.i(key, value)
        return this
    }

    fun putString(key: String, value: String)  : EncryptedEditorAdapter {
        encryptedEditor?.j(key, value)
        return this
    }

    fun remove(key: String)  : EncryptedEditorAdapter {
        encryptedEditor?.l(key)
        return this
    }
}
