/*
 * Shows the items of one order. The fragment reads the ordered entries from its arguments, fetches
 * the matching shop items by id and lists each one with the price it was ordered at and its count.
 * One shared, replayed request feeds two subscribers: one fills the list and the other hides the
 * progress bar. A failed request pops the back stack instead of showing an error.
 */
package com.melranor.reference.fragments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar

import butterknife.Bind
import butterknife.ButterKnife

import com.melranor.client.models.ShopItemCounted
import com.melranor.new_api.Api
import com.melranor.new_api.methodParameters.GetItemsByIdsParam
import com.melranor.reference.R
import com.melranor.reference.views.adapters.UserOrderedItemsAdapter

import rx.Observable
import rx.subscriptions.CompositeSubscription

class UserOrderedItemsFragment : InjectAbstractFragment() {

	val api: Api = Api.getInstance()

	@Bind(R.id.cabinet_ordered_items_list)
	lateinit var orderedItemsRecyclerView: RecyclerView

	@Bind(R.id.progress)
	lateinit var progressBar: ProgressBar

	/** The items request's subscriptions, dropped with the view; the next view loads again. */
	private val subscriptions = CompositeSubscription()

	override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		ButterKnife.bind(this, view!!)

		// The arguments must hold a list under "orderedItemsList"; if it is missing or has another
		// type, the cast fails here.
		val orderedItems = arguments.get("orderedItemsList") as List<ShopItemCounted>

		orderedItemsRecyclerView.layoutManager = LinearLayoutManager(context)

		// The replay().refCount() call lets both subscriptions below share a single request,
		// because both subscribe during this call.
		val items = api
				.getItemsByIds(GetItemsByIdsParam(orderedItems.map(
						{ item -> item.id }
				)))
				.share()
				.replay()
				.refCount()

		subscriptions.add(items
				.doOnError({ fragmentManager.popBackStack() })
				.onErrorResumeNext { Observable.empty() }
				.subscribe({ loaded ->
					// pair each loaded item with its ordered count, using the price it was ordered at
					val orderedItemsAdapter = UserOrderedItemsAdapter(loaded.items
							.zip(orderedItems, { item, orderedItem -> Pair(item.apply {
								cost = orderedItem.price
							}, orderedItem.itemsCount)})
					)
					orderedItemsRecyclerView.adapter = orderedItemsAdapter
				}))

		// The bar is shown first, then hidden by the first loaded value or by an error; if the
		// request completes with no value, the bar stays visible.
		subscriptions.add(items.map { false }.onErrorReturn { false }.startWith(true)
				.subscribe {
					progressBar.visibility = if (it) { View.VISIBLE } else { View.GONE }
				})
	}

	override fun onDestroyView() {
		super.onDestroyView()
		subscriptions.clear()
	}

	override fun getLayoutRes(): Int {
		return R.layout.fragment_user_ordered_items
	}

	override fun getTitle(): String {
		return getString(R.string.my_orders)
	}

	override fun onStart() {
		super.onStart()
	}
}
