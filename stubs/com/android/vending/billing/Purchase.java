/*
 * Stand-in for Google Play's in-app billing purchase (see IabHelper): the SKU bought.
 */
package com.android.vending.billing;

public class Purchase {

	private String mSku;

	public Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
