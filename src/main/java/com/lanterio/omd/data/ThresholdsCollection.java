/*
 * Picks the largest threshold of exactly the same currency that is not above the amount. For
 * example, 600 RUB with 100 and 500 RUB tiers gives 500, and 99 RUB gives null. Among equal
 * amounts, the first one listed is kept.
 */
package com.lanterio.omd.data;

public class ThresholdsCollection {
    public ThresholdItem[] thresholds;

    public ThresholdItem getSuitableThreshold(double amount, String currency) {
        ThresholdItem match = null;
        for (ThresholdItem item : thresholds)
            if (item.currency.equals(currency) && item.amount <= amount && (match == null || item.amount > match.amount)) match = item;
        return match;
    }
}
