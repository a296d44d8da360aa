/*
 * Formats phone numbers against the signed-in user's country, which is read on each call through a
 * lazily resolved OAuthManager. The E.164 helpers use the platform formatter. The two
 * international overloads feed the input through libphonenumber's as-you-type formatter and parse
 * the result, then reformat it only when it parses to a valid number. The two-argument overload
 * keeps its results in an LRU cache shared by all instances.
 */
package cradle.android.io.cradle.utils

import android.telephony.PhoneNumberUtils
import android.util.LruCache

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

import cradle.android.io.cradle.manager.OAuthManager

import dagger.Lazy

import javax.inject.Inject

class NumberUtils @Inject constructor(private val oAuthManager: Lazy<OAuthManager>) {

    private val phoneUtil by lazy {
        PhoneNumberUtil.getInstance()
    }

    /**
     * Returns an empty string when the number cannot be formatted for the user's country.
     */
    fun formatNumberToE164(callingNumber: String): String {
        val country = oAuthManager.get().userCountry()
        val formattedNumber = PhoneNumberUtils.formatNumberToE164(callingNumber, country)

        d("$this formatNumberToE164 for $callingNumber to $formattedNumber with country: $country")

        return formattedNumber ?: ""
    }

    /**
     * If formatting fails, this falls back to the raw input with every hyphen, comma and plus
     * removed, so +1-555-0100 becomes 15550100.
     */
    fun formatNumberToE164ForStoring(callingNumber: String): String {
        val country = oAuthManager.get().userCountry()
        var formattedNumber = PhoneNumberUtils.formatNumberToE164(callingNumber, country)

        d("$this formatNumberToE164 for $callingNumber to $formattedNumber with country: $country")

        return formattedNumber ?: callingNumber.replace("[-,+]".toRegex(), "")
    }

    /**
     * Input that is not a phone number comes back unchanged with a null parse. This overload does
     * not use the cache, whose entries are kept per format by the other one.
     */
    fun formatNumberToInternational(number: String): Pair<String, PhoneNumber?> {
        if (number.isPhoneNumber().not())
            return Pair(number, null)

        val country = oAuthManager.get().userCountry()
        val sim = oAuthManager.get().countrySource

        // Each call creates a new formatter, so no typed state carries over from a previous
        // number.
        val builder = phoneUtil.getAsYouTypeFormatter(country)
        val chars = number
        // Feed every character through the as-you-type formatter; the last call yields the formatted text.
        for (c in chars.subSequence(0, chars.length - 1)) {
            builder.inputDigit(c)
        }
        var builderString = builder.inputDigit(chars.last())

        // If parsing fails, proto is null and the as-you-type text is returned unchanged.
        var proto: PhoneNumber? = try {
            phoneUtil.parse(builderString, country)
        } catch (e: NumberParseException) {
            null
        }

        var requestType: PhoneNumberUtil.PhoneNumberFormat =
            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL

        // Drops the first character of countrySource before comparing, so +44 matches country code
        // 44, and such numbers are shown in national form.
        if (proto != null && sim.length > 1 && proto.countryCode.toString() == sim.substring(1, sim.length)) {
            requestType = PhoneNumberUtil.PhoneNumberFormat.NATIONAL
        }

        // Only valid numbers are reformatted. A number that parses but is not valid keeps the
        // as-you-type text, though its proto is still returned.
        if (proto?.let { phoneUtil.isValidNumber(it ) } == true) {
            builderString = phoneUtil.format(proto, requestType)
            d("$this isValidNumber for $proto with country: $country, get $builderString.  region: ${phoneUtil.getRegionCodeForNumber(proto)}")
        }

        d("$this formatNumberToInternational for $number with country: $country, get $builderString, proto ${proto?.nationalNumber} ${proto?.countryCode}")

        return Pair(builderString, proto)
    }

    fun getRegionCode(proto: PhoneNumber): String? {
        return phoneUtil.getRegionCodeForNumber(proto)
    }

    /**
     * Same as the other overload, but the caller picks national or international format. Results,
     * including failed parses, are cached by raw input and chosen format.
     */
    fun formatNumberToInternational(number: String, shouldShowUserTypedFormat: Boolean): Pair<String, PhoneNumber?> {
        if (number.isPhoneNumber().not())
            return Pair(number, null)

        // Example key: true:5550100 for a national-format request.
        val cacheKey = "$shouldShowUserTypedFormat:$number"
        // A hit skips the country lookup and all formatting.
        cache[cacheKey]?.let {
            return it
        }

        val country = oAuthManager.get().userCountry()

        val builder = phoneUtil.getAsYouTypeFormatter(country)
        val chars = number
        // Feed every character through the as-you-type formatter; the last call yields the formatted text.
        for (c in chars.subSequence(0, chars.length - 1)) {
            builder.inputDigit(c)
        }
        var builderString = builder.inputDigit(chars.last())

        var proto: PhoneNumber? = try {
            phoneUtil.parse(builderString, country)
        } catch (e: NumberParseException) {
            null
        }

        if (proto?.let { phoneUtil.isValidNumber(it) } == true) {
            if (shouldShowUserTypedFormat) {
                builderString = phoneUtil.format(proto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
            } else {
                builderString = phoneUtil.format(proto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            }
            d("$this isValidNumber for $proto with country: $country, get $builderString.  region: ${phoneUtil.getRegionCodeForNumber(proto)}")
        }

        d("$this formatNumberToInternational for $number with country: $country, get $builderString, proto ${proto?.nationalNumber} ${proto?.countryCode}")

        // Failed parses are stored too, so the same input is never parsed again while it stays
        // cached.
        return Pair(builderString, proto).also {
            cache.put(cacheKey, it)
        }
    }

    /**
     * Holding the cache in the companion makes it shared by every instance. With LruCache's
     * default size of one per entry, it holds up to 1024*4096 = 4,194,304 pairs before evicting
     * the least recently used.
     */
    companion object {
        // using LRU cache
        val cache = LruCache<String, Pair<String, PhoneNumber?>>(1024*4096)
    }
}
