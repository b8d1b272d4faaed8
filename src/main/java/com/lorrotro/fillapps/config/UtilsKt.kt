/*
 * Holds small app-wide helpers: toasts that replace one another, a text builder that styles a
 * middle segment, an email format check and a connectivity check. Both toast overloads cancel the
 * shared currentToast and build a new Toasty toast on the application context for the given
 * Severity, then show it. The three-part overload first passes its pieces through
 * buildHighlightedText.
 */
package com.lorrotro.fillapps.config

import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.Toast
import es.dmoral.toasty.Toasty
import java.util.regex.Pattern

/**
 * Both showToast overloads share this, so a new toast cancels the visible one instead of queuing
 * behind it. Toasts are built on the application context, so the one kept here holds no activity.
 */
private var currentToast: Toast? = null

fun Context.showToast(text: String, type: Severity) {
    currentToast?.cancel()

    // This is used as an expression with no else branch, so adding a Severity value stops
    // compiling until it gets a branch here.
    currentToast = when (type) {
        Severity.SUCCESS ->
            Toasty.success(applicationContext, text, Toast.LENGTH_LONG, true)
        Severity.INFO -> Toasty.info(applicationContext, text, Toast.LENGTH_LONG, true)
        Severity.WARNING -> Toasty.warning(applicationContext, text, Toast.LENGTH_LONG, true)
        Severity.ERROR -> Toasty.error(applicationContext, text, Toast.LENGTH_LONG, true)
    }
    currentToast?.show()
}

fun Context.showToast(prefix: String, highlight: String, suffix: String, type: Severity) {
    currentToast?.cancel()
    val text = buildHighlightedText(prefix, highlight, suffix)

    currentToast = when (type) {
        Severity.SUCCESS ->
            Toasty.success(applicationContext, text, Toast.LENGTH_LONG, true)
        Severity.INFO -> Toasty.info(applicationContext, text, Toast.LENGTH_LONG, true)
        Severity.ERROR -> Toasty.error(applicationContext, text, Toast.LENGTH_LONG, true)
        Severity.WARNING -> Toasty.warning(applicationContext, text, Toast.LENGTH_LONG, true)
    }
    currentToast?.show()
}

/**
 * The span covers only the highlight. For example, prefix "Won " (4 characters) and highlight "50"
 * style indices 4 to 6. The exclusive edges mean text later inserted at either end stays plain,
 * and an empty highlight gives a zero-length span.
 */
fun buildHighlightedText(prefix: String, highlight: String, suffix: String): CharSequence {
    return SpannableStringBuilder(prefix)
            .append(highlight)
            .append(suffix)
            .apply {
                setSpan(StyleSpan(Typeface.BOLD_ITALIC), prefix.length, prefix.length + highlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
}

fun String.isValidEmail(): Boolean {
    val EMAIL_REGEX = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
    val pattern = Pattern.compile(EMAIL_REGEX)
    return pattern.matcher(this).matches()
}

fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // This is null when no network is active, and the function then returns false.
    val netInfo = cm.activeNetworkInfo
    return netInfo != null && netInfo.isConnected
}
