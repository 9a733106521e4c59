/*
 * Click listener that returns navigation to the entry tagged "HomeRouter" by calling
 * Navigation.popTo.
 */
package inspection.view;

import app.dialog.ClickListener;

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;

public final class NavigateHomeListener implements ClickListener {
    @Override
    public final void onClick() {
        Navigation.instance.getClass();
        Navigation.popTo("HomeRouter");
    }
}
