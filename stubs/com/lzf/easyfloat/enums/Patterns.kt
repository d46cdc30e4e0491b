/* Part of the EasyFloat stand-in (see com.lzf.easyfloat.EasyFloat): the library's two enums, in its order. */
package com.lzf.easyfloat.enums

/** Where the window shows; the stand-in shows every pattern as an overlay window. */
enum class ShowPattern { CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME }

/** Which screen side the window keeps to; the stand-in acts on RESULT_HORIZONTAL only. */
enum class SidePattern {
    DEFAULT, LEFT, RIGHT, TOP, BOTTOM, AUTO_HORIZONTAL, AUTO_VERTICAL, AUTO_SIDE,
    RESULT_LEFT, RESULT_RIGHT, RESULT_TOP, RESULT_BOTTOM, RESULT_HORIZONTAL, RESULT_VERTICAL, RESULT_SIDE
}
