/*
 * Drives an AdapterView from a mutable list, inflating one data-binding layout per row and setting
 * each item into variableId. Each row root keeps its current position in its tag. The row click,
 * long-click and per-child listeners read that tag to find the item, so they get the item shown at
 * click time even after the view is recycled. Each mutator changes items and then calls
 * notifyDataSetChanged.
 */
package app.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

@Suppress("MemberVisibilityCanBePrivate", "UNCHECKED_CAST")
open class BindingListAdapter<T>(
		val items: MutableList<T>,
		val layoutId: Int = 0,
		val variableId: Int = 0,
		val clickListeners: Map<Int, ((T) -> Unit)>? = null
) : BaseAdapter() {

	var onLongClick: ((BindingListAdapter<T>, T) -> Unit)? = null

	var onClick: ((BindingListAdapter<T>, T) -> Unit)? = null

	// onClick under the name the MyListAdapter callers set
	var onItemClick
		get() = onClick
		set(value) { onClick = value }

	var onCreate: ((ViewDataBinding) -> Unit)? = null

	var onBind: ((ViewDataBinding, T) -> Unit)? = null

	fun insert(index: Int, item: T) {
		items.add(index, item)
		notifyDataSetChanged()
	}

	fun add(item: T) {
		items.add(item)
		notifyDataSetChanged()
	}

	override fun getCount() = items.size

	/**
	 * The !! throws for a null element, so null items are not supported.
	 */
	override fun getItem(position: Int): T = items[position]!!

	override fun getItemId(position: Int) = position.toLong()

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val binding = if (convertView == null) {
			val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)
			binding.root.setOnLongClickListener {
				(it.tag as Int?)?.let {
					// A stale tag can point past the end after items are removed, so this check
					// skips the callback instead of throwing.
					if (it < items.size) {
						onLongClick?.invoke(this, getItem(it))
					}
				}
				true
			}
			binding.root.setOnClickListener {
				(it.tag as Int?)?.let {
					if (it < items.size) {
						onClick?.invoke(this, getItem(it))
					}
				}
			}
			onCreate?.invoke(binding)
			// Child listeners are attached once per inflated view. A view id that is not in the
			// layout throws inside the try and is only logged.
			clickListeners?.forEach { (viewId, listener) ->
				try {
					binding.root.findViewById<View>(viewId).setOnClickListener {
						(binding.root.tag as Int?)?.let {
							if (it < items.size) {
								listener.invoke(items[it])
							}
						}
					}
				} catch (e: Exception) {
					Log.e("MyListAdapter", e.toString())
				}
			}
			binding
		} else {
			DataBindingUtil.getBinding<ViewDataBinding>(convertView)!!
		}
		// The tag is set on every call, for fresh and recycled views, so the listeners attached at
		// inflation resolve the current position.
		binding.root.tag = position
		try {
			binding.setVariable(variableId, items[position])
			onBind?.invoke(binding, items[position])
		} catch (e: Exception) {
			Log.e("123", "MyListAdapter getView:" + e.localizedMessage)
		}
		return binding.root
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
