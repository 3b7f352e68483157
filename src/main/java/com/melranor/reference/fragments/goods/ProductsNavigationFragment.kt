/*
 * Pages through a list of shop items with one product screen per page, starting at a chosen page.
 * getInstance stores the items and the start index in the arguments. onCreate wraps them in a
 * PagesSource, which the pager adapter and onViewCreated then read, so onCreate must run before
 * the view is set up. The adapter builds each page from the id of the item at that position.
 */
package com.melranor.reference.fragments.goods

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import com.melranor.client.models.ShopItem
import com.melranor.config.common.Config
import com.melranor.reference.R
import com.melranor.reference.fragments.InjectAbstractFragment

class ProductsNavigationFragment : InjectAbstractFragment() {

	companion object {
		val ITEMS_KEY = "ITEMS_KEY"
		val CURRENT_PAGE_KEY = "CURRENT_PAGE_KEY"

		fun getInstance(items: List<ShopItem>, initialPage: Int): ProductsNavigationFragment {
			val result = ProductsNavigationFragment()
			val bundle = Bundle(2).apply {
				// Copying into an ArrayList makes the list serializable for the bundle, whatever
				// List implementation the caller passed.
				this.putSerializable(ITEMS_KEY, ArrayList(items))
				// onCreate reads this back with getInt, which returns 0 when the key is absent.
				this.putSerializable(CURRENT_PAGE_KEY, initialPage)
			}
			result.arguments = bundle
			return result
		}
	}

	interface PagesSource {

		fun initialPage(): Int
		fun count(): Int
		fun itemForPage(page: Int): ShopItem
	}

	class ProductPagesAdapter(fm: FragmentManager, private val source: PagesSource) : FragmentStatePagerAdapter(fm) {

		/**
		 * The state pager adapter can destroy off-screen pages and ask for them again, so each
		 * call builds a new fragment from the item at that position.
		 */
		override fun getItem(position: Int): Fragment {
			return ProductFragment.getInstance(source.itemForPage(position).id)
		}

		override fun getCount(): Int {
			return source.count()
		}
	}

	lateinit var viewPager: ViewPager
	lateinit var pagesSource: PagesSource

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val items = arguments.getSerializable(ITEMS_KEY) as ArrayList<ShopItem>
		val initialPage = arguments.getInt(CURRENT_PAGE_KEY)

		pagesSource = object : PagesSource {
			override fun initialPage(): Int = initialPage
			override fun count(): Int = items.size
			override fun itemForPage(page: Int): ShopItem = items[page]
		}
		// A page's modification values open over the pages and set their own title; no page
		// resumes when they close, so the pages' title comes back here.
		childFragmentManager.addOnBackStackChangedListener {
			if (childFragmentManager.backStackEntryCount == 0) activity.title = getTitle()
		}
	}

	override fun getLayoutRes(): Int {
		return R.layout.fragment_products_navigation
	}

	override fun getTitle(): String {
		return Config.get().provider().getOptString("offer_screen_title", context, getString(R.string.product_title))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// findViewById is generic and marked nullable in the SDK it is built against.
		viewPager = view.findViewById<View>(R.id.pager_products) as ViewPager
		viewPager.adapter = ProductPagesAdapter(childFragmentManager, pagesSource)
		viewPager.currentItem = pagesSource.initialPage()
	}

}
