/*
 * Static pass-through helpers, each calling one platform method on a MenuItem, Context or
 * ViewConfiguration with the same arguments and returning that method's result unchanged.
 */
package app.menucompat;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;
import android.view.ViewConfiguration;

/**
 * Abstract and holding only static methods, so callers use it without creating instances.
 */
public abstract class MenuItemHelper {

	public static void setAlphabeticShortcut(MenuItem m, char ch, int modifiers) {
		 m.setAlphabeticShortcut(ch, modifiers);
	}

	public static void setContentDescription(MenuItem m, CharSequence desc) {
		m.setContentDescription(desc);
	}

	public static void setIconTintList(MenuItem m, ColorStateList list) {
		m.setIconTintList(list);
	}

	public static void setIconTintMode(MenuItem m, PorterDuff.Mode mode) {
		m.setIconTintMode(mode);
	}

	public static void setTooltipText(MenuItem m, CharSequence tooltipText) {
		m.setTooltipText(tooltipText);
	}

	public static void setNumericShortcut(MenuItem m, char ch, int modifiers) {
		m.setNumericShortcut(ch, modifiers);
	}

	/**
	 * Asks the platform to start the service described by the intent as a foreground service.
	 */
	public static void startForegroundService(Context ctx, Intent service) {
		ctx.startForegroundService(service);
	}

	/**
	 * Returns the configuration's display-scaled factor for turning vertical scroll amounts into
	 * pixels; the horizontal variant below does the same for the other axis.
	 */
	public static float getVerticalScrollFactor(ViewConfiguration vc) {
		return vc.getScaledVerticalScrollFactor();
	}

	public static float getHorizontalScrollFactor(ViewConfiguration vc) {
		return vc.getScaledHorizontalScrollFactor();
	}

}
