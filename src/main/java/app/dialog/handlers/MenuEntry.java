/*
 * Pairs a MenuFragment with an int index; neither can change after construction.
 */
package app.dialog.handlers;

import app.ui.support.MenuFragment;

public final class MenuEntry {
    public final int index;
    public final MenuFragment menu;

    public MenuEntry(MenuFragment menu, int index) {
        this.index = index;
        this.menu = menu;
    }
}
