/*
 * Drives the token deals offered from the hint buttons and the check for owned purchases when a
 * board opens. Each test switches the store between paid and unpaid through IabHelper's static
 * flags, and QuizTestBase sets it back to unpaid after each test.
 */
package com.valnono.christmas.biblequiz;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.IabHelper;

import org.junit.Test;

public class BillingTest extends QuizTestBase {

	@Test
	public void notEnoughHintsOffersTheDealsButAnUnpaidOneCreditsNothing() {
		PlayBoard board = openBoardWithTokens(0);
		board.findViewById(R.id.hint1).performClick();
		assertEquals("1000 Tokens $0.99", dialog().getButton(BUTTON_POSITIVE).getText().toString());
		assertEquals("2000 Tokens $1.99", dialog().getButton(BUTTON_NEUTRAL).getText().toString());
		// The store is unpaid here, so the purchase fails and neither the count nor its label
		// changes.
		answerDialog(BUTTON_POSITIVE);
		assertEquals(0, tokens());
		assertEquals("0", text(board, R.id.coin_count));
	}

	@Test
	public void paidFirstDealCreditsAThousandTokens() {
		PlayBoard board = openBoardWithTokens(0);
		IabHelper.setPaid(true);
		board.findViewById(R.id.hint4).performClick();
		answerDialog(BUTTON_POSITIVE);
		assertEquals(1000, tokens());
		assertEquals("1000", text(board, R.id.coin_count));
	}

	@Test
	public void ownedSecondDealIsConsumedWhenTheBoardOpens() {
		// Set before the board opens, so the inventory query at start finds it: 500 starting
		// tokens plus 2000 gives 2500.
		IabHelper.addOwned("secondDeal");
		PlayBoard board = openBoard();
		assertEquals(2500, tokens());
		assertEquals("2500", text(board, R.id.coin_count));
		// The consume removed the purchase from the store, so reopening credits nothing more.
		board = openBoard();
		assertEquals(2500, tokens());
	}

	@Test
	public void paidAdDealDisablesAds() {
		PlayBoard board = openBoard();
		assertFalse(Score.getInstance().isAddDisabled(board));
		IabHelper.setPaid(true);
		board._billingHandler.buyAddDeal();
		assertTrue(Score.getInstance().isAddDisabled(board));
	}
}
