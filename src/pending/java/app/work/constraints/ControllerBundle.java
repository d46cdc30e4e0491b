/*
 * Couples one constraint controller with a ChannelScope; both final fields are set once, without
 * null checks.
 */
package app.work.constraints;

import app.async.ChannelScope;

public final class ControllerBundle
{
    public final BaseConstraintController controller;
    public final ChannelScope scope;

    public ControllerBundle(BaseConstraintController ctrl, ChannelScope scope) {
        this.controller = ctrl;
        this.scope = scope;
    }
}
