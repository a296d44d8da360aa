/*
 * Gathers small extension helpers: date formatting with lowercase am/pm, typed reads from untyped
 * maps with a fallback value, stack-trace logging, and building a one-button alert dialog. The
 * JvmName annotation fixes the Java-visible class name for these top-level functions.
 */
@file:JvmName("UtilsExtentionsKt")

package cradle.android.io.cradle.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import java.text.SimpleDateFormat

fun SimpleDateFormat.formatLower(obj :Any):String{
    // The replacement runs on the whole formatted text, so "9:05 PM" becomes "9:05 pm", and any
    // other AM or PM text in the output is lowered as well.
    return this.format(obj).replace("AM","am").replace("PM","pm")
}


fun Map<*,*>.getBoolean(key: String,defaultValue:Boolean? =null):Boolean?{
    // A missing key and a value of another type (including null) both yield defaultValue, which
    // itself defaults to null.
    return if(this.containsKey(key) && this[key] is Boolean){
       this[key] as Boolean
    } else {
        defaultValue
    }
}

/**
 * The type check is exact, so a stored Long such as 5L is not an Int and getInt returns
 * defaultValue; getLong has the mirror case.
 */
fun Map<*,*>.getInt(key: String, defaultValue:Int? =null):Int?{
    return if(this.containsKey(key) && this[key] is Int){
        this[key] as Int
    } else {
        defaultValue
    }
}

fun Map<*,*>.getList(key: String,defaultValue:List<*>? =null):List<*>?{
    return if(this.containsKey(key) && this[key] is List<*>){
        this[key] as List<*>
    } else {
        defaultValue
    }
}

fun Map<*,*>.getLong(key: String,defaultValue:Long? =null):Long?{
    return if(this.containsKey(key) && this[key] is Long){
        this[key] as Long
    } else {
        defaultValue
    }
}

fun Map<*,*>.getString(key: String,defaultValue:String? =null):String?{
    return if(this.containsKey(key) && this[key] is String){
        this[key] as String
    } else {
        defaultValue
    }
}

fun Any.getTrace(logger:CDAppLogger?){
    try {
        // The exception is thrown and caught at once, only to capture a stack trace at the point
        // where getTrace is called.
        throw Exception("refreshAccessToken all men dead")

    }catch (e:Exception){
        // printStackTrace() returns Unit, which ends up in the logged text
        logger?.debug(this.toString()+" "+e.printStackTrace()+" "+e.localizedMessage)
    }
}

/**
 * This method is used show alert.
 *
 * @param title - Title of the alert
 * @param message - Message of the alert
 * @param positiveButtonText - text of the positive button
 * @param clickListener - listener for the click callback
 */
fun Context.showAlert(
    title: String,
    message: String,
    positiveButtonText: String,
    clickListener: DialogButtonClickListener
): AlertDialog {
    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(positiveButtonText) { _, _ ->
        clickListener.onPositiveClicked()
    }

    // The dialog is returned without being shown, so the caller must call show(). Because it is
    // cancelable, a back press or an outside tap dismisses it without calling clickListener.
    val alertDialog = builder.create()
    alertDialog.setCancelable(true)

    return alertDialog
}
