/*
 * Stand-in for Google Play's in-app billing result (see IabHelper): success or failure only.
 */
package com.android.vending.billing;

public class IabResult {

	private boolean mSuccess;

	public IabResult(boolean success) {
		mSuccess = success;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public boolean isFailure() {
		return !mSuccess;
	}
}
