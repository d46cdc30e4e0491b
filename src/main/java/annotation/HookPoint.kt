package annotation

/**
 * Marks a member that the module's hook side looks up by name, so it must keep its name.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class HookPoint
