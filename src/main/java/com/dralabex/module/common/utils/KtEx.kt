package com.dralabex.module.common.utils

import android.view.View

fun View.gone() {
    if (View.GONE != visibility) visibility = View.GONE
}

fun View.visible() {
    if (View.VISIBLE != visibility) visibility = View.VISIBLE
}

fun View.invisible() {
    if (View.INVISIBLE != visibility) visibility = View.INVISIBLE
}
