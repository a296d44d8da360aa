/*
 * Drives a dial pad. The button handlers forward the pressed key's string resource to a registered
 * listener, and the edit helpers apply digits or deletions to an EditText at its cursor or
 * selection. Insertions at the end or in the middle re-format the whole number through
 * NumberUtils. When that number parses, "countryCode,regionCode" is written into a second
 * TextView.
 */
package cradle.android.io.cradle.utils

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cradle.android.io.cradle.R

import javax.inject.Inject

class DialerPanelHelper @Inject constructor(private val numberUtils: NumberUtils){

    /**
     * Set only by addListener. Any click handler called before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener:DialerPanelClickedListener


    interface DialerPanelClickedListener{
        fun onDialerInput(resId:Int)
        fun onCallClicked()
        fun onDeleteClicked()
    }


    fun addListener(listener:DialerPanelClickedListener){
        this.listener = listener
    }

    /**
     * Deletes at the cursor or selection, then places the cursor where the removed text began.
     */
    fun handleDelete(inputNum: EditText) {
        if (TextUtils.isEmpty(inputNum.text.toString()))
            return
        // Both bounds are shifted back by one, so that with no selection the character before the
        // cursor is the one cut. For "12345" with the cursor at 3, start and finish are 2, giving
        // "12" + "45" = "1245" with the cursor at 2.
        var selectionStart = inputNum.selectionStart -1
        val selectionFinish = inputNum.selectionEnd - 1
        val stringLenth = inputNum.text.length
        val str = String.format("start %d, end %d, string length %d", inputNum.selectionStart,
                inputNum.selectionEnd, inputNum.text.length)
        d(str)
        // With the cursor at the very start there is nothing before it to delete.
        if (inputNum.selectionStart == 0&& inputNum.selectionEnd==0)
            return
        else if (inputNum.selectionStart == stringLenth && inputNum.selectionEnd == stringLenth) {
            inputNum.setText(inputNum.text.subSequence(0, inputNum.text.length - 1))
            inputNum.setSelection(inputNum.text.length)
        } else {
            // a selected range is removed whole, otherwise the character before the cursor
            if(selectionStart != selectionFinish)
                // A selection keeps its real start. For "12345" with 1..3 selected, start becomes
                // 1 and finish is 2, giving "1" + "45" = "145".
                selectionStart += 1
            inputNum.setText(inputNum.text.toString().substring(0, selectionStart) + inputNum.text.toString().substring(selectionFinish + 1))
            inputNum.setSelection(selectionStart)
        }
    }

    /**
     * Inserts a digit at the cursor or replaces a selection with it. Prepending at position 0
     * skips formatting and leaves the cursor after the new digit. The other two cases re-format
     * the whole text and move the cursor to the end, not to the insertion point.
     */
    fun handleDialer(inputNum:EditText,countryDialerCode:TextView, digit:String) {
        val selectionStart = inputNum.selectionStart
        val selectionFinish = inputNum.selectionEnd
        val str = String.format("start %d, end %d, string length %d", selectionStart, selectionFinish, inputNum.text.length)
        d(str)
        val stringLenth = inputNum.text.length

        if (inputNum.selectionStart == 0 && inputNum.selectionEnd == 0) {
            inputNum.setText(digit + inputNum.text)
            inputNum.setSelection(1)
        } else if (selectionStart == stringLenth && selectionFinish == stringLenth) {
            // The formatter returns the display text and a parsed number. When the parsed number
            // is null, the country code view keeps its previous text.
            val (formatted, parsed) = numberUtils.formatNumberToInternational(inputNum.text.toString() + digit)
            parsed?.let {
                val regionCode = numberUtils.getRegionCode(it) ?: ""
                // If no region code is found, the text ends in a bare comma, such as "44,".
                val str = "${it.countryCode},$regionCode"
                d("handleDialer ${it.countryCode} ${it.numberOfLeadingZeros} regionCode: ${numberUtils.getRegionCode(it)} str:$str")
                countryDialerCode.text = str
            }
            inputNum.setText(formatted)
            inputNum.setSelection(inputNum.text.length)
        } else {
            val partOne = inputNum.text.toString().substring(0, selectionStart)
            // Text after the selection survives. For "123" with 1..2 selected and digit "9", the
            // result is "1" + "9" + "3" = "193".
            val partTwo = if(selectionFinish == inputNum.text.length) ""  else inputNum.text.toString().substring(selectionFinish)
            val string = partOne + digit + partTwo
            val (mString,parsed) = numberUtils.formatNumberToInternational(string)
            parsed?.let {
                val regionCode = numberUtils.getRegionCode(it) ?: ""
                val str = "${it.countryCode},$regionCode"
                d("handleDialer ${it.countryCode} ${it.numberOfLeadingZeros} regionCode: ${numberUtils.getRegionCode(it)} str:$str")
                countryDialerCode.text = str
            }
            inputNum.setText(mString)
            inputNum.setSelection(inputNum.text.length)

        }
    }

    /**
     * Same flow as the overload above, except isLocal is passed to the formatter in both
     * formatting branches. The prepend branch ignores isLocal.
     */
    fun handleDialer(inputNum:EditText,countryDialerCode:TextView, digit:String,isLocal:Boolean) {
        val selectionStart = inputNum.selectionStart
        val selectionFinish = inputNum.selectionEnd
        val str = String.format("start %d, end %d, string length %d", selectionStart, selectionFinish, inputNum.text.length)
        d(str)
        val stringLenth = inputNum.text.length

        if (inputNum.selectionStart == 0 && inputNum.selectionEnd == 0) {
            inputNum.setText(digit + inputNum.text)
            inputNum.setSelection(1)
        } else if (selectionStart == stringLenth && selectionFinish == stringLenth) {
            val (formatted, parsed) = numberUtils.formatNumberToInternational(inputNum.text.toString() + digit,isLocal)
            parsed?.let {
                val regionCode = numberUtils.getRegionCode(it) ?: ""
                val str = "${it.countryCode},$regionCode"
                d("handleDialer ${it.countryCode} ${it.numberOfLeadingZeros} regionCode: ${numberUtils.getRegionCode(it)} str:$str")
                countryDialerCode.text = str
            }
            inputNum.setText(formatted)
            inputNum.setSelection(inputNum.text.length)
        } else {
            val partOne = inputNum.text.toString().substring(0, selectionStart)
            val partTwo = if(selectionFinish == inputNum.text.length) ""  else inputNum.text.toString().substring(selectionFinish)
            val string = partOne + digit + partTwo
            val (mString,parsed) = numberUtils.formatNumberToInternational(string,isLocal)
            parsed?.let {
                val regionCode = numberUtils.getRegionCode(it) ?: ""
                val str = "${it.countryCode},$regionCode"
                d("handleDialer ${it.countryCode} ${it.numberOfLeadingZeros} regionCode: ${numberUtils.getRegionCode(it)} str:$str")
                countryDialerCode.text = str
            }
            inputNum.setText(mString)
            inputNum.setSelection(inputNum.text.length)

        }
    }

    /**
     * Each key handler ignores its View and passes the matching string resource id. The listener
     * decides what text to insert.
     */
    fun on1Clicked(view: View) {
        listener.onDialerInput(R.string.cd_number1)
    }

    fun on2Clicked(view: View) {
        listener.onDialerInput(R.string.cd_number2)
    }

    fun on3Clicked(view: View) {
        listener.onDialerInput(R.string.cd_number3)
    }


     fun on4Clicked(view: View) {
        listener.onDialerInput(R.string.cd_number4)
    }

     fun on5Clicked(iew: View) {
         listener.onDialerInput(R.string.cd_number5)
     }

     fun on6Clicked(view: View) {
         listener.onDialerInput(R.string.cd_number6)
     }

     fun on7Clicked(view: View) {
         listener.onDialerInput(R.string.cd_number7)
     }

     fun on8Clicked(view: View) {
         listener.onDialerInput(R.string.cd_number8)
     }

     fun on9Clicked(view: View) {
         listener.onDialerInput(R.string.cd_number9)
     }

     fun onHashClicked(view: View) {
         listener.onDialerInput(R.string.cd_hash)
     }

     fun onStarClicked(view: View) {
         listener.onDialerInput(R.string.cd_star)
     }

     fun on0Clicked(view: View) {
         listener.onDialerInput(R.string.cd_number0)
     }

     fun onPlusClicked(view: View) {
         listener.onDialerInput(R.string.cd_symbol_plus)
     }

     /**
      * Call and delete only notify the listener. Any text edit is left to it, for example through
      * handleDelete.
      */
     fun onCallClicked(view: View) {
         listener.onCallClicked()
     }

     fun onDeleteClicked(view: View) {
        listener.onDeleteClicked()
     }

}
