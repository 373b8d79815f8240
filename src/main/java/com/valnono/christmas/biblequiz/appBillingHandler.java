/*
 * Handles in-app billing for the play screen. The constructor builds the billing helper and starts
 * setup, and a successful setup queries the store inventory. The inventory results fill a price
 * list and consume any token deals still owned. Purchases started by the buy methods end in the
 * purchase listener, which consumes token deals or hands the ad-removal purchase to the activity,
 * and a successful consume then credits the activity with tokens. All results arrive through
 * callbacks, so the price list stays empty until the inventory query finishes.
 */
package com.valnono.christmas.biblequiz;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;

import java.util.ArrayList;
import java.util.List;

public class appBillingHandler {
	static String bill1 = "abcdefghijkl";
	static String bill2 = "mnopqrstuvwxyz";
	private PlayBoard _activity;
	private IabHelper mHelper = null;

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() 
	{
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) 
		{
			// Only a successful consume credits the activity: "firstDeal" passes 1000 and
			// "secondDeal" passes 2000 to updateTokenUI.
			if (result.isSuccess()) 
			{
				if ("firstDeal".equals(purchase.getSku()))
					_activity.updateTokenUI(1000);
				else if ("secondDeal".equals(purchase.getSku()))
					_activity.updateTokenUI(2000);
			}
		}

	};

	IabHelper.OnIabPurchaseFinishedListener mPurchageFinishedListerner = new IabHelper.OnIabPurchaseFinishedListener() 
	{

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase info) 
		{
			if (result.isSuccess()) 
			{
				if (!"removeAdds".equals(info.getSku()))
					mHelper.consumeAsync(info, mConsumeFinishedListener);
				else
					_activity.removeAdds();
			}
		}
	};
	IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() 
	{
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			if (!result.isFailure())
			{
				/* Get the prices for different deals */
				if (inventory.hasDetails("firstDeal"))
				{
					// The token amount is parsed from the first word of the product title, so a
					// title such as "500 Tokens" gives 500. A title that does not start with a
					// number makes parseInt throw.
					priceList.add(new BillProduct("firstDeal", inventory.getSkuDetails(
							"firstDeal").getPrice(), Integer.parseInt(inventory
							.getSkuDetails("firstDeal").getTitle().split(" ")[0])));
				}
				if(inventory.hasDetails("secondDeal"))
				{
					priceList.add(new BillProduct("secondDeal", inventory.getSkuDetails(
							"secondDeal").getPrice() , Integer.parseInt(inventory
							.getSkuDetails("secondDeal").getTitle().split(" ")[0])));
				}

				/* Consume purchases still owned */
				if(mHelper != null && inventory.hasPurchase("firstDeal"))
					mHelper.consumeAsync(inventory.getPurchase("firstDeal"), mConsumeFinishedListener);
				if(mHelper != null && inventory.hasPurchase("secondDeal"))
					mHelper.consumeAsync(inventory.getPurchase("secondDeal"), mConsumeFinishedListener);
				

			}
		}
	};
	/**
	 * This field is initialized after the listener fields in textual order, but still before the
	 * constructor body runs, so it exists by the time any callback adds to it.
	 */
	private List<BillProduct> priceList = new ArrayList<BillProduct>();

	public appBillingHandler(PlayBoard activity) {
		_activity = activity;
		mHelper = new IabHelper(_activity, generateKey());

		/* Set up the billing */
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() 
		{
			public void onIabSetupFinished(IabResult result) 
			{
				if (!result.isSuccess())
					System.out.println("InApp billing setup failed");
				else 
				{
					mHelper.queryInventoryAsync(mQueryFinishedListener);
				}
			}
		});
	}

	/* Generate the final key */
	public String generateKey() {

		// Joins the two static parts into the key handed to the billing helper.
		String final_key = bill1 + bill2;

		return final_key;
	}

	public void Destroy() {
		if (mHelper != null) 
		{
			mHelper.dispose();
			mHelper = null;
		}
	}

	public void buyHintDeal(String dealName) 
	{
		// Both purchase flows use request code 10001 and share the same finish listener.
		mHelper.launchPurchaseFlow(_activity, dealName, 10001,
				mPurchageFinishedListerner);

	}
	public void buyAddDeal()
	{
		mHelper.launchPurchaseFlow(_activity, "removeAdds", 10001,
				mPurchageFinishedListerner);
	}

	/**
	 * Returns the live list itself, so callers see entries that the inventory query adds later.
	 */
	public List<BillProduct> getProductList() 
	{

		return priceList;
	}
}
