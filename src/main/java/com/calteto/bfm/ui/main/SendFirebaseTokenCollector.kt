/*
 * Collects send results and ignores every emitted value.
 */
package com.calteto.bfm.ui.main

import kotlinx.coroutines.flow.FlowCollector

@Suppress("OPT_IN_USAGE")
class SendFirebaseTokenCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = Unit
}
