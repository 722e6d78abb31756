// Stands in for the maker's Play Billing helper (an outside host): no purchase is ever pending.
package com.zaldanor.billing.utils

object PaymentUtils {
    fun isPendingVip(): Boolean = false
}
