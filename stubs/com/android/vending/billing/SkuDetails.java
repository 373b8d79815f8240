/*
 * Stand-in for Google Play's in-app billing product details (see IabHelper): title and price.
 */
package com.android.vending.billing;

public class SkuDetails {

	private String mTitle;
	private String mPrice;

	public SkuDetails(String title, String price) {
		mTitle = title;
		mPrice = price;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getPrice() {
		return mPrice;
	}
}
