/*
 * Adds the receiver subscription to a given composite subscription.
 */
package com.melranor.reference.utils

import rx.Subscription
import rx.subscriptions.CompositeSubscription

fun Subscription.addToSubscription(subscription: CompositeSubscription) = subscription.add(this)
