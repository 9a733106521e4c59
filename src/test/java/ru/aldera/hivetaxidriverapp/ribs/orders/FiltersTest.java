/*
 * Builds a filter template from the orders list's filters, selects it, switches the filter on and
 * deletes it. Each step is checked on screen, and the radius is also checked on the server. The
 * radius is typed in km in the edit dialog, while the server's maxRadius gets metres, so 2.5
 * becomes 2500. tapIn reaches the radio and delete controls inside the template's own list row by
 * the row's name.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.TestSession;

/**
 * J17: from the orders list's filters the driver makes a template (name, a 2.5 km radius), picks
 * it and switches the filter on: the server gets the auto-offer radius (2500 m); then he deletes
 * the template and its row goes.
 */
public class FiltersTest extends TestSession {

    @Test
    public void filterTemplateMadeSwitchedOnDeleted() throws Exception {
        String me = "9001114003";
        onShift(me);
        phone.tap("cv_home_button_orders");
        phone.waitForText("OrdersRouter");
        phone.tap("fl_view_orders_filters");
        // Before any template is made, the list shows the new-template row with the filter switch
        // off.
        phone.waitForText("\"Новый шаблон\"\n  [sb_view_filter] \"\" (off)");

        phone.tap("Новый шаблон");
        phone.waitForText("[btn_filter_editor_save]");
        phone.tap("iv_filter_editor_template_max_distance_edit");
        phone.waitForText("Радиус приёма");
        phone.type("et_view_edit_dialog_field", "2.5");
        phone.tap("tv_view_edit_dialog_ok");
        // Typing the radius does not enable it; its own switch is tapped, and the check below
        // expects it on.
        phone.tap("sb_filter_editor_template_max_distance");
        phone.tap("iv_filter_editor_template_name_edit");
        phone.waitForText("Название шаблона");
        phone.type("et_view_edit_dialog_field", "Рядом");
        phone.tap("tv_view_edit_dialog_ok");
        phone.waitForText("[sb_filter_editor_template_max_distance] \"\" (on)");
        phone.waitForText("\"2.5 км\"\n  \"Рядом\"");
        phone.tap("btn_filter_editor_save");
        // The saved template appears with its radio button off, since saving does not select it.
        phone.waitForText("[rb_item_template] \"\" (off)\n  \"2.5 км\"\n  \"Рядом\"");
        phone.waitFor("the editor closed", () -> !phone.screen().contains("[btn_filter_editor_save]"));

        tapIn("Рядом", "v_item_template_click_area");
        phone.waitForText("[rb_item_template] \"\" (on)\n  \"2.5 км\"\n  \"Рядом\"");
        assertNull(driver(me).maxRadius); // the filter is still off
        phone.tap("sb_view_filter");
        phone.waitForText("[sb_view_filter] \"\" (on)");
        phone.waitFor("the radius", () -> driver(me).maxRadius != null);
        assertEquals(Integer.valueOf(2500), driver(me).maxRadius);

        tapIn("Рядом", "v_item_delete_click_area");
        phone.waitForText("Удалить шаблон «Рядом»?");
        phone.tap("tv_default_dialog_positive");
        phone.waitFor("the row gone", () -> !phone.screen().contains("\"Рядом\""));
        // After the deletion the new-template row must offer the default name Шаблон №3.
        phone.waitForText("\"Шаблон №3\"");
    }

    /** Taps the view with the id in the list row that shows the text. */
    private void tapIn(String rowText, String id) {
        // Starts at the view showing the row's text and climbs one parent at a time until a parent
        // contains a view with the id. The tap therefore lands in that row and not in another row
        // that has the same id.
        android.view.View v = phone.find(phone.window(), rowText);
        // The loop ends only by tapping, so the id must exist under some ancestor of the text's
        // view.
        while (true) {
            v = (android.view.View) v.getParent();
            android.view.View target = phone.find(v, id);
            if (target != null) {
                phone.tap(target);
                return;
            }
        }
    }
}
