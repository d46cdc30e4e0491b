/*
 * A settings row that, when clicked, opens a popup menu of string entries taken from its XML
 * attributes. The entries are read once at construction into items, and each bind attaches a touch
 * listener to the row.
 */
package me.galriZo.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import littleWhiteDuck.MenuClickListener
import littleWhiteDuck.MenuPopup
import littleWhiteDuck.MenuTouchListener
import me.galriZo.R

class MenuPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {
    // Entries shown in the popup menu, read from the MenuPreference styleable
    @JvmField
    var items = arrayOf<String>()

    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MenuPreference)
        // Index 0 is the first attribute declared in the MenuPreference styleable.
        val textArray = obtainStyledAttributes.getTextArray(0)
        val arrayList = ArrayList<String>()
        // getTextArray returns null when the attribute is unset, which leaves the list empty.
        for (charSequence in textArray.orEmpty()) {
            arrayList.add(charSequence.toString())
        }
        this.items = arrayList.toTypedArray()
        // Recycled only after the entries are copied, since the TypedArray cannot be read
        // afterwards.
        obtainStyledAttributes.recycle()
    }

    @SuppressLint("RestrictedApi")
    public override fun performClick(view: View) {
        // An empty list shows nothing, and base click handling is skipped because super is not
        // called.
        if (!this.items.isEmpty()) {
            val builder = MenuPopup.Builder(context)
            builder.items = this.items
            builder.cancelable = true
            val popup = MenuPopup(builder, context)
            popup.listener = MenuClickListener(this, 0, popup)
            popup.show()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.setOnTouchListener(MenuTouchListener())
    }
}
