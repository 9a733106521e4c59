/*
 * Declares the single build call that creates the withdrawal history screen's component.
 */
package ui.withdrawal;

import app.wiring.ServiceLocator;

/**
 * Builds the withdrawal history screen's component (a ServiceLocator of kind 14, whose presenter is
 * WithdrawalHistoryViewModel) under the withdrawal component.
 */
public interface WithdrawalNavigator {
    ServiceLocator build();
}
