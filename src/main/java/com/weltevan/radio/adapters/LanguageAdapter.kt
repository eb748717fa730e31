/*
 * Shows languages as a single-choice list in which the selected row gets the filled radio icon.
 * setSelected moves the isSelected flag from the old row to the new one and redraws only those two
 * rows.
 */
package com.weltevan.radio.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltevan.radio.R
import com.weltevan.radio.databinding.LayoutItemLanguageBinding
import com.weltevan.radio.models.LanguageEntity

class LanguageAdapter : BaseAdapterRecyclerView<LanguageEntity, LayoutItemLanguageBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LayoutItemLanguageBinding {
        return LayoutItemLanguageBinding.inflate(inflater, parent, false)
    }

    override fun bindData(binding: LayoutItemLanguageBinding, item: LanguageEntity, position: Int) {
        binding.tvLanguageName.setText(item.title)
        val resIcon = if (item.isSelected) R.drawable.ic_radio_select else R.drawable.ic_radio_unselect
        binding.imgSelect.setImageResource(resIcon)
    }

    fun setSelected(position: Int) {
        if (position !in 0 until dataList.size) return
        // Example: with row 2 selected, setSelected(0) marks row 0, clears row 2 and notifies rows
        // 0 and 2. With nothing selected, oldPosition is -1 and only the new row changes.
        val oldPosition = dataList.indexOfFirst { it.isSelected }
        if (oldPosition == position) return
        dataList.getOrNull(position)?.let {
            it.isSelected = true
            notifyItemChanged(position)
        }
        if (oldPosition in 0 until dataList.size) {
            dataList.getOrNull(oldPosition)?.let {
                it.isSelected = false
                notifyItemChanged(oldPosition)
            }
        }

    }
}
