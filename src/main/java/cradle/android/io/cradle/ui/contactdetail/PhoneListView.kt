/*
 * Shows one phone entry in the contact's list as a type label and an international-format number.
 * bindData keeps the Phone so that numberClicked can format the same number again and post it as a
 * PhoneNumberClicked event. NumberUtils is injected when the view is built.
 */
package cradle.android.io.cradle.ui.contactdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import cradle.android.io.cradle.R
import cradle.android.io.cradle.application.CradleApplication
import cradle.android.io.cradle.data.httpresponse.Phone
import cradle.android.io.cradle.di.UIModule
import cradle.android.io.cradle.ui.base.IListItemView
import cradle.android.io.cradle.utils.NumberUtils

import dagger.Lazy

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

open class PhoneListView : LinearLayout, IListItemView<Phone> {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    /**
     * Null until bindData runs; numberClicked reads it.
     */
    private var data: Phone? = null

    fun init(context: Context) {
        CradleApplication.get().appComponent.plus(UIModule(context)).inject(this)
    }

    override fun bindData(data: Phone) {
        this.data = data
        findViewById<TextView>(R.id.contact_type).text = data.type
        // The formatted text is preferred and the raw number is the fallback. Example: formatted
        // "" and number "5551234" gives "5551234", which is passed to the formatter, and the first
        // part of its result is shown.
        listOf(data.formatted, data.number).first { it.isNotEmpty() }.let {
            findViewById<TextView>(R.id.contact_number).text = numberUtils.get().formatNumberToInternational(it).first
        }
    }

    @Inject
    lateinit var numberUtils: Lazy<NumberUtils>

    fun numberClicked() {
        // Uses the same choice as bindData, so the posted number matches the one shown.
        val number = listOf(data?.formatted, data?.number).first { it!!.isNotEmpty() }
        val formatNumber = numberUtils.get().formatNumberToInternational(number ?: "").first
        // Posts to the default EventBus, where the presenter's subscriber picks it up.
        EventBus.getDefault().post(PhoneNumberClicked(formatNumber))
    }
}
