/*
 * Generic RecyclerView adapter that keeps its items in a mutable list, leaves inflation and
 * binding to subclasses, and sends row clicks to a single listener. Each mutator changes dataList
 * first and then makes the matching notify call, which keeps the list and the RecyclerView in
 * step. Subclasses that edit dataList directly must make their own notify call.
 */
package com.weltevan.radio.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAdapterRecyclerView<T, VB : ViewBinding>(dataList: MutableList<T>? = null) :
    RecyclerView.Adapter<BaseViewHolder<VB>>() {

    /**
     * Holds only the binding inflated most recently. Each view holder keeps its own binding, so
     * later reads go through holder.binding.
     */
    private var binding: VB? = null
    private var onClickItem: ((item: T?, position: Int) -> Unit)? = null
    /**
     * A list passed to the constructor is used as is, so later outside changes to it reach the
     * adapter without any notify call.
     */
    var dataList = dataList ?: mutableListOf()
        internal set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        binding = inflateBinding(inflater, parent)
        val viewHolder = BaseViewHolder(requireNotNull(binding))
        bindViewClick(viewHolder, viewType)

        return viewHolder
    }

    fun setOnClickItem(listener: ((item: T?, position: Int) -> Unit)? = null) {
        onClickItem = listener
    }

    protected abstract fun bindData(binding: VB, item: T, position: Int)

    protected abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    open fun bindViewClick(viewHolder: BaseViewHolder<VB>, viewType: Int) {
        viewHolder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the holder is created, because
            // holders are reused for other rows. NO_POSITION occurs while a row is being removed,
            // and getOrNull gives a null item if the list has shrunk since.
            val position = viewHolder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onClickItem?.invoke(dataList.getOrNull(position), position)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) {
        bindData(holder.binding, dataList[position], position)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<VB>, position: Int, payloads: MutableList<Any>
    ) {
        // There is no partial-update logic here: both paths end in a full bindData.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        bindData(holder.binding, dataList[position], position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    open fun setData(index: Int, data: T) {
        if (index >= dataList.size) return
        dataList[index] = data
        notifyItemChanged(index)
    }

    open fun removeAt(position: Int) {
        if (position >= dataList.size) return
        dataList.removeAt(position)
        notifyItemRemoved(position)
    }

    open fun remove(data: T) {
        val index = dataList.indexOf(data)
        if (index == -1) return
        removeAt(index)
    }

    open fun clearData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    open fun setDataList(data: Collection<T>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    open fun addDataList(data: Collection<T>) {
        // Example: with 3 items and 2 added, positions 3 and 4 are reported as inserted.
        val startPosition = dataList.size
        dataList.addAll(data)
        notifyItemRangeInserted(startPosition, data.size)
    }
}
