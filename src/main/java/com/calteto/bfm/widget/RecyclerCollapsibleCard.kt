/*
 * A card that shows a title, an expand icon and a nested RecyclerView of label/value rows, and
 * toggles the list when tapped. The constructor reads the card's XML attributes, inflates the
 * content layout and wires an initially empty adapter; callers fill it by passing the rows built
 * by toModel to setData. The isExpanded flag is shared by the click listener, expand, collapse and
 * the SavedState round-trip, so it must always match the list's visibility. Expanding and
 * collapsing animate both the layout bounds and the icon rotation.
 */
package com.calteto.bfm.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.material.card.MaterialCardView
import com.calteto.bfm.R
import com.calteto.bfm.data.model.Contact
import com.calteto.bfm.databinding.ItemRecyclerCollapsibleCardBinding
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.viewHolderFrom
import com.calteto.bfm.ui.base.interfaces.IModel
import com.calteto.bfm.utils.getAttribute

class RecyclerCollapsibleCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
    // Обычные части элемента
    private val root: View
    private val tvTitle: TextView
    private val rvRecyclerCard: RecyclerView
    private val iconExpand: ImageView
    /**
     * Read by the click listener to choose between expand and collapse, and written into
     * SavedState.
     */
    private var isExpanded: Boolean

    // Адаптер для дочернего RecyclerView
    private val adapter: BaseRecyclerAdapter<ContactsModel, BaseRecyclerAdapter.ViewHolder<ItemRecyclerCollapsibleCardBinding>>

    /**
     * Attributes are read and the TypedArray recycled before the layout is inflated; all vals must
     * be assigned inside this block.
     */
    init {

        // Читаем атрибуты, которые мы определили в файле attrs
        val attrArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.RecyclerCollapsibleCard,
            0,
            0
        )
        // 0 — заголовок, 1 — иконка, 2 — начальное состояние
        val cardTitle = attrArray.getString(0)
        val iconDrawable = attrArray.getDrawable(1)
        // Defaults to false when the attribute is absent.
        isExpanded = attrArray.getBoolean(2, false)
        // Any value the card needs must be read before this call, because the TypedArray can't be
        // used after it is recycled.
        attrArray.recycle()

        // Passing this as the parent attaches the layout to the card, so the returned root is the
        // card itself.
        root = inflate(context, R.layout.content_recycler_collapsible_card, this)
        tvTitle = root.findViewById(R.id.tvCardTitle)
        rvRecyclerCard = findViewById(R.id.rvRecyclerCard)
        iconExpand = root.findViewById(R.id.ivExpandIcon)
        tvTitle.text = cardTitle
        // The colour comes from the theme's textColorPrimary attribute, which getAttribute
        // resolves.
        tvTitle.setTextColor(
            tvTitle.resources.getColor(
                context.getAttribute(
                    android.R.attr.textColorPrimary
                )
            )
        )

        // Применяем значения к объектам
        adapter = createContacsAdapter()
        // The adapter starts with no rows until setData is called.
        rvRecyclerCard.adapter = adapter
        iconExpand.setImageDrawable(iconDrawable)
        // The icon starts turned to match the initial flag.
        iconExpand.rotationY = if (isExpanded) 180f else 0f
        // A tap anywhere on the card flips the state.
        setOnClickListener {
            // Если была развернута, то сворачиваем, и наоборот
            if (isExpanded) collapse() else expand()
        }
    }

    fun setData(list: List<ContactsModel>) {
        // Replaces the rows the nested list shows.
        adapter.setItems(list)
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    /**
     * Builds the adapter from an empty list, a factory that inflates the item binding, and a
     * binder that writes name to tvName and data to tvData. The cast narrows the result to the
     * adapter field's type.
     */
    private fun createContacsAdapter(): BaseRecyclerAdapter<ContactsModel, BaseRecyclerAdapter.ViewHolder<ItemRecyclerCollapsibleCardBinding>> {
        return createAdapter(
            emptyList<ContactsModel>(),
            {parent, _ -> parent.viewHolderFrom(ItemRecyclerCollapsibleCardBinding::inflate)},
            { holder, model, _ ->
                val binding = holder.binding
                binding.tvName.text = model.name
                binding.tvData.text = model.data
            }
        ) as BaseRecyclerAdapter<ContactsModel, BaseRecyclerAdapter.ViewHolder<ItemRecyclerCollapsibleCardBinding>>
    }

    // TODO: Перенести анимации в какую-нибудь специальную утилиту
    fun expand() {
        // Вешаем транзишн, который просто поменяет сайзы вьюхам между значениями, которые будут установлены
        // в данный момент и значения, которые будут установлены в следующем лэйаут пассе
        val changeBounds = ChangeBounds()
        // This must run before the visibility change so that the next layout pass animates from
        // the current bounds to the new ones.
        TransitionManager.beginDelayedTransition(this, changeBounds)

        // Анимация иконки
        val iconAnimation = ObjectAnimator.ofFloat(iconExpand, "rotation", 0f, 180f)
        // The icon turn runs for 200 ms, alongside the bounds transition.
        iconAnimation.duration = 200
        iconAnimation.start()

        // Установка состояния раскрыто
        rvRecyclerCard.visibility = View.VISIBLE
        // Sets the flag so it matches the list's visibility.
        isExpanded = true
    }

    /**
     * Mirrors expand: the transition is armed first, then the icon is turned back from 180 to 0
     * and the list is hidden.
     */
    fun collapse() {
        // Вешаем транзишн, который просто поменяет сайзы вьюхам между значениями, которые будут установлены
        // в данный момент и значения, которые будут установлены в следующем лэйаут пассе
        val changeBounds = ChangeBounds()
        TransitionManager.beginDelayedTransition(this, changeBounds)

        // Анимация иконки
        val iconAnimation = ObjectAnimator.ofFloat(iconExpand, "rotation", 180f, 0f)
        iconAnimation.duration = 200
        iconAnimation.start()

        // Установка состояния скрыто
        rvRecyclerCard.visibility = View.GONE
        // Sets the flag, same as in expand(), so it matches the list's visibility.
        isExpanded = false
    }

    /**
     * name is the row label and data its value; rows built by toModel always get id -1.
     */
    data class ContactsModel(override val id: Int?, val name: String?, val data: String?) : IModel
    /**
     * Rows come out in a fixed order (person, address, phone, fax, email, URL) and empty fields
     * are skipped. For example, a contact with only phone and mail set yields two rows, phone
     * first, then email.
     */
    fun toModel(contact: Contact): List<ContactsModel> {
        val models = mutableListOf<ContactsModel>()
        // Both fields are required; the position becomes the label and the FIO becomes the value.
        if (contact.FIO.isNotEmpty() && contact.position.isNotEmpty()) {
            models.add(ContactsModel(-1, contact.position, contact.FIO))
        }
        if (contact.address.isNotEmpty()) {
            models.add(
                ContactsModel(
                    -1,
                    resources.getString(R.string.text_contacts_address),
                    contact.address
                )
            )
        }
        if (contact.phone.isNotEmpty()) {
            models.add(
                ContactsModel(
                    -1,
                    resources.getString(R.string.text_contacts_phone),
                    contact.phone
                )
            )
        }
        if (contact.fax.isNotEmpty()) {
            models.add(
                ContactsModel(
                    -1,
                    resources.getString(R.string.text_contacts_fax),
                    contact.fax
                )
            )
        }
        if (contact.mail.isNotEmpty()) {
            models.add(
                ContactsModel(
                    -1,
                    resources.getString(R.string.text_contacts_email),
                    contact.mail
                )
            )
        }
        if (contact.url.isNotEmpty()) {
            models.add(
                ContactsModel(
                    -1,
                    resources.getString(R.string.text_contacts_url),
                    contact.url
                )
            )
        }
        // Returns a read-only copy of the list being built.
        return models.toList()
    }

    // region Saving state
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState!!)
        // Only the expand flag is stored; the list contents are not saved.
        savedState.isExpanded = isExpanded
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            val savedState = state as SavedState
            // Only the expanded state is replayed; a saved collapsed state makes no changes.
            if (savedState.isExpanded) {
                iconExpand.rotationY = 180f
                expand()
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Carries the expand flag alongside the parent view's saved state.
     */
    class SavedState : BaseSavedState {
        var isExpanded = false

        constructor(superState: Parcelable) : super(superState) {}
        constructor(`in`: Parcel) : super(`in`) {
            // Any nonzero byte reads as true, matching the 1/0 written in writeToParcel.
            isExpanded = `in`.readByte().toInt() != 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // Written after the parent's data, in the same order the Parcel constructor reads it
            // back.
            dest.writeByte((if (isExpanded) 1 else 0).toByte())
        }

        companion object {
            /**
             * Parcelable requires this static field to recreate SavedState from a Parcel.
             */
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
