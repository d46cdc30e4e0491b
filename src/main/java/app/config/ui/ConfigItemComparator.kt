/*
 * Decides for the ListAdapter's DiffUtil which config entries match. Both checks compare the same
 * seven ConfigItem fields, so an entry counted as the same always has the same contents.
 */
package app.config.ui

import app.config.ConfigItem
import androidx.recyclerview.widget.DiffUtil

object ConfigItemComparator : DiffUtil.ItemCallback<Any>()
{

	override fun areItemsTheSame(oldItem:Any, newItem:Any):Boolean
	{
		// Each argument must be a ConfigItem, or the cast throws. Fields outside these seven, such
		// as isEnabled and remark, don't affect either result.
		oldItem as ConfigItem
		newItem as ConfigItem
		val sameKey = oldItem.className == newItem.className && oldItem.method == newItem.method && oldItem.mode == newItem.mode && oldItem.params == newItem.params && oldItem.target == newItem.target && oldItem.signature == newItem.signature && oldItem.name == newItem.name
		return sameKey
;	}

	override fun areContentsTheSame(oldItem:Any, newItem:Any):Boolean
	{
		oldItem as ConfigItem
		newItem as ConfigItem
		val sameKey = oldItem.className == newItem.className && oldItem.method == newItem.method && oldItem.mode == newItem.mode && oldItem.params == newItem.params && oldItem.target == newItem.target && oldItem.signature == newItem.signature && oldItem.name == newItem.name
		return sameKey
;	}

}
