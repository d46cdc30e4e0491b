/*
 * Binds ConfigItem entries into ConfigCardView cards for a RecyclerView list, choosing each card's
 * detail text, styling and tag label from the item's mode. onCreateViewHolder builds and sizes a
 * card and attaches click, context-menu and checkbox handlers that receive the holder and this
 * adapter. onBindViewHolder then fills that holder's views for one position. ConfigItemComparator
 * diffs the list, and formatValue in the companion renders decoded values for several modes.
 */
package app.config.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.ConfigItem
import app.config4.ConfigItemContextMenu
import app.home.list.ContextMenuHandler
import app.config4.ConfigModeSource
import app.dialog.handlers.CheckedChangeListener
import app.ui.ConfigCardView
import app.ui.TagSpan
import app.util.AppUtils
import clicks.ClickHandler
import me.galriZo.R
import me.galriZo.platform.hook.utils.ValueCodec
import org.json.JSONObject
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

class ConfigAdapter(@JvmField val modeSource:ConfigModeSource,
                    @JvmField val primaryMenu:ConfigItemContextMenu,
                    @JvmField val secondaryMenu:ConfigItemContextMenu)
:ListAdapter<Any, RecyclerView.ViewHolder>(ConfigItemComparator)
{

	override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int)
	{
		// The cast relies on every holder coming from onCreateViewHolder, which only builds
		// ConfigViewHolder.
		val holder = holder as ConfigViewHolder
		val detail:TextView = holder.detail
		val itemView:View = holder.itemView
		// The position is written again on every bind, because recycled cards are reused for other
		// positions.
		itemView.setTag(R.id.item_position, Integer.valueOf(position))
		val items = (getItem(position)) as ConfigItem
		var name:String = ""
		val context = itemView.getContext()
		// Mode 3 items are labelled by their signature, and every other mode by the class name.
		if (items.mode == 3)
		{
			name = items.signature
		}
		else
		{
			name = items.className
		}
		run {
			// long names are shortened to their last dotted segment
			val l = items.className.length
			// The 30-character test uses className even when name holds the signature; e.g.
			// className "com.example.service.LongClassName" (33 chars) shows only "LongClassName".
			if (l >= 30 )
			{
				if (name.contains("."))
				{
					val split = name.split(".")
					holder.nameLabel.setText(split[split.size - 1])
				}
				else
				{
					holder.nameLabel.setText(name)
				}
			}
			else
			{
				holder.nameLabel.setText(name)
			}
		}
		when (items.mode)
		{
			0 ->
			{
				val jsonValue = ValueCodec.jsonValue
				val decode = ValueCodec.decode(items.target)
				var vs:String = ""
				// A decoded string may be a JSON object; one with random, length and key fields is
				// shown as the quoted result of AppUtils.randomString(length, random), which is
				// recomputed on each bind.
				if (decode is String)
				{
					val monad = try
					{
						val obj = JSONObject(decode)
						if (obj.has("random") && obj.has("length") && obj.has("key"))
						{
							val random = obj.optString("random", "abcdefgh123456789")
							val length = obj.optInt("length", 10)
							"\"".plus(AppUtils.randomString(length, random)).plus( "\"")
						}
						else
						{
							formatValue(ValueCodec.decode(items.target))
						}
					}
					catch (e:Throwable)
					{
						e
					}

					// A string that isn't valid JSON makes JSONObject throw, and that case falls
					// back to the plain formatted value; e.g. decoded "hello" shows m(p) ->
					// "hello".
					when (monad)
					{
						is Throwable ->
						{
							val jsonValue2 = ValueCodec.jsonValue
							val formatValue = formatValue(ValueCodec.decode(items.target))
							vs = formatValue
						}
						else ->
						{
							vs = monad as String
						}
					}
				}
				else
				{
					val formatValue = formatValue(ValueCodec.decode(items.target))
					vs = formatValue
				}
				detail.setText(items.method.plus("(").plus(items.params).plus( ") -> ").plus(vs))
			}
			1 ->
			{
				// Wildcard params or an empty target skip pairing, and the raw params and target
				// are shown as they are.
				if (items.params.equals("*") || items.target == "")
				{
					detail.setText(items.method.plus("(").plus(items.params).plus( ")").plus(" -> ").plus(items.target))
				}
				else
				{
					var vs:String = ""
					// Params and values are paired by index, and a missing or empty value leaves
					// the parameter bare; e.g. params "a,b" with target "x" give m(a->V,b), where
					// V is formatValue of the decoded "x".
					val paramSplit = items.params.split(",")
					val valueSplit = items.target.split(",")
					for (i in paramSplit.indices)
					{
						var key = ""
						if (i <= valueSplit.size - 1)
						{
							key = valueSplit[i]
						}
						var name = ""
						if (key == "")
						{
							name = paramSplit[i]
						}
						else
						{
							name = paramSplit[i].plus("->").plus(formatValue(ValueCodec.decode(key)))
						}
						vs += name
						if (i != paramSplit.size - 1)
						{
							vs += ","
						}
					}
					var o = items.method.plus("(").plus(vs).plus(")")
					detail.setText(o)
				}
			}
			2 ->
			{
				val t = items.method.plus("(").plus(items.params).plus( ")")
				// Mode 2 shows only the call, struck through over its full length, with no value.
				val ss = SpannableString(t)
				val start = 0
				val end = ss.length
				ss.setSpan(StrikethroughSpan(), start, end, 18)
				detail.setText(ss)
			}
			3,4 ->
			{
				val defaultName = items.name
				val jsonValue = ValueCodec.jsonValue
				detail.setText(defaultName.plus(" -> ").plus(formatValue(ValueCodec.decode(items.target))))
			}
			//录制
			5,6,7 ->
			{
				// Modes 5 to 7 show only the call in italics, with no value.
				val t = items.method.plus("(").plus(items.params).plus( ")")
				val ss = SpannableString(t)
				var s = Typeface.ITALIC
				ss.setSpan(StyleSpan(s), 0, ss.length, 18)
				detail.setText(ss)
			}
			else ->
			{
				// Any other mode shows the method name, or the item's name when the method is
				// empty.
				val itemName = items.method
				var str:String = itemName
				if (itemName.length == 0)
				{
					str = items.name
				}
				detail.setText(str)
			}
		}
		// The index shown on the card is one-based.
		holder.indexView.setText((position + 1).toString())
		holder.checkBox.setChecked(items.isEnabled)
		var tip = ""
		when (items.mode)
		{
			0 -> tip = context.getString(R.string.config_mode_tip_return_value)
			1 -> tip = context.getString(R.string.config_mode_tip_param_value)
			2 -> tip = context.getString(R.string.config_mode_tip_break)
			3 -> tip = context.getString(R.string.config_mode_tip_static_field_value)
			4 -> tip = context.getString(R.string.config_mode_tip_field_value)
			5 -> tip = context.getString(R.string.config_mode_tip_record_param_value)
			6 -> tip = context.getString(R.string.config_mode_tip_record_return_value)
			7 -> tip = context.getString(R.string.config_mode_tip_record_param_return_value)
			8 -> tip = context.getString(R.string.config_mode_tip_record_static_field_value)
			9 -> tip = context.getString(R.string.config_mode_tip_record_instance_field_value)
			10 -> tip = context.getString(R.string.config_mode_tip_return2_value)
			else -> tip = context.getString(R.string.common_unknown)
		}
		// The trailing space lies outside the TagSpan, which covers only the tip's own characters.
		var text = SpannableString(tip.plus(" "))
		val color = context.getResources().getColor(R.color.config_tag_background)
		val color2 = context.getResources().getColor(R.color.config_tag_text_color)
		text.setSpan(TagSpan(color, color2), 0, tip.length, 18)
		holder.tagView.setText(text)
		holder.noteView.setText(items.remark)
	}

	override fun onCreateViewHolder(parent:ViewGroup, viewType:Int): RecyclerView.ViewHolder
	{
		val card = ConfigCardView(parent.getContext())
		// There is no bottom margin, so neighbouring cards are spaced only by the top margin.
		val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		lp.setMargins(AppUtils.dpToPx(5.0f).toInt(), AppUtils.dpToPx(5.0f).toInt(), AppUtils.dpToPx(5.0f).toInt(), 0)
		card.setLayoutParams(lp)
		card.setCardElevation(AppUtils.dpToPx(2.0f))
		card.setRadius(AppUtils.dpToPx(5.0f))
		val holder:ConfigViewHolder = ConfigViewHolder(card)
		// Listeners are attached once per created holder, not on each bind, so they serve
		// whichever item the holder is later bound to.
		val clickHandler = ClickHandler(holder, 21, this)
		card.setOnClickListener(clickHandler)
		val contextMenuHandler = ContextMenuHandler(holder, 3, this)
		card.setOnCreateContextMenuListener(contextMenuHandler)
		val checkedChangeListener = CheckedChangeListener(holder, 3, this)
		holder.checkBox.setOnCheckedChangeListener(checkedChangeListener)
		return holder
	}

	companion object
	{

		@JvmStatic
		fun formatValue(value:Serializable?):String
		{
			var vs:String = ""
			if (value is String)
			{
				vs = "\"".plus(value).plus("\"")
			}
			else
			{
				vs = value.toString()
			}
			return vs
		}

	}

}
