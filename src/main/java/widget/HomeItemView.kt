/*
 * Lays out one row in code, left to right: a fixed-size icon, a weighted column with single-line
 * name and description, the switch, and the drag handle. The children are public fields, so the
 * list's binder fills them and handles their events.
 */
package widget

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.util.AppUtils
import com.google.android.material.color.MaterialColors
import com.google.android.material.materialswitch.MaterialSwitch
import me.galriZo.R

/**
 * The card of a Home row: the app's icon, name and description, the enable switch, and the drag
 * handle shown while the list is sorted.
 */
class HomeItemView(context: Context) : LinearLayout(context) {
    val icon = AppCompatImageView(context)
    val appName = AppCompatTextView(context)
    val desc = AppCompatTextView(context)
    val switch = MaterialSwitch(context)
    val dragImage = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 12 dp in pixels, used around the row and on each side of the text column.
        val padding = AppUtils.dpToPx(12f).toInt()
        setPadding(padding, padding, padding, padding)
        // Opaque, so the buttons under the row show only when it is swiped aside.
        setBackgroundColor(MaterialColors.getColor(this, com.google.android.material.R.attr.colorSurface))
        // The icon and the drag handle share this one 40 dp square size.
        val iconSize = AppUtils.dpToPx(40f).toInt()
        addView(icon, LayoutParams(iconSize, iconSize))
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.setPadding(padding, 0, padding, 0)
        appName.setSingleLine()
        // Single-line texts keep every row the same height, even for long names.
        desc.setSingleLine()
        texts.addView(appName)
        texts.addView(desc)
        // Width 0 with weight 1 gives the texts all the space the icon, switch and handle leave.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // The switch keeps its default wrap-content size.
        addView(switch)
        dragImage.setImageResource(R.drawable.ic_drag_handle)
        addView(dragImage, LayoutParams(iconSize, iconSize))
    }
}
