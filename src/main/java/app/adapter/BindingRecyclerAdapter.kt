/*
 * Feeds a RecyclerView from a mutable list, inflating layoutId through data binding and setting
 * each item into variableId. Each bind stores the item itself in the root's tag, and the click
 * listeners read it back, so callbacks receive the item last bound to that holder. Each list
 * mutator calls notifyDataSetChanged, which redraws all rows.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingRecyclerAdapter<T>(
		val items: MutableList<T>,
		val layoutId: Int,
		val variableId: Int
) : RecyclerView.Adapter<BindingRecyclerAdapter<T>.ItemViewHolder>() {

	var onItemLongClick: ((T) -> Unit)? = null

	var onItemClick: ((T) -> Unit)? = null

	/**
	 * Вызывается перед [onBindItem]
	 */
	var onBind: ((ViewDataBinding, T) -> Unit)? = null

	override fun getItemCount() = items.size

	fun insert(index: Int, item: T) {
		items.add(index, item)
		notifyDataSetChanged()
	}

	fun add(item: T) {
		items.add(item)
		notifyDataSetChanged()
	}

	/**
	 * Stores the item, not its position, in the root tag, and the click handlers in
	 * ItemViewHolder.bind cast that tag back to T.
	 */
	fun bindItem(binding: ViewDataBinding, item: T) {
		binding.setVariable(variableId, item)
		binding.root.setTag(item)
	}

	open fun onBindItem(binding: ViewDataBinding, item: T) {

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
		val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)!!
		return ItemViewHolder(binding)
	}

	override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
		holder.bind(items[position])
	}

	inner class ItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

		fun bind(item: T) {
			bindItem(binding, item)
			// The binding applies now, so onBind and onBindItem see views that already show the
			// item.
			binding.executePendingBindings()
			onBind?.invoke(binding, item)
			onBindItem(binding, item)
			binding.root.setOnClickListener {
				val item = it.tag
				// A null item leaves a null tag, and then no callback fires.
				if (item != null) {
					onItemClick?.invoke(item as T)
				}
			}
			binding.root.setOnLongClickListener {
				val item = it.tag
				if (item != null) {
					onItemLongClick?.invoke(item as T)
				}
				true
			}
		}
	}

	fun clear() {
		items.clear()
		notifyDataSetChanged()
	}

	fun removeAt(index: Int) {
		items.removeAt(index)
		notifyDataSetChanged()
	}

	fun remove(item: T) {
		items.remove(item)
		notifyDataSetChanged()
	}

	fun setItems(list: List<T>) {
		items.clear()
		items.addAll(list)
		notifyDataSetChanged()
	}
}
