/*
 * Builds a card whose description is shown or hidden by a click, animating the card's bounds and
 * the expand icon. The constructor reads texts, icon and a starting expanded flag from styled
 * attributes, inflates the layout into this card and sets the click listener. The isExpanded flag
 * picks whether a click runs expand or collapse, and each of them updates it. SavedState carries
 * the flag across recreation, and restore runs expand again when it was set.
 */
package com.calteto.bfm.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.material.card.MaterialCardView
import com.calteto.bfm.R
import com.calteto.bfm.utils.getAttribute

/**
 * A [MaterialCardView] with a title, a subtitle and a description that is shown or hidden on click.
 */
class DescriptionCollapsibleCard : MaterialCardView {

  /**
   * Starts from the styled attribute, defaulting to false, and picks the next click's action.
   */
  private var isExpanded = false

  private lateinit var root: View
  private lateinit var iconExpand: ImageView
  private lateinit var tvTitle: TextView
  private lateinit var tvSubtitle: TextView
  private lateinit var tvDescription: TextView

  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
    // Both default style arguments are 0, so values come only from attrs and the theme.
    val array = context.obtainStyledAttributes(attrs, R.styleable.DescriptionCollapsibleCard, 0, 0)
    // Indices into R.styleable.DescriptionCollapsibleCard
    val title = array.getString(2)
    val subtitle = array.getString(1)
    val description = array.getString(0)
    val expandIcon = array.getDrawable(3)
    isExpanded = array.getBoolean(4, false)

    // Recycled once every value is read; the array must not be used after this.
    array.recycle()

    // attachToRoot is true, so the inflated views are added to this card and root is the card
    // itself.
    root = LayoutInflater.from(context).inflate(R.layout.content_description_collapsible_card, this, true)
    iconExpand = root.findViewById(R.id.ivExpandIcon)
    tvTitle = root.findViewById(R.id.tvCardTitle)
    tvSubtitle = root.findViewById(R.id.tvCardSubtitle)
    tvDescription = root.findViewById(R.id.tvCardDescription)

    // getAttribute's result for the theme attribute is passed to getColor as a color resource id.
    tvTitle.setTextColor(tvTitle.resources.getColor(context.getAttribute(android.R.attr.textColorPrimary)))
    tvTitle.text = title
    tvSubtitle.setTextColor(tvSubtitle.resources.getColor(context.getAttribute(android.R.attr.textColorTertiary)))
    tvSubtitle.text = subtitle
    tvDescription.setTextColor(tvDescription.resources.getColor(context.getAttribute(android.R.attr.textColorTertiary)))
    tvDescription.text = description
    iconExpand.setImageDrawable(expandIcon)

    iconExpand.rotationY = if (isExpanded) 180f else 0f

    // Each click flips the state: an expanded card collapses, a collapsed one expands.
    setOnClickListener {
      if (isExpanded) {
        collapse()
      } else {
        expand()
      }
    }
  }

  /**
   * Passes defStyleAttr 0 so that inflation from XML reaches the main constructor.
   */
  constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
  constructor(context: Context) : this(context, null, 0)

  fun setTitle(title: String) {
    tvTitle.text = title
  }

  fun setSubtitle(title: String) {
    tvSubtitle.text = title
  }

  fun setDescription(title: String) {
    tvDescription.text = title
  }

  private fun expand() {
    // Started before the visibility change so that ChangeBounds animates the card to its new size.
    TransitionManager.beginDelayedTransition(this, ChangeBounds())
    // Rotates the icon from 0 to 180 degrees over 200 ms.
    ObjectAnimator.ofFloat(iconExpand, "rotation", 0f, 180f).setDuration(200).start()
    tvDescription.visibility = View.VISIBLE
    // Set rather than toggled, so the click listener's next choice between expand and collapse
    // follows from this flag.
    isExpanded = true
  }

  private fun collapse() {
    TransitionManager.beginDelayedTransition(this, ChangeBounds())
    ObjectAnimator.ofFloat(iconExpand, "rotation", 180f, 0f).setDuration(200).start()
    tvDescription.visibility = View.GONE
    // Only the listener calls collapse, and only while isExpanded is true, so this toggle leaves
    // it false.
    isExpanded = !isExpanded
  }

  @Suppress("deprecation")
  override fun onSaveInstanceState(): Parcelable {
    // The non-null assertion throws if the parent returns no state.
    return SavedState(super.onSaveInstanceState()!!).apply {
      isExpanded = this@DescriptionCollapsibleCard.isExpanded
    }
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is SavedState) {
      super.onRestoreInstanceState(state.superState)
      // expand() both shows the description and sets the flag, so restoring goes through it.
      if (state.isExpanded) {
        expand()
      }
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  /**
   * We need to store if the card was expanded when it was destroyed.
   */
  class SavedState : BaseSavedState {

    var isExpanded: Boolean = false

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<SavedState> {

        override fun createFromParcel(source: Parcel) = SavedState(source)
        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
      }
    }

    constructor(source: Parcel) : super(source) {
      // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
      isExpanded = source.readByte() != 0.toByte()
    }

    constructor(superState: Parcelable) : super(superState)

    override fun writeToParcel(out: Parcel, flags: Int) {
      // The parent state is written first because the Parcel constructor reads it back before the
      // byte.
      super.writeToParcel(out, flags)
      out.writeByte((if (isExpanded) 1 else 0).toByte())
    }
  }
}
