/*
 * Binds five view fields of an ordered-item view holder. bind looks up each id in the source view
 * as an optional view, casts it to the field's type and stores it on the target. unbind sets the
 * same five fields back to null. A missing id gives a null field rather than an error.
 */
package com.melranor.reference.views.adapters

import android.support.v7.widget.CardView
import android.view.View
import android.widget.TextView
import butterknife.ButterKnife
import com.melranor.reference.R
import com.melranor.reference.views.WebImageView

// ButterKnife finds this binder through its class name.
class `UserOrderedItemsAdapter$OrderedItemsViewHolder$$ViewBinder`<T : UserOrderedItemsAdapter.OrderedItemsViewHolder> : ButterKnife.ViewBinder<T> {
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        // One variable is reused for every lookup, so each cast reads the view found just above
        // it.
        var view: View?

        view = finder.findOptionalView(source, R.id.icon, null)
        // The quoted name labels the field in castView's error if the view has another type.
        target.icon = finder.castView(view, R.id.icon, "field 'icon'") as WebImageView?

        view = finder.findOptionalView(source, R.id.title, null)
        target.title = finder.castView(view, R.id.title, "field 'title'") as TextView?

        view = finder.findOptionalView(source, R.id.orderedItemCard, null)
        target.cardView = finder.castView(view, R.id.orderedItemCard, "field 'cardView'") as CardView?

        view = finder.findOptionalView(source, R.id.cost, null)
        target.cost = finder.castView(view, R.id.cost, "field 'cost'") as TextView?

        view = finder.findOptionalView(source, R.id.itemsCounter, null)
        target.itemsCounter = finder.castView(view, R.id.itemsCounter, "field 'itemsCounter'") as TextView?
    }

    /**
     * Clears exactly the fields bind set, so the holder no longer references the inflated views.
     */
    override fun unbind(target: T) {
        target.icon = null
        target.title = null
        target.cardView = null
        target.cost = null
        target.itemsCounter = null
    }
}
