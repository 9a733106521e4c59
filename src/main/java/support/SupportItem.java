/*
 * Fields are final and set once in the constructor; nothing here checks their values.
 */
package support;

/**
 * One row of the help list: its icon (a drawable from AppConfig.ICON_IDS), its name and the link
 * that a tap opens.
 */
public final class SupportItem {
    public final int icon;
    public final String name;
    public final String url;

    public SupportItem(int icon, String name, String url) {
        this.icon = icon;
        this.name = name;
        this.url = url;
    }
}
