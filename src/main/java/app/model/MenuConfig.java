/*
 * Immutable holder for one menu entry's label, enabled flag, icon, hint and item list, each set
 * once by the constructor.
 */
package app.model;

import java.util.List;

public final class MenuConfig
{
	public final String label;
	public final boolean enabled;
	public final String icon;
	public final String hint;
	public final List items;

	public MenuConfig(String label, boolean enabled, String icon, String hint, List items)
	{
		this.label = label;
		this.enabled = enabled;
		this.icon = icon;
		this.hint = hint;
		this.items = items;
	}
}
