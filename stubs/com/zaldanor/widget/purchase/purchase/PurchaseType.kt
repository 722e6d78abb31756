// Replaces com.zaldanor.widget.purchase.purchase.PurchaseType of the maker's view library, absent from the first commit.
package com.zaldanor.widget.purchase.purchase

/** The plans a purchase view shows a price for. */
enum class PurchaseType {
    MONTHLY,
    WEEKLY,
    /** Yearly with a three-day trial. */
    YEARLY_3DT
}
