package app.config.ui

import app.config.ConfigItem
import recycler.ItemCallback

/**
 * Both callbacks compare the same seven fields, so any change to one of them counts as a different
 * item rather than a changed one.
 */
object ConfigItemComparator : ItemCallback()
{

	/**
	 * Both casts throw ClassCastException if the list ever holds something other than ConfigItem.
	 */
	override fun areItemsTheSame(oldItem:Any, newItem:Any):Boolean
	{
		oldItem as ConfigItem
		newItem as ConfigItem
		val sameKey = oldItem.key == newItem.key && oldItem.name == newItem.name && oldItem.mode == newItem.mode && oldItem.param == newItem.param && oldItem.value == newItem.value && oldItem.altName == newItem.altName && oldItem.defaultName == newItem.defaultName
		return sameKey
;	}

	override fun areContentsTheSame(oldItem:Any, newItem:Any):Boolean
	{
		oldItem as ConfigItem
		newItem as ConfigItem
		val sameKey = oldItem.key == newItem.key && oldItem.name == newItem.name && oldItem.mode == newItem.mode && oldItem.param == newItem.param && oldItem.value == newItem.value && oldItem.altName == newItem.altName && oldItem.defaultName == newItem.defaultName
		return sameKey
;	}

}
