/*
 * Shows a fixed list of shop items, each paired with an ordered quantity, as cards in a
 * RecyclerView. onCreateViewHolder inflates the card layout and wraps it in a holder whose
 * constructor runs ButterKnife binding. onBindViewHolder then fills cost, title, quantity and icon
 * from the pair at that position. The list is set at construction, and its size is the item count.
 */
package com.melranor.reference.views.adapters

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.Bind
import butterknife.ButterKnife
import com.melranor.config.common.ConfigUtils
import com.melranor.new_api.models.ShopItemSerializable
import com.melranor.reference.R
import com.melranor.reference.views.WebImageView
import kotlin.jvm.JvmField

class UserOrderedItemsAdapter(private val orderedItemsList: List<Pair<ShopItemSerializable, Int>>) : RecyclerView.Adapter<UserOrderedItemsAdapter.OrderedItemsViewHolder>() {

    override fun getItemCount(): Int {
        return orderedItemsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderedItemsViewHolder {
        // Passing false applies the parent's layout params but leaves attaching the view to the
        // RecyclerView.
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cabinet_ordered_item_card, parent, false)
        return OrderedItemsViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderedItemsViewHolder, position: Int) {
        // The pair's first part is the item and its second part is the quantity; for example, a
        // pair holding the number 3 shows "3 шт.".
        val serializable = orderedItemsList.get(position).first
        val count = orderedItemsList.get(position).second
        // cost, title and itemsCounter are forced with !!, so the layout must supply them; icon
        // uses a safe call instead.
        holder.cost!!.text = ConfigUtils.formatCurrency(serializable.cost)
        holder.title!!.text = serializable.title
        holder.itemsCounter!!.text = "$count шт."
        holder.icon?.setUrl(serializable.icon.defaultIcon)
    }


    class OrderedItemsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {

            ButterKnife.bind(this, itemView)
        }

        @Bind(R.id.icon)
        @JvmField
        var icon: WebImageView? = null

        @Bind(R.id.title)
        @JvmField
        var title: TextView? = null

        @Bind(R.id.cost)
        @JvmField
        var cost: TextView? = null

        @Bind(R.id.itemsCounter)
        @JvmField
        var itemsCounter: TextView? = null

        @Bind(R.id.orderedItemCard)
        @JvmField
        var cardView: CardView? = null
    }
}
