package listeners

import io.github.libxposed.service.XposedService
import io.github.libxposed.service.XposedServiceHelper
import module.ModuleStatus

/**
 * Keeps ModuleStatus.service in step with the framework's binding.
 */
class ServiceListener(private val kind: Int) : XposedServiceHelper.OnServiceListener {
    override fun onServiceBind(service: XposedService) {
        ModuleStatus.service = service
    }

    override fun onServiceDied(service: XposedService) {
        ModuleStatus.service = null
    }
}
