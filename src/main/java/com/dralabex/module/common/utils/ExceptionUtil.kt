package com.dralabex.module.common.utils

fun getStackTrace(e: Exception): String {
    var info = e.message ?: ""
    e.stackTrace.forEach {
        info += "${it.className}+line: ${it.lineNumber}${it.methodName}()\n"
    }
    return info
}
