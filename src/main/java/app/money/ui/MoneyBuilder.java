package app.money.ui;

/**
 * The money screen's component builder under the name the Home components give it
 * (getCarOptionsSource): RootComponent.buildMoney in the activity graph, ModuleBuilder2.createMoneyView
 * in the session graph.
 */
public interface MoneyBuilder extends CarOptionsSource {
}
