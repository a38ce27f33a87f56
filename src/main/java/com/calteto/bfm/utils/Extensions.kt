/*
 * Extension helpers for an Android app: density conversion, night-mode choice, bottom sheets with
 * an animated peek height, list spacing decorations, date parsing and Russian-locale formatting,
 * share intents, enums in bundles, link building and merging two LiveData sources. The
 * bottom-sheet path runs through showBottomSheet, which waits for one layout pass and then hands
 * the shared animator to startAnimation; hideBottomSheet undoes it. Every date helper builds a new
 * SimpleDateFormat per call, so no formatter is shared. day, monthName and year are composed by
 * monthAndYear, fullDate and dayAndMonth, and equalWithoutTime compares those strings.
 */
package com.calteto.bfm.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import coil.request.ImageRequest

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.calteto.bfm.R
import com.calteto.bfm.ui.base.BaseRecyclerViewItemDecoration
import com.calteto.bfm.ui.settings.themes.Theme

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Converts pixels to dp with the system display density, truncating: at density 2.75, 100.dp is
 * 36.
 */
val Int.dp get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Converts dp to pixels, truncating: at density 2.75, 100.px is 275.
 */
val Int.px get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun AppCompatActivity.updateForTheme(theme: Theme) = when (theme) {
    Theme.DARK    -> delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    Theme.LIGHT   -> delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    // The system-wide dark setting exists from API 29, so older devices switch by battery saver
    // instead.
    Theme.DEFAULT -> {
        delegate.setLocalNightMode(
            if (Build.VERSION.SDK_INT >= 29)
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else
                AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
        )
    }
}

/**
 * Returns null and does nothing when no animator is given; otherwise replaces the animator's
 * values with an Int animation of the property named peekHeight on whatever target the animator
 * was built with.
 */
fun startAnimation(animator: ObjectAnimator?, startValue: Int, peekHeight: Int, durationValue: Int = 400, onEndAction: () -> Unit = {}): ObjectAnimator? {
    animator ?: return null
    animator.setValues(PropertyValuesHolder.ofInt("peekHeight", startValue, peekHeight))
    animator.duration = durationValue.toLong()
    // The animator is shared, so only this call's end action may stay on it.
    animator.removeAllListeners()
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) = onEndAction.invoke()

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationStart(animation: Animator) = Unit
    })
    animator.start()
    return animator
}

/**
 * Assumes the tab strip is the TabLayout's first child; if that child is not a LinearLayout, no
 * divider is added.
 */
fun TabLayout.addDivider(color: Int) {
    val tabStrip = getChildAt(0)
    if (tabStrip is LinearLayout) {
        tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        tabStrip.dividerPadding = resources.getDimension(R.dimen.size_5dp).toInt()
        val drawable = GradientDrawable()
        // color is a color resource id, not a color value.
        drawable.setColor(resources.getColor(color))
        drawable.setSize(1.px, 1.px)
        tabStrip.dividerDrawable = drawable
    }
}

/**
 * Returns the resource id the attribute points to, or 0 when nothing resolves, so callers get an
 * id rather than a color or size value.
 */
fun Context.getAttribute(attribute: Int, resolveRefs: Boolean = true): Int {
    val typedValue = TypedValue()
    val theme = this.theme
    theme.resolveAttribute(attribute, typedValue, resolveRefs)
    return typedValue.resourceId
}

fun BottomSheetBehavior<*>.hideBottomSheet(): BottomSheetBehavior<*> {
    // Setting STATE_HIDDEN is not accepted while the sheet is not hideable, so this must come
    // first.
    isHideable = true
    state = BottomSheetBehavior.STATE_HIDDEN
    return this
}

fun BottomSheetBehavior<*>.showBottomSheet(
    animator: ObjectAnimator?,
    resources: Resources,
    rootView: View,
    view: View,
    margin: Int,
    overrideMode: Boolean = false,
    onEndAction: () -> Unit = {}
): BottomSheetBehavior<*> {
    // view.bottom is only valid after layout, so the peek height is computed in the next global
    // layout pass.
    view.viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so this runs once, not on every later layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // The animator is shared, so a running animation is cancelled before its values
                // are replaced.
                animator?.let {
                    if (it.isStarted || it.isRunning) {
                        it.cancel()
                    }
                }
                // Animate the peek height so the sheet ends up just below the given view
                startAnimation(
                    animator,
                    if (overrideMode) peekHeight else 0,
                    rootView.height - view.bottom - resources.getDimensionPixelOffset(margin),
                    onEndAction = onEndAction
                )
                // Made non-hideable after starting the animation so the user cannot swipe the
                // sheet away; with root height 2000, view bottom 1200 and a 32 px margin, the peek
                // animates to 768.
                isHideable = false
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    )
    return this
}

/**
 * Dimension resource ids are turned into truncated pixel values; the receiver is returned for
 * chaining.
 */
fun RecyclerView.addElementsSpacing(firstLastOffset: Int, elementsOffset: Int) =
    this.also {
        addItemDecoration(
            BaseRecyclerViewItemDecoration(
                resources.getDimension(firstLastOffset).toInt(),
                resources.getDimension(elementsOffset).toInt()
            )
        )
    }

/**
 * The default color is a resource id taken from the theme attribute, not a resolved color.
 */
fun RecyclerView.addElementsSpacingWithDivider(
    context: Context,
    firstLastOffset: Int,
    elementsOffset: Int,
    color: Int = context.getAttribute(R.attr.dividerColor),
    firstDivider: Boolean = false,
    lastDivider: Boolean = true
) =
    this.also {
        addItemDecoration(
            BaseRecyclerViewItemDecoratorWithDivider(
                context,
                resources.getDimension(firstLastOffset).toInt(),
                resources.getDimension(elementsOffset).toInt(),
                color,
                firstDivider,
                lastDivider
            )
        )
    }

/**
 * X accepts a zone such as Z or +03; text that does not match the pattern makes parse throw.
 */
fun String.toUTCDate(): Date? {
    val format = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssX")
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.parse(this)
}

@SuppressLint("SimpleDateFormat")
fun Date.toUTC(): Date? {
    val format = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssX")
    format.timeZone = TimeZone.getTimeZone("UTC")
    // Formatting and parsing back at second precision drops the milliseconds, so 12:00:00.750
    // becomes 12:00:00.000.
    return format.parse(format.format(this))
}

fun String.toUTCDateWithMilliseconds(): Date? {
    // The pattern has no zone field, so the text is read as UTC.
    val format = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSSS")
    format.timeZone = TimeZone.getTimeZone("UTC")
    // S counts whole milliseconds, so the fraction is cut or padded to three digits first.
    return format.parse(replace(Regex("\\.(\\d+)")) { "." + it.groupValues[1].padEnd(3, '0').take(3) })
}

fun Date.toBEFormat(): String {
    // Writes UTC time with a space separator and no zone marker.
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(this)
}

fun Date.equalWithoutTime(date: Date): Boolean {
    // Both dates are compared through their formatted strings in the default time zone, so any two
    // moments on the same calendar day match.
    return (this.dayAndMonth() == date.dayAndMonth()) && this.year() == date.year()
}

// Time elapsed since this timestamp as a plural string; falls back to the full date
fun String.diffDate(resources: Resources): String {
    val cur: Date = Date(System.currentTimeMillis())
    // Parsed in the device's default time zone, since no zone is set.
    val old: Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("ru", "RU")).parse(this)!!
    val diff: Long = cur.getTime() - old.getTime()
    // The difference is split into whole days, then leftover hours, minutes and seconds: 90061000
    // ms gives 1 day, 1 hour, 1 minute, 1 second.
    val diffDays: Long = diff / (24 * 60 * 60 * 1000)
    val diffHours: Long = (diff - diffDays * 24 * 60 * 60 * 1000) / (60 * 60 * 1000)
    val diffMin: Long = (diff - diffHours * 60 * 60 * 1000 - diffDays * 24 * 60 * 60 * 1000) / (60 * 1000)
    val diffSeconds: Long = (diff - diffMin * 60 * 1000 - diffHours * 60 * 60 * 1000 - diffDays * 24 * 60 * 60 * 1000) / 1000
    return when {
        // Past the first day the absolute date is shown instead of a count.
        diffDays > 1                 -> SimpleDateFormat("dd MMMM yyyy", Locale("ru", "RU")).format(old)
        diffDays in 1..1             -> resources.getQuantityString(R.plurals.days_count_plurals, diffDays.toInt(), diffDays.toInt())
        diffHours in 1..23           -> resources.getQuantityString(R.plurals.hours_count_plurals, diffHours.toInt(), diffHours.toInt())
        diffMin in 1..59             -> resources.getQuantityString(R.plurals.minutes_count_plurals, diffMin.toInt(), diffMin.toInt())
        // A difference under one second, or a timestamp in the future, leaves every part at zero
        // or below and falls to the full date.
        diffSeconds in 1..59         -> resources.getQuantityString(R.plurals.seconds_count_plurals, diffSeconds.toInt(), diffSeconds.toInt())
        else                         -> SimpleDateFormat("dd MMMM yyyy", Locale("ru", "RU")).format(old)
    }
}

fun Date.year(): String {
    val simpleDateFormat = SimpleDateFormat("yyyy", Locale("ru", "RU"))
    return simpleDateFormat.format(this)
}

/**
 * LLLL is the standalone month name, capitalized since the Russian form is lower case.
 */
fun Date.monthName(): String =
    SimpleDateFormat("LLLL", Locale("ru", "RU")).format(this).capitalize()

fun Date.dayName(): String =
    SimpleDateFormat("EE", Locale("ru", "RU")).format(this).capitalize()

fun Date.day(): String =
    SimpleDateFormat("dd", Locale("ru", "RU")).format(this).capitalize()

fun Date.monthAndYear(): String {
    val monthName: String = monthName()
    val year: String = year()
    return "$monthName $year"
}

fun Date.fullDate(): String {
    val day: String = day()
    val monthName: String = monthName()
    val year: String = year()
    return "$day $monthName $year"
}

fun Date.dayAndMonth(): String {
    val day: String = day()
    val monthName: String = monthName()
    return "$day $monthName"
}

fun Long.toStringDuration(hoursEnabled: Boolean = false): String {
    // Formats the value as epoch milliseconds in UTC, so no zone offset is added to the duration.
    return SimpleDateFormat(if (hoursEnabled) "HH:mm:ss" else "mm:ss", Locale("ru", "RU"))
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)
}

fun String.removeHours(): String {
    // Drops the first three characters, so 01:02:05 becomes 02:05; a string shorter than three
    // characters throws.
    return this.removeRange(0, 3).toString()
}

fun Activity.share(message: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, message)
    // The chooser is shown with an empty title.
    startActivity(Intent.createChooser(intent, ""))
}

fun Fragment.share(message: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, message)
    startActivity(Intent.createChooser(intent, ""))
}

/**
 * Uses the default time zone and locale.
 */
fun Date.asCalendar(): Calendar = Calendar.getInstance().also { it.time = this }

// The enum is stored by ordinal, -1 meaning no value
inline fun <reified T : Enum<T>> Bundle.getEnum(key: String, default: T): T =
    getInt(key, -1).takeIf { it >= 0 }?.let { enumValues<T>()[it] } ?: default

fun <T : Enum<T>> Bundle.putEnum(key: String, value: T?) {
    // null is stored as -1, which getEnum turns into its default; an ordinal past the enum's end
    // would throw there.
    putInt(key, value?.ordinal ?: -1)
}

/**
 * Relative paths get the base prefixed with exactly one leading slash added: img/a.png becomes
 * baseUrl + /img/a.png.
 */
fun String.toBEResourceLink(baseUrl: String) =
    if (!this.startsWith("http://") && !this.startsWith("https://")) baseUrl + this.toSlashStart()
    else this

@JvmName("toBEResourceLinkNullable")
fun String?.toBEResourceLinkNullable(baseUrl: String) =
    if (this != null) {
        if (!this.startsWith("http://") && !this.startsWith("https://"))
            baseUrl + this.toSlashStart()
        else this
    } else ""

fun String.toSlashStart() = if (!startsWith('/')) "/$this" else this

/**
 * Infix and binds tighter than ==, so the night bits are masked before comparing.
 */
fun Context.isDarkTheme() =
    resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

fun Context.isLightTheme() =
    resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO

/**
 * Either source recomputes the result with the other's current value, which is null until that
 * source has a value; sources are only observed while the result has an active observer.
 */
fun <T1, T2, R> combine(liveData1: LiveData<T1>, liveData2: LiveData<T2>, combineFn: (T1?, T2?) -> R): LiveData<R> =
    MediatorLiveData<R>().also { mediator ->
        mediator.addSource(liveData1) { mediator.value = combineFn(it, liveData2.value) }
        mediator.addSource(liveData2) { mediator.value = combineFn(liveData1.value, it) }
    }

fun <T1, T2, R> Pair<LiveData<T1>, LiveData<T2>>.map(combineFn: (T1?, T2?) -> R): LiveData<R> =
    combine(first, second, combineFn)

fun ImageRequest.Builder.errorImage(context: Context) {
    // The error drawable is a color resource picked by the current night mode.
    error(if (context.isDarkTheme()) R.color.background_dark else R.color.light_gray)
}
