/*
 * Stand-in for Google Play's in-app billing helper, which is not rebuilt here. It keeps the store
 * in memory: setup succeeds, the inventory holds the two token deals and the purchases still
 * owned, and a purchase answers unpaid unless a test's own call has set the store paid.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {

	private static boolean sPaid = false;
	private static Set<String> sOwned = new HashSet<String>();
	private boolean mDisposed = false;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	/* For tests only: whether a purchase is paid */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	/* For tests only: a purchase the store still holds, found by the next inventory query */
	public static void addOwned(String sku) {
		sOwned.add(sku);
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		if (mDisposed)
			return;
		Inventory inv = new Inventory();
		inv.mSkuMap.put("firstDeal", new SkuDetails("1000 Tokens", "$0.99"));
		inv.mSkuMap.put("secondDeal", new SkuDetails("2000 Tokens", "$1.99"));
		for (String sku : sOwned)
			inv.mPurchaseMap.put(sku, new Purchase(sku));
		listener.onQueryInventoryFinished(new IabResult(true), inv);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		if (mDisposed)
			return;
		listener.onIabPurchaseFinished(new IabResult(sPaid), sPaid ? new Purchase(sku) : null);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		if (mDisposed)
			return;
		sOwned.remove(purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(true));
	}

	public void dispose() {
		mDisposed = true;
	}
}
