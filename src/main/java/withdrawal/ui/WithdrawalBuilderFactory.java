/*
 * Creates the WithdrawalRibComponent that holds the withdrawal screen's dependencies.
 */
package withdrawal.ui;

public interface WithdrawalBuilderFactory {
    WithdrawalRibComponent build();
}
