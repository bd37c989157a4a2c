package com.braravia.horoscope.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.braravia.horoscope.R;
import com.braravia.horoscope.manager.BillingManager;

/**
 * The remove-ads screen: buys the premium product and closes once Play confirms it is owned. A
 * cancelled purchase leaves the screen open.
 */
public class PaywallActivity extends AppCompatActivity {

	private void onBillingState(BillingManager.State state) {
		// Other states are ignored, so a cancelled purchase changes nothing.
		switch (state) {
			case PURCHASE_COMPLETED:
				// The screen does not close yet; premiumPurchased is only trusted once the
				// purchases are fetched again.
				BillingManager.fetchPurchases();
				break;

			case PURCHASES_FETCHED:
				if (BillingManager.premiumPurchased) {
					finish();
				}
				break;
		}
	}

	private void onBuyClick() {
		// As on the splash screen, a purchase starts only once the product details are known.
		if (BillingManager.premiumProductDetails != null) {
			BillingManager.startPremiumPurchase(this);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_paywall);

		findViewById(R.id.buyButton).setOnClickListener(view -> onBuyClick());
		findViewById(R.id.closeButton).setOnClickListener(view -> finish());

		// The observer is tied to this activity's lifecycle, so no state reaches it after the
		// screen is destroyed.
		BillingManager.state.observe(this, this::onBillingState);
	}
}
