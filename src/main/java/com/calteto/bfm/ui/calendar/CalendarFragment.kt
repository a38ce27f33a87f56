/*
 * Shows a bottom-sheet calendar where the user picks a single day or a two-day range, either on a
 * month grid of days or on a year grid of twelve month cells, and marks days that have releases.
 * The view model holds the shown date (currentDate), the mode, the load state and the fetched
 * releases. updateCalendar builds both grids from currentDate and then asks the view model for
 * that month's releases, whose observer flags each day cell. Day taps edit chosenRange, and its
 * observer drives the range text and the apply button. Apply sends the period to the callback, or
 * else to the parent fragment.
 */
package com.calteto.bfm.ui.calendar

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.calteto.bfm.R
import com.calteto.bfm.data.model.CalendarDate
import com.calteto.bfm.databinding.BottomCalendarBinding
import com.calteto.bfm.databinding.CalendarDayBinding
import com.calteto.bfm.databinding.CalendarMonthBinding
import com.calteto.bfm.ui.base.BaseBottomSheetDialogFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.RecyclerViewGridItemDecoration
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.interfaces.CalendarCalback
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.base.viewHolderFrom
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.utils.asCalendar
import com.calteto.bfm.utils.day
import com.calteto.bfm.utils.dayAndMonth
import com.calteto.bfm.utils.fullDate
import com.calteto.bfm.utils.getAttribute
import com.calteto.bfm.utils.monthAndYear
import com.calteto.bfm.utils.monthName
import com.calteto.bfm.utils.toUTCDate
import com.calteto.bfm.utils.year
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * A calendar that the system makes again (after rotation or a process restore) has no callback: it
 * hands the period to the parent fragment that showed it.
 */
class CalendarFragment(
    private val callback: CalendarCalback? = null
) :
    BaseBottomSheetDialogFragment(R.layout.bottom_calendar, true) {

    companion object {
        const val TAG = "CalendarFragment"
        private const val TYPE_TAG = "TYPE_TAG"

        /**
         * The type goes into the arguments so that onCreate can read it back whenever the fragment
         * is created, while the callback lives only in this instance.
         */
        fun newInstance(type: Type, callback: CalendarCalback) = CalendarFragment(callback).apply {
            this.arguments = generateBundle(type)
        }

        /**
         * Type is an enum and therefore Serializable, so bundleOf stores it as a Serializable and
         * onCreate reads it back with getSerializable.
         */
        fun generateBundle(type: Type) = bundleOf(
            TYPE_TAG to type
        )

        /**
         * DAYS shows one month of day cells and MONTHS the twelve months of one year; the prev and
         * next buttons step by a month or by a year to match.
         */
        enum class Mode {
            DAYS, MONTHS
        }

        /**
         * Picks which view model fetch updateCalendar runs and which subscribed series list the
         * release observer compares against.
         */
        enum class Type {
            PODCAST, PROGRAM
        }
    }

    private val binding: BottomCalendarBinding by viewBinding(BottomCalendarBinding::bind)
    /**
     * Set in onCreate only when arguments exist. updateCalendar and the release observer both read
     * it, so an instance built without a bundle throws UninitializedPropertyAccessException there.
     */
    private lateinit var type: Type
    /**
     * The factory lambda runs on the first access of viewModel, which must come after onCreate has
     * injected viewModelProvider.
     */
    private val viewModel: CalendarViewModel by viewModels {
        viewModelProvider
    }

    // storing picked date range
    var chosenRange = MutableLiveData<Pair<Date?, Date?>>()

    /**
     * Filled in by the calendar subcomponent in onCreate.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProviderFactory

    /**
     * Injection runs before super.onCreate, so viewModelProvider is ready before any later call
     * touches viewModel. The cast means this fragment can only be hosted by MainActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (this.activity as MainActivity).mainSubComponent.calendarSubcomponent().build().inject(this)
        super.onCreate(savedInstanceState)
        // With no arguments nothing is read and type stays uninitialized.
        this.arguments?.let {
            this.type = it.getSerializable(TYPE_TAG) as Type
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateCalendar casts the adapters set in bind and reads currentDate with !!, so both
        // must be in place by now.
        updateCalendar()
    }

    override fun bind() {

        val otherAnim = ScaleAnimation(
            1.2f,
            1f,
            1.2f,
            1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        otherAnim.duration = 200
        otherAnim.fillAfter = true

        // In DAYS mode this steps back one month, in MONTHS one year. The grids are then rebuilt
        // and releases fetched again, even when mode is null and nothing moved.
        binding.calendarPrevButton.setOnClickListener {
            when (viewModel.mode.value) {
                Mode.DAYS -> {
                    toPrevMonth()
                }
                Mode.MONTHS -> {
                    toPrevYear()
                }
                null -> {}
            }
            updateCalendar()
        }
        binding.calendarNextButton.setOnClickListener {
            when (viewModel.mode.value) {
                Mode.DAYS -> {
                    toNextMonth()
                }
                Mode.MONTHS -> {
                    toNextYear()
                }
                null -> {}
            }
            updateCalendar()
        }

        binding.btnApply.let {
            it.isEnabled = false
            it.setOnClickListener {
                // The button starts disabled and the observer enables it only once first is set,
                // so the value is non-null when this runs. The days carry the time of day they were
                // made at: the range handed on runs from the start of its first day to the end of
                // its last.
                val (first, second) = chosenRange.value!!
                (callback ?: parentFragment as CalendarCalback).providePeriod(Pair(first?.asCalendar()?.apply {
                    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                }?.time, second?.asCalendar()?.apply {
                    set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
                }?.time))
                // Closes the sheet only after the period has been handed on.
                this.dismiss()
            }
        }

        // Tapping the header toggles between the two grids. The mode observer then swaps
        // visibility, changes the header text and rebinds the cells.
        binding.tvMonthYear.setOnClickListener {
            viewModel.mode.value = when (viewModel.mode.value) {
                Mode.DAYS -> Mode.MONTHS
                Mode.MONTHS -> Mode.DAYS
                else -> null
            }
        }

        binding.rvDates.let {
            it.addItemDecoration(
                RecyclerViewGridItemDecoration(
                    it.resources.getDimension(R.dimen.size_0dp).toInt(),
                    it.resources.getDimension(R.dimen.size_12dp).toInt(),
                    true
                )
            )
            it.adapter = createDatesAdapter()
        }

        binding.rvMonths.let {
            it.addItemDecoration(
                RecyclerViewGridItemDecoration(
                    it.resources.getDimension(R.dimen.size_12dp).toInt(),
                    it.resources.getDimension(R.dimen.size_17dp).toInt()
                )
            )
            it.adapter = createMonthsAdapter()
        }

        // listener for user choosing new date
        chosenRange.observe(viewLifecycleOwner) { chosenRange ->
            // update range text
            if (chosenRange.first == null && chosenRange.second == null) {
                binding.tvRange.setText(R.string.text_choose_date)
            } else if (chosenRange.first != null && chosenRange.second != null) {
                binding.tvRange.text =
                    "${chosenRange.first?.fullDate()} - ${chosenRange.second?.fullDate()}"
            } else {
                // Only one end is set. This may be just second, after the user cleared first by
                // tapping it, so whichever end remains is shown.
                binding.tvRange.text = (chosenRange.first ?: chosenRange.second)?.fullDate()
            }

            // display button enabled or disabled
            binding.btnApply.let {
                // Applying needs first: a range holding only second shows its day in the text, but
                // the button stays disabled.
                it.isEnabled = chosenRange.first != null
                it.setTextColor(it.context.getColor(if (it.isEnabled) R.color.accent else R.color.button_stroke_color_light))
                it.strokeColor = ColorStateList.valueOf(
                    it.context.getColor(
                        if (!it.isEnabled) R.color.button_stroke_color_light else R.color.accent
                    )
                )
            }
        }

        // INVISIBLE keeps the hidden grid's space in the layout. Both adapters are rebound so the
        // month borders and day backgrounds reflect the current chosenRange.
        viewModel.mode.observe(viewLifecycleOwner) {
            when (it) {
                Mode.DAYS -> {
                    binding.days.visibility = View.VISIBLE
                    binding.months.visibility = View.INVISIBLE
                    binding.tvMonthYear.text = viewModel.currentDate.value?.monthAndYear()
                }
                Mode.MONTHS -> {
                    binding.days.visibility = View.INVISIBLE
                    binding.months.visibility = View.VISIBLE
                    binding.tvMonthYear.text = viewModel.currentDate.value?.year()
                }
            }
            binding.rvDates.adapter?.notifyDataSetChanged()
            binding.rvMonths.adapter?.notifyDataSetChanged()
        }
        // The header follows currentDate in the current mode's format, and is empty while mode is
        // null.
        viewModel.currentDate.observe(viewLifecycleOwner) {
            binding.tvMonthYear.text =
                when (viewModel.mode.value) {
                    Mode.DAYS -> {
                        it.monthAndYear()
                    }
                    Mode.MONTHS -> {
                        it.year()
                    }
                    else -> ""
                }
        }
        // it.first is the list of releases and it.second holds the subscribed series lists. A
        // release belongs to a cell when its createdAt, parsed by toUTCDate, has the same day and
        // month as the cell; the year is not compared. For example, a release created on 3 March
        // lights the 3 March cell. hasNewSubscribed also needs the release's series among the
        // subscribed series for this type, and is_view to be false. The same list is then set
        // again to rebind.
        viewModel.monthReleases.observe(viewLifecycleOwner) {
            val currentMonthDates =
                (binding.rvDates.adapter as IBaseRecyclerAdapter<CalendarDate>).getItems()
            currentMonthDates.forEach { date ->
                val hasNew = it.first
                    .filter { model ->
                        model.createdAt.toUTCDate()?.dayAndMonth() == date.day.dayAndMonth()
                    }
                    .distinct()
                    .isNotEmpty()
                date.hasNew = hasNew
                val hasNewSubscribed =
                    it.first
                        .filter { model ->
                            model.createdAt.toUTCDate()?.dayAndMonth() == date.day.dayAndMonth()
                        }
                        .distinct().any { model ->
                            when (type) {
                                Type.PODCAST -> {
                                    it.second.podcastSeries.any { s -> model.series_id == s.id } && !model.is_view
                                }
                                Type.PROGRAM -> {
                                    it.second.programSeries.any { s -> model.series_id == s.id } && !model.is_view
                                }
                            }
                        }
                date.hasNewSubscribed = hasNewSubscribed
            }
            (binding.rvDates.adapter as IBaseRecyclerAdapter<CalendarDate>).setItems(
                currentMonthDates
            )
        }

        // The spinner is visible only while Loading; every other state hides it, and Error also
        // shows a toast.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                State.Loading -> {
                    binding.progress.visibility = View.VISIBLE
                }
                State.Success -> {
                    binding.progress.visibility = View.GONE
                }
                State.Empty -> {
                    binding.progress.visibility = View.GONE
                }
                is State.Error -> {
                    binding.progress.visibility = View.GONE
                    showToast(getString(R.string.error_message))
                }
                else -> binding.progress.visibility = View.GONE
            }
        }
    }

    /**
     * Calendar.add clamps the day to the target month, so 29 Feb 2024 minus one year becomes 28
     * Feb 2023.
     */
    private fun toPrevYear() {
        viewModel.currentDate.value = viewModel.currentDate.value?.asCalendar()?.apply {
            add(Calendar.YEAR, -1)
        }?.time
    }

    private fun toNextYear() {
        viewModel.currentDate.value = viewModel.currentDate.value?.asCalendar()?.apply {
            add(Calendar.YEAR, 1)
        }?.time
    }

    /**
     * Calendar.add clamps here too: 31 March minus one month becomes the last day of February.
     */
    private fun toPrevMonth() {
        viewModel.currentDate.value = viewModel.currentDate.value?.asCalendar()?.apply {
            add(Calendar.MONTH, -1)
        }?.time
    }

    private fun toNextMonth() {
        viewModel.currentDate.value = viewModel.currentDate.value?.asCalendar()?.apply {
            add(Calendar.MONTH, 1)
        }?.time
    }

    /**
     * The list starts empty and updateCalendar fills it. The first lambda builds a day cell and
     * wires its click, and the second binds a CalendarDate to it.
     */
    private fun createDatesAdapter() = createAdapter(
        emptyList<CalendarDate>(),
        { parent, _ ->
            viewHolderFrom(parent, CalendarDayBinding::inflate).apply {
                this.itemView.setOnClickListener {
                    this@CalendarFragment.binding.rvDates.adapter.let {
                        (it as BaseRecyclerAdapter<Any, BaseRecyclerAdapter.ViewHolder<CalendarDayBinding>>).getItem(this.absoluteAdapterPosition)
                            .apply {
                                this as CalendarDate

                                // click update the current dates range
                                if (isCurrentMonth(day)) {
                                    // Tapping an existing end clears it. Any other day fills the
                                    // first empty slot, first before second, and once both are set
                                    // a third day does nothing. Matching uses Date.equals on the
                                    // exact instant, which holds because every cell in a grid
                                    // carries the same time of day.
                                    if (chosenRange.value?.first == day) {
                                        chosenRange.value = Pair(null, chosenRange.value?.second)
                                    } else if (chosenRange.value?.second == day) {
                                        chosenRange.value = Pair(chosenRange.value?.first, null)
                                    } else {
                                        if (chosenRange.value?.first == null) {
                                            chosenRange.value = Pair(day, chosenRange.value?.second)
                                        } else if (chosenRange.value?.second == null) {
                                            chosenRange.value = Pair(chosenRange.value?.first, day)
                                        }
                                    }
                                    val first = chosenRange.value?.first
                                    val second = chosenRange.value?.second
                                    // Keeps first the earlier day. For example, with first = 5 and
                                    // a tap on 2, the pair becomes (5, 2) and is swapped to (2,
                                    // 5).
                                    if (first != null && second != null &&
                                        (first.after(second) || second.before(first))
                                    ) {
                                        chosenRange.value = Pair(second, first)
                                    }
                                    // Every cell is rebound because one tap can change the
                                    // backgrounds of all the days between the ends.
                                    this@CalendarFragment.binding.rvDates.adapter?.apply {
                                        notifyDataSetChanged()
                                    }
                                }
                            }
                    }
                }
            }
        },
        { viewHolder, data, _ ->
            viewHolder.binding.let {
                // Days of the shown month use the theme's primary text colour, and padding days
                // the secondary colour.
                it.dayNumber.text = data.day.day()
                it.dayNumber.setTextColor(
                    it.dayNumber.resources.getColor(
                        it.dayNumber.context.getAttribute(
                            if (isCurrentMonth(data.day)) {
                                android.R.attr.textColorPrimary
                            } else {
                                android.R.attr.textColorSecondary
                            }
                        )
                    )
                )
                // The dot appears when the day has any release, or an unviewed one from a
                // subscribed series.
                it.dot.visibility = if (data.hasNew || data.hasNewSubscribed) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // An unviewed subscribed release tints the dot with the accent colour. Otherwise
                // the dot takes the primary colour in the shown month and the secondary colour on
                // padding days.
                if (isCurrentMonth(data.day) && !data.hasNewSubscribed) {
                    it.dot.setColorFilter(
                        it.dot.resources.getColor(
                            it.dot.context.getAttribute(
                                android.R.attr.textColorPrimary
                            )
                        ),
                        PorterDuff.Mode.SRC_IN
                    )
                } else if (data.hasNewSubscribed) {
                    it.dot.setColorFilter(
                        it.dot.resources.getColor(R.color.accent),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    it.dot.setColorFilter(
                        it.dot.resources.getColor(
                            it.dot.context.getAttribute(
                                android.R.attr.textColorSecondary
                            )
                        ),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                // day contains in range
                chosenRange.value.let { range ->
                    if (range?.first?.dayAndMonth() == data.day.dayAndMonth() && range?.second != null) {
                        // Ends are matched by day and month only. First with a second set gets
                        // selected_right, a lone end gets selected, second with a first set gets
                        // selected_left, and days strictly between get the calendarRange colour.
                        // For example, with a range of 3–6 March, 3 gets selected_right, 4 and 5
                        // get the range colour and 6 gets selected_left.
                        it.root.background =
                            resources.getDrawable(R.drawable.calendar_item_selected_right)
                    } else if (range?.first?.dayAndMonth() == data.day.dayAndMonth() && range?.second == null) {
                        it.root.background =
                            resources.getDrawable(R.drawable.calendar_item_selected)
                    } else if (range?.first == null && range?.second?.dayAndMonth() == data.day.dayAndMonth()) {
                        it.root.background =
                            resources.getDrawable(R.drawable.calendar_item_selected)
                    } else if (range?.first != null && range?.second?.dayAndMonth() == data.day.dayAndMonth()) {
                        it.root.background =
                            resources.getDrawable(R.drawable.calendar_item_selected_left)
                    } else if (range?.first != null && range?.second != null && (data.day.after(range?.first) && data.day.before(
                            range?.second
                        ))
                    ) {
                        // after and before are strict, so the two end days never take this plain
                        // colour.
                        it.root.background = ColorDrawable(
                            resources.getColor(
                                requireContext().getAttribute(R.attr.calendarRange)
                            )
                        )
                    } else {
                        it.root.background = null
                    }
                }
            }
        }
    )
    // months adapter
    private fun createMonthsAdapter() = createAdapter(
        emptyList<CalendarDate>(),
        { parent, _ ->
            viewHolderFrom(parent, CalendarMonthBinding::inflate).apply {
                // The tapped cell holds the first day of that month in the shown year, so the day
                // grid is rebuilt and refetched for it first. Switching mode then makes the
                // observer set the month header and show the days.
                this.itemView.setOnClickListener {
                    (this@CalendarFragment.binding.rvMonths.adapter as BaseRecyclerAdapter<Any, BaseRecyclerAdapter.ViewHolder<CalendarMonthBinding>>).getItem(this.absoluteAdapterPosition)
                        .apply {
                            this as CalendarDate

                            // show days
                            viewModel.currentDate.value = this.day

                            updateCalendar()
                            viewModel.mode.value = Mode.DAYS
                        }
                }
            }
        },
        { viewHolder, data, _ ->
            viewHolder.binding.let {
                // Each month cell shows its month name. Months that contain either end of
                // chosenRange get the active border, which is why the mode observer rebinds this
                // grid.
                it.tvMonth.text = data.day.monthName()
                it.tvMonth.background =
                    // months holding an end of the chosen range get the active border
                    if (data.day.monthAndYear() == chosenRange.value?.first?.monthAndYear()) {
                        requireContext().getDrawable(R.drawable.background_month_border_active)
                    } else if (data.day.monthAndYear() == chosenRange.value?.second?.monthAndYear()) {
                        requireContext().getDrawable(R.drawable.background_month_border_active)
                    } else {
                        requireContext().getDrawable(R.drawable.background_month_border)
                    }
            }
        }
    )

    /**
     * Builds the day grid as whole Monday-to-Sunday weeks: the tail of the previous month, every
     * day of this month, then the head of the next one. Each cell starts with id -1 and both flags
     * false, and the release observer sets the flags once the fetch at the end returns.
     */
    internal fun updateCalendar() {
        val days = mutableListOf<CalendarDate>()
        days.addAll(
            getPrevMonthDays(viewModel.currentDate.value!!.asCalendar()).map {
                CalendarDate(
                    -1,
                    it,
                    false,
                    false
                )
            }
        )

        days.addAll(
            getCurrentMonthDays(viewModel.currentDate.value!!.asCalendar()).map {
                CalendarDate(
                    -1,
                    it,
                    false,
                    false
                )
            }
        )

        days.addAll(
            getNextMonthDays(viewModel.currentDate.value!!.asCalendar()).map {
                CalendarDate(
                    -1,
                    it,
                    false,
                    false
                )
            }
        )

        val currentDate = viewModel.currentDate.value!!.asCalendar()
        // The day is set to 1 before the month changes. Otherwise a 31st would overflow, so
        // setting February on 31 January would roll forward into March.
        currentDate.set(Calendar.DAY_OF_MONTH, 1)
        currentDate.set(Calendar.MONTH, 0)

        val months = mutableListOf<CalendarDate>()
        (0..11).forEach {
            // Each month cell keeps the year of the current date, on the first day of that
            // month.
            currentDate.set(Calendar.MONTH, it)
            months.add(CalendarDate(-1, currentDate.time, false, false))
        }

        (binding.rvDates.adapter as IBaseRecyclerAdapter<CalendarDate>).setItems(days)
        (binding.rvMonths.adapter as IBaseRecyclerAdapter<CalendarDate>).setItems(months)

        // The view model loads releases for the new month, and the monthReleases and state
        // observers pick up the result.
        when (type) {
            Type.PODCAST -> {
                viewModel.getMonthPodcasts()
            }
            Type.PROGRAM -> {
                viewModel.getMonthPrograms()
            }
        }
    }

    /**
     * start and end share currentDate's time of day, so stepping start one day at a time reaches
     * end exactly. The loop leaves out the last day, so it is added after the loop; a 30-day month
     * gives 30 dates.
     */
    private fun getCurrentMonthDays(currentDate: Calendar): MutableList<Date> {
        val start = Calendar.getInstance()
        start.time = currentDate.time
        start.set(Calendar.DAY_OF_MONTH, start.getActualMinimum(Calendar.DAY_OF_MONTH))
        val end = Calendar.getInstance()
        end.time = currentDate.time
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH))

        val dates = mutableListOf<Date>()
        while (start.time != end.time) {
            dates.add(start.time)
            start.add(Calendar.DAY_OF_MONTH, 1)
        }
        dates.add(start.time)

        return dates
    }

    /**
     * Adds days from the next month's 1st up to, but not including, the next Monday. If that month
     * starts on a Monday, nothing is added; for March 2024 this is the case, since 1 April 2024
     * was a Monday.
     */
    private fun getNextMonthDays(currentDate: Calendar): MutableList<Date> {
        val dates = mutableListOf<Date>()
        val nextMonth = Calendar.getInstance()
        nextMonth.time = currentDate.time
        nextMonth.add(Calendar.MONTH, 1)

        nextMonth.set(Calendar.DAY_OF_MONTH, nextMonth.getActualMinimum(Calendar.DAY_OF_MONTH))
        while (nextMonth.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            dates.add(nextMonth.time)
            nextMonth.add(Calendar.DAY_OF_MONTH, 1)
        }

        return dates
    }

    /**
     * Walks back from the previous month's last day to the nearest Monday and includes that
     * Monday, then reverses into calendar order. For March 2024 it yields 26–29 February. A month
     * that starts on a Monday gets a full week of padding, because the previous month ends on a
     * Sunday.
     */
    private fun getPrevMonthDays(currentDate: Calendar): List<Date> {
        val dates = mutableListOf<Date>()
        val prevMonth = Calendar.getInstance()
        prevMonth.time = currentDate.time
        prevMonth.add(Calendar.MONTH, -1)

        prevMonth.set(Calendar.DAY_OF_MONTH, prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH))
        while (prevMonth.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            dates.add(prevMonth.time)
            prevMonth.add(Calendar.DAY_OF_MONTH, -1)
        }
        dates.add(prevMonth.time)

        return dates.reversed()
    }

    /**
     *  Check if the date is in current month
     *  return true if yes, false - no
     */
    internal fun isCurrentMonth(checkingDate: Date) =
        checkingDate.asCalendar().get(Calendar.MONTH) == viewModel.currentDate.value?.asCalendar()
            ?.get(Calendar.MONTH)
}
