/* Part of the EasyFloat stand-in (see com.lzf.easyfloat.EasyFloat). */
package com.lzf.easyfloat.interfaces

/** The answer to PermissionUtils.requestPermission: whether the overlay permission is granted. */
fun interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
