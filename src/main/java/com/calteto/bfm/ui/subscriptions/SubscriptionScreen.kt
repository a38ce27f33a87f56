/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package com.calteto.bfm.ui.subscriptions

interface SubscriptionScreen {}
