/*
 * Keeps an OrgUser only if clientId is not blank and status is not exactly "disabled"; the status
 * check is case-sensitive.
 */
package cradle.android.io.cradle.api

import cradle.android.io.cradle.data.httpresponse.OrgUser

internal object OrgUserFilter : (OrgUser) -> Boolean {
    override fun invoke(it: OrgUser): Boolean { return !it.clientId.isBlank() && it.status != "disabled" }
}
