/*
 * Supplies a Spinner with two data-bound layouts: layoutId with variableId for the selected view,
 * and dropdownLayoutId with dropdownVariableId for each dropdown row. Recycled views reuse their
 * existing binding, and only the variable is set again for each position.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

@Suppress("UNCHECKED_CAST")
open class BindingSpinnerAdapter<T>(
		val context: Context,
		var items: List<T>,
		val layoutId: Int,
		val variableId: Int,
		val dropdownLayoutId: Int,
		val dropdownVariableId: Int
) : BaseAdapter() {

	override fun getCount() = items.size

	/**
	 * Returns the item as Any, and the !! throws for a null element.
	 */
	override fun getItem(position: Int): Any = items[position]!!

	override fun getItemId(position: Int) = position.toLong()

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val binding = if (convertView == null) {
			DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, parent, false)
		} else {
			// A recycled view must have been inflated through data binding, or the !! throws.
			DataBindingUtil.getBinding<ViewDataBinding>(convertView)!!
		}
		binding.setVariable(variableId, items[position])
		return binding.root
	}

	override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
		val binding = if (convertView == null) {
			DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), dropdownLayoutId, parent, false)
		} else {
			DataBindingUtil.getBinding<ViewDataBinding>(convertView)!!
		};
		binding.setVariable(dropdownVariableId, items[position])
		return binding.root
	}

}
