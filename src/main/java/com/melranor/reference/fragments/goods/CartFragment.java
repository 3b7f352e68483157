/*
 * Gives the cart view behaviour a fragment type; it declares no members.
 */
package com.melranor.reference.fragments.goods;

import com.melranor.reference.view.CartViewImpl;

public class CartFragment extends CartViewImpl {
}
