/*
 * Click handler that pops the navigation stack back to the router tagged "MoneyRouter".
 */
package app.transfer;

import app.dialog.ClickListener;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;

public final class MoneyRouterAction implements ClickListener {
   public final void onClick() {
      Navigation.instance.getClass();
      Navigation.popTo("MoneyRouter");
   }
}
