/*
 * Adds String extensions that classify call-party identifiers by prefix or by their characters,
 * parse a JSON list of phones, and turn an identifier into a display name. matchNameDoAfterSuccess
 * formats phone-like strings with the caller's formatMethod and looks them up in the contact
 * service. For "client:" ids it searches orgUsers, and when that list is empty it loads org users
 * from the database and blocks until they arrive. Unmatched input and caught exceptions both fall
 * back to the original string.
 */
package cradle.android.io.cradle.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

import cradle.android.io.cradle.api.HomePageInfoService
import cradle.android.io.cradle.data.ContactItem
import cradle.android.io.cradle.data.httpresponse.OrgUser
import cradle.android.io.cradle.data.httpresponse.Phone

import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlin.Pair

fun String.isClient() : Boolean{
    return startsWith("client:")
}
fun String.isQueue() : Boolean{
    return startsWith("queue:")
}

fun String.isPhoneNumber(): Boolean {
    // Allows only digits, plus, space, hyphen and parentheses, so "+1 (555) 123-4567" matches
    // while any letter or a "client:" prefix fails. isBlank rules out input such as "   ", which
    // the regex alone would accept.
    val p = "[0-9+ \\-()]+".toRegex()
    return !isBlank() && p.matches(this)
}

fun String.jsonToPhones(): List<Phone> {
    val ret = mutableListOf<Phone>()
    // Blank input returns an empty list without calling Gson.
    if (isBlank()) {
        return ret
    }
    val listType = object : TypeToken<List<Phone>>() {}.type
    try {
        ret.addAll(Gson().fromJson(this, listType))
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return ret
}

fun String.matchNameDoAfterSuccess(
        contactItems: List<ContactItem>,
        orgUsers: List<OrgUser>,
        homePageInfoService: HomePageInfoService,
        formatMethod: (String) -> Pair<String, PhoneNumber?>): String {
    try {
        if (isPhoneNumber()) {
            // Only the formatted key is used; the PhoneNumber half of the pair is ignored. The
            // formatted key is both the lookup key and the result when no contact name is found.
            val phoneKey =  formatMethod(this).first
            d("matchNameDoAfterSuccess $this is phone number get $phoneKey")
            homePageInfoService.searchContactByNumber(phoneKey)?.provideName()?.let {
                return it
            }
            return phoneKey

        } else if (startsWith("client:")) {
            val clientId = removePrefix("client:")
            d("matchNameDoAfterSuccess $this is not phone number")
            if (orgUsers.isEmpty()) {
                d("matchNameDoAfterSuccess $this is not phone number orgUsers is empty")
                //Load from database
                return homePageInfoService.loadOrgUsersDB().map {
                    if (it.isNotEmpty()) {
                        // The id is compared without its "client:" prefix; if several org users
                        // share it, the first in list order wins.
                        it.firstOrNull { it.clientId == clientId }?.let {
                            d("matchNameDoAfterSuccess $this is not phone number, empty and load,  found $it")
                            it.readableName()
                        } ?: run {
                            d("matchNameDoAfterSuccess $this is not phone number, empty and load,  found null")
                            this
                        }
                    } else {
                        d("matchNameDoAfterSuccess $this is not phone number, empty and load nothing,  found null")
                        this
                    }
                }.doOnError {
                  d("matchNameDoAfterSuccess $this is not phone number orgUsers is empty, load org users doOnError error $it")
                  e(Exception("matchNameDoAfterSuccess load org users doOnError error $it"))
                }.subscribeOn(Schedulers.io()).doFinally {
                    d("matchNameDoAfterSuccess $this loadOrgUsers() doFinally")
                }.blockingGet()

            } else {
                d("matchNameDoAfterSuccess $this is not phone number $orgUsers")
                // If no org user matches, control falls through to return the unchanged string.
                orgUsers.firstOrNull { it.clientId == clientId }?.let {
                    d("matchNameDoAfterSuccess $this is not phone number, orgUsers is not empty, found $it")
                    return it.readableName()
                }
            }
        } else {
            // Strings such as "queue:" ids reach this branch and are returned unchanged.
            w("matchNameDoAfterSuccess $this is not phone number and not a clint")
        }
        return this

    }catch (ex: Exception){
        e(Exception("matchNameDoAfterSuccess $this try catch error ${ex.localizedMessage}"))
        return this
    }

}
