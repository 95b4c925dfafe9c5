/*
 * RecyclerView adapter base that keeps its items in an AsyncListDiffer, so a subclass gets diffed
 * item updates from submitList.
 */
package com.zentafen.adapter

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDiffAdapter<T, VH : RecyclerView.ViewHolder>(
    val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private val mDiffer: AsyncListDiffer<T>

    init {
        mDiffer = AsyncListDiffer(this, diffCallback)
    }

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    /**
     * Diffing runs off the main thread, so getItemCount reflects the new list only after the
     * differ commits it.
     */
    fun submitList(data: List<T>) {
        mDiffer.submitList(data)
    }
}
