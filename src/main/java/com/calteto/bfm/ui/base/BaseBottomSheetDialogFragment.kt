/*
 * Base for bottom-sheet dialogs that inflate a given layout and call the subclass's bind() once
 * the view exists. When the dialog shows, it finds the Material sheet container, optionally
 * stretches it to full height, opens it expanded and installs a callback. That callback swaps in a
 * reshaped background on each expansion and hides the sheet when it is dragged to the bottom
 * instead of letting it rest collapsed.
 */
package com.calteto.bfm.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.calteto.bfm.R

abstract class BaseBottomSheetDialogFragment(
    @LayoutRes private val layout: Int, internal val isFullHeight: Boolean = false
) : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built with the fragment's theme; the sheet setup waits for the show listener, where the
        // container view is looked up.
        val dialog = BottomSheetDialog(requireContext(), theme)
		dialog.setOnShowListener { dialogInterface: DialogInterface
			->
			val bottomSheetDialog = dialogInterface as BottomSheetDialog
			val bottomSheetInternal: View? =
				bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
			// If the container id is not found, the dialog shows with library defaults and no
			// callback is added.
			bottomSheetInternal?.let { bottomSheet ->

				val behavior = BottomSheetBehavior.from(bottomSheet)
				if (isFullHeight) {
					setupFullHeight(bottomSheet)
				}
				behavior.state = BottomSheetBehavior.STATE_EXPANDED

				behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
					override fun onStateChanged(bottomSheet: View, newState: Int) {

						if (newState == BottomSheetBehavior.STATE_EXPANDED) {
							bottomSheet.background =createMaterialShapeDrawable(
								bottomSheet)
						}
					}

					override fun onSlide(bottomSheet: View, slideOffset: Float) { // hide the sheet once it is dragged almost fully down
						// Example: an offset of 0.005, or any negative offset from dragging below
						// the collapsed position, hides the sheet; 0.5 leaves the state unchanged.
						if (slideOffset < 0.01f) {
							behavior.state = BottomSheetBehavior.STATE_HIDDEN
						}
					}
				})
			}
		}
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses can rely on the inflated view being present when bind() runs.
        bind()
    }

    /**
     * Builds a drawable with the CustomShapeAppearanceBottomSheetDialog shape, then copies fill,
     * tint, elevation and stroke from the current background so only the outline changes.
     */
    internal fun createMaterialShapeDrawable(bottomSheet: View): MaterialShapeDrawable
    {

        val shapeAppearanceModel = ShapeAppearanceModel
            .builder(context, 0, R.style.CustomShapeAppearanceBottomSheetDialog).build()
        // The sheet's current background must be a MaterialShapeDrawable, otherwise this cast
        // throws ClassCastException.
        val currentMaterialShapeDrawable = bottomSheet.background as MaterialShapeDrawable
        val newMaterialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        newMaterialShapeDrawable.initializeElevationOverlay(context)
        newMaterialShapeDrawable.fillColor = currentMaterialShapeDrawable.fillColor
        newMaterialShapeDrawable.tintList = currentMaterialShapeDrawable.tintList
        newMaterialShapeDrawable.elevation = currentMaterialShapeDrawable.elevation
        newMaterialShapeDrawable.strokeWidth = currentMaterialShapeDrawable.strokeWidth
        newMaterialShapeDrawable.strokeColor = currentMaterialShapeDrawable.strokeColor
        return newMaterialShapeDrawable
    }

    internal fun setupFullHeight(bottomSheet: View)
    {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the params makes the MATCH_PARENT height take effect on the next layout
        // pass.
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * An empty message falls back to the generic error_message string.
     */
    fun showToast(text: String) =
        Toast.makeText(requireContext(), text.ifEmpty { getString(R.string.error_message) }, Toast.LENGTH_LONG).show()

    abstract fun bind()
}
