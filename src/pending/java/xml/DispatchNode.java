/*
 * Node whose behaviour depends on mode. Mode 3 parses TextHandler children until the layout is
 * exhausted, mode 0 completes an XmlNode on handle, and mode 1 closes a TreeNode. Other modes do
 * nothing.
 */
package xml;

import content.TextHandler;
import core.Dispatcher;
import core.HookHandle;
import app.events.LayoutNode;
import tree.BaseNode;

public class DispatchNode extends BaseNode {

    public final int mode;

    public DispatchNode(Dispatcher dispatcher,int mode) {
        super(dispatcher);
        this.mode = mode;
    }

    @Override
    public void process(LayoutNode layout) {

        switch(mode) {
            case 3:
                while(layout.hasNext()) {
                    // A fresh handler per pass, each opened as a child after it parses its part of
                    // the layout.
                    TextHandler next = new TextHandler();
                    next.parse(layout);
                    openChild(next);
                }
                break;
        }
    }

    @Override
    public void handle(HookHandle hookHandle) {
        switch (mode) {
            case 0:
                // The cast fails if the handle is not an XmlNode.
                appendXml((XmlNode) hookHandle);
                break;

            case 1:
                ((TreeNode) hookHandle).close();
                break;

        }
    }

    public void appendXml(XmlNode node) {
        node.complete();
    }


}
