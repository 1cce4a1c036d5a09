/*
 * Sends one Firebase Analytics event per item, from a Context or a Fragment, and every form ends
 * in Context.logAnalyticsEvent. The @JvmName names keep the two extension functions distinct from
 * the two top-level functions of the same parameters when they are called from Java. The
 * null-taking top-level forms let Java callers pass a missing fragment or context without a check.
 */
package engine.app.analytics

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * This Function impelment log event of FireBase Analytics.
 */
@JvmName("logFragmentEventOf")
fun Fragment.logFragmentEvent(item: String?) {
    // Does nothing when the fragment has no context.
    context?.logAnalyticsEvent(item)
}

/**
 * A null item logs nothing.
 */
@JvmName("logContextEvent")
fun Context.logAnalyticsEvent(item: String?) {
    if (item != null) {
        val bundle = Bundle()
        // Event names are cut to 40 characters
        val key = if (item.length > 40) {
            // Keeps indices 0 to 39. A 40-character item is used whole.
            item.substring(0, 40)
        } else {
            item
        }
        // The truncated text is both the event name and the key and value of its one parameter.
        // For example, a 45-character item uses its first 40 characters for all three.
        bundle.putString(key, key)
        // The instance comes from the receiver context.
        FirebaseAnalytics.getInstance(this)
            .logEvent(key, bundle)
    }
}

/** The same events, called as logFragmentEvent(fragment, item) and logAnalyticsEvent(context, item). */
fun logFragmentEvent(fragment: Fragment?, item: String?) {
    // Resolves to the Fragment extension above, so a null fragment logs nothing.
    fragment?.logFragmentEvent(item)
}

fun logAnalyticsEvent(context: Context?, item: String?) {
    context?.logAnalyticsEvent(item)
}
