/*
 * Keeps a cart model and a cart view in step. Each user action (add, remove, set amount, delete)
 * first changes the model, then sends the affected item, the totals and the minimum-order state to
 * the view. When the UI is created, the presenter stores the view, shows the local cart, then asks
 * the API for the cart's ids. It drops items the server no longer returns and rebuilds the rest
 * from server titles and prices. The action handlers dereference cartView with !!, so onUiCreated
 * must run before any of them.
 */
package com.melranor.reference.presenter

import android.support.v4.app.FragmentActivity
import com.melranor.client.models.CartItem
import com.melranor.client.models.Price
import com.melranor.client.models.ShopItem
import com.melranor.client.models.SuccessOrderData
import com.melranor.new_api.Api
import com.melranor.new_api.methodParameters.GetItemsByIdsParam
import com.melranor.new_api.models.ShopItemSerializable
import com.melranor.reference.R
import com.melranor.reference.ReferenceApplication
import com.melranor.reference.fragments.order.OrderSuccessFragment
import com.melranor.reference.models.ICartModel
import com.melranor.reference.utils.statistics_new.Events
import com.melranor.reference.view.ICartView
import rx.Observable

class CartPresenterImp(private val model: ICartModel,
                       private val api : Api) : ICartPresenter {

    /**
     * Set only in onUiCreated and null until then.
     */
    private var cartView: ICartView? = null

    override fun onAddToCart(item: ShopItem) {
        model.addItem(item)

        updateInfo(item)
    }

    override fun onRemoveFromCart(item: ShopItem) {
        // Taking away the last unit goes through the delete confirmation instead of leaving the
        // quantity at zero.
        if (model.quantity(item.id) == 1) {
            onDeleteFromCart(item)
        } else {
            model.removeItem(item)
            updateInfo(item)
        }
    }

    override fun onSetAmount(item: ShopItem, amount: Int) {
        // A zero or negative amount, such as 0 typed by the user, asks for deletion rather than
        // storing that quantity.
        if (amount <= 0) {
            onDeleteFromCart(item)
        } else {
            model.setQuantity(item, amount)
            updateInfo(item)
        }
    }

    override fun onUiCreated(cartView: ICartView) {
        this.cartView = cartView
        updateAllItemsInView()

        // A failed request becomes an empty stream, so the subscriber never runs and the view
        // keeps showing local data.
        api.getItemsByIds(GetItemsByIdsParam(
                model.currentItems.map { it.shopItem.id }
        ))
                .onErrorResumeNext { Observable.empty() }
                .subscribe { sortedItemsFromServer ->
            val localIds = model.currentItems.map { it.shopItem.id }.toSet() //список локальных все
            val serverIds = sortedItemsFromServer.items.map { it.id } //список для проверки на удаленные с сервера
            // For example, local {3, 5, 8} minus server [3, 8] leaves {5} to delete.
            val deletedItems = (localIds - serverIds)
            // Removes ids that the server no longer returns, so that only ids known to the server
            // remain for the zip below.
            // A dropped item goes whole, whatever its count (removeItem would take only one unit
            // off), so the zip below never pairs an item with another's server data.
            deletedItems.map { model.getItem(it).shopItem }.forEach{ model.deleteFromCart(it) }
            //на данный момент: в локальной модели находятся только те элементы, которые есть на сервере
            val updatedItems = model.currentItems.sortedBy { it.shopItem.id }.zip(sortedItemsFromServer.items.sortedBy { it.id }).map { (cartItem: CartItem, it: ShopItemSerializable) ->
                val localItem = cartItem.shopItem
                // Both lists are sorted by id before zipping, so each remaining cart item is
                // paired by position with a server entry. Title, price and url come from the
                // server, and the old price is added only when the server gives one. Icon, sorting
                // and filtering stay local.
                ShopItem(
                        it.id,
                        it.title,
                        localItem.icon.get(),
                        it.oldPrice.map { oldPrice ->
                            Price(it.price, oldPrice)
                        }.orElse(Price(it.price)),
                        it.url,
                        localItem.sorting,
                        localItem.filtering
                )
            }
            // The model is updated first so that the redraw below reads the server data.
            model.updateItems(updatedItems)
            updateAllItemsInView()
        }
    }

    private fun updateAllItemsInView() : Unit {
        // An empty cart is detected by total units, not by the number of entries.
        if (model.totalQuantity() == 0) {
            cartView?.showEmptyCart()
        } else {
            cartView?.showProducts(model.currentItems)
            cartView?.showInfo(model.totalCost(), model.totalQuantity())
        }
        showRequiredPrice()
    }

    override fun onDeleteFromCart(shopItem: ShopItem) {
        // The model changes only after the user confirms. If the user refuses, the stored item is
        // sent back so the view can restore its shown quantity.
        cartView!!.askForDelete(shopItem) {  decision ->
            if (decision) {
                model.deleteFromCart(shopItem)

                if (model.totalQuantity() == 0) {
                    cartView!!.showEmptyCart()
                } else {
                    // The model no longer holds this item, so the view gets it with quantity 0.
                    cartView!!.updateItem(CartItem(shopItem, 0))
                    cartView!!.showInfo(model.totalCost(), model.totalQuantity())
                }

                showRequiredPrice()
            } else {
                val cartItem = model.getItem(shopItem.id)
                cartView!!.updateItem(cartItem)
            }
        }
    }

    override fun onSuccessOrderCallback(activity: FragmentActivity, orderData: SuccessOrderData) {
        // The order is logged with the cart contents before the success screen replaces the
        // current fragment and is added to the back stack.
        Events.get(activity).order().onMakeOrder(orderData, model.currentItems.toTypedArray())
        ReferenceApplication.getInstance().onSuccessOrder(orderData)
        activity.supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_placeholder, OrderSuccessFragment.getInstance(orderData))
                .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out,
                        R.anim.pop_enter, R.anim.pop_exit)
                .addToBackStack("").commit()
    }

    /**
     * Used after every quantity change that keeps the item in the cart.
     */
    private fun updateInfo(item: ShopItem) {
        cartView!!.updateItem(model.getItem(item.id))
        cartView!!.showInfo(model.totalCost(), model.totalQuantity())
        showRequiredPrice()
    }

    private fun showRequiredPrice() : Unit {
        // Any value above zero turns the minimum-order notice on. Zero or less turns it off.
        val requiredPrice = model.getRequiredPrice()
        // actual price required if minimal total sum to place order is not reached
        cartView?.showMinOrderCost(requiredPrice > 0, model.getMinimalPrice(), requiredPrice)
    }

}
