package app.config4

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.config.ConfigItem
import app.config.DexMethodInfo
import app.config.FieldInfo
import app.pkg.PackageUtils
import me.galriZo.R
import me.galriZo.feature.config.ui.ConfigActivity
import me.galriZo.platform.hook.extension.HookPredicateDispatcher

/**
 * ConfigActivity 的结果回调
 * kind 为 0 时处理选择应用的结果，其它情况处理从 dex 浏览器选中的方法或字段
 */
class ConfigActivityResultHandler(
    val activity: ConfigActivity,
    val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    /**
     * Kind 0 handles the app-picker result; every other kind falls through to the dex browser
     * method or field import below.
     */
    override fun onActivityResult(value: ActivityResult) {
        when (kind) {
            0 -> {
                val result = value
                if (result.resultCode != Activity.RESULT_OK) {
                    return
                }
                val data = result.data
                // All three extras must be present, otherwise the non-null assertions throw.
                val appName = data?.getStringExtra("appName")!!
                val version = data?.getStringExtra("versionName")!!
                val packageName = data?.getStringExtra("packageName")!!

                activity.binding.infoContainer.containerView.also { card ->
                    card.appName.text = appName
                    card.packageName.text = packageName
                    card.otherInfo.text = activity.getString(
                        R.string.config_version_support,
                        PackageUtils.getVersionName(packageName),
                        version
                    )
                    card.icon.setImageDrawable(PackageUtils.getAppIcon(packageName))
                }
                // The selected version is kept on the activity after the card has been filled in.
                activity.appVersion = version
                return
            }
        }
        val result = value
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val data = result.data
        // The className extra is required for both the method and the field branch.
        val dummyName = data!!.getStringExtra("className")!!

        // The typed getParcelableExtra overload exists only from Android 13 (API 33); older
        // releases use the untyped, deprecated form.
        val methodInfo: DexMethodInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra("methodInfo", DexMethodInfo::class.java)
        } else {
            @Suppress("DEPRECATION") // 兼容旧版本 Android
            data.getParcelableExtra("methodInfo")
        }
        val fieldInfo: FieldInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra("fieldInfo", FieldInfo::class.java)
        } else {
            @Suppress("DEPRECATION") // 兼容旧版本 Android
            data.getParcelableExtra("fieldInfo")
        }

        // A method result takes precedence over a field result; when there is no method, the field
        // extra must be present or the cast throws.
        val configItem = if (methodInfo != null) {
            // 导入“方法”类型
            val methodName = methodInfo.name
            // Parameter types are mapped through the dispatcher and then joined with commas and no
            // spaces.
            val params = methodInfo.paramTypes.joinToString(",", transform = HookPredicateDispatcher(20))
            val signature = methodInfo.returnType

            // 根据方法名和参数确定类型
            val hookType = ConfigActivity.resolveType(methodName, params)
            val profileName = ConfigActivity.shortName(methodName)

            ConfigItem(
                mode = hookType,
                className = dummyName,
                method = methodName,
                params = params,
                remark = "from dex browser"
            )
        } else {
            // 导入“字段”类型
            fieldInfo as FieldInfo
            val fieldName = fieldInfo.name
            val declared = fieldInfo.isStatic
            val fieldType = fieldInfo.type

            // Static fields use mode 3 and store the class name in signature; member fields use
            // mode 4 and store it in className.
            if (declared) {
                // 静态字段
                ConfigItem(
                    mode = 3,
                    name = ConfigActivity.shortName(fieldName),
                    target = fieldType,
                    signature = dummyName,
                    remark = "from dex browser"
                )
            } else {
                // 成员字段
                ConfigItem(
                    mode = 4,
                    className = dummyName,
                    name = ConfigActivity.shortName(fieldName),
                    target = fieldType,
                    remark = "from dex browser"
                )
            }
        }

        activity.importItem(configItem)
    }
}
