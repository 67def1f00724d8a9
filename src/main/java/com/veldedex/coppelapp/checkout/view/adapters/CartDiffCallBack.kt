/*
 * Lets a list differ match cart items by their catalog entry's unique id and treat them as
 * unchanged when the entries' copy values are equal.
 */
package com.veldedex.coppelapp.checkout.view.adapters

import androidx.recyclerview.widget.DiffUtil

import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem

class CartDiffCallBack: DiffUtil.ItemCallback<CartOrderItem>() {
    override fun areItemsTheSame(oldItem: CartOrderItem, newItem: CartOrderItem): Boolean {
        return oldItem.catalogEntryView.uniqueID == newItem.catalogEntryView.uniqueID
    }

    override fun areContentsTheSame(oldItem: CartOrderItem, newItem: CartOrderItem): Boolean {
        return oldItem.catalogEntryView.copy == newItem.catalogEntryView.copy
    }
}
