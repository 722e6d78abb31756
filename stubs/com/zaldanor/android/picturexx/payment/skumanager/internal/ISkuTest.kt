// Replaces the maker's SKU test (com.zaldanor.android.picturexx.payment.skumanager.internal.ISkuTest), missing from the first commit.
package com.zaldanor.android.picturexx.payment.skumanager.internal

/**
 * A test that sells other skus to a group of users.
 */
interface ISkuTest {
    /** The user's group in this test (GetUserSkuTestTypeRequest); 0 when the user is not in it. */
    fun getTestType(): Int

    /** The sku this test sells in place of sku, or null to leave sku as it is. */
    fun getFinalSku(sku: String): String?
}
