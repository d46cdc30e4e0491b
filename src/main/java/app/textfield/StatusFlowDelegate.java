/*
 * A one-method hook that the click dispatcher calls when this end icon is clicked.
 */
package app.textfield;

/**
 * A text field's end icon delegate (package-private in material) whose click, app.ui.ClickDispatcher
 * kind 11, calls clearStatusFlow.
 */
public interface StatusFlowDelegate {
    void clearStatusFlow();
}
