/*
 * Lets an optional listener consume back presses and ignores hide(), so only dismissal removes the
 * window.
 */
package com.dralabex.module.common.fragment

import android.app.Dialog
import android.content.Context

class BaseDialog(
    context: Context,
    themeResId: Int,
    val listener: (() -> Boolean)? = null
) :
    Dialog(context, themeResId) {

    override fun onBackPressed() {
        // A null listener counts as not consuming the press.
        if (listener?.invoke() == true) {
            return
        }
        //listener未拦截时 执行默认的BACK处理
        super.onBackPressed()
    }

    override fun hide() {
        //不执行隐藏
    }
}
