/*
 * Lets a type expose the ViewBehavior attached to it.
 */
package coordinator.behavior;

public interface BehaviorProvider {

	ViewBehavior getBehavior();
}
