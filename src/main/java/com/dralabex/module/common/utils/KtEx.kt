package com.dralabex.module.common.utils

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun View.gone() {
    if (View.GONE != visibility) visibility = View.GONE
}

fun View.visible() {
    if (View.VISIBLE != visibility) visibility = View.VISIBLE
}

fun View.invisible() {
    if (View.INVISIBLE != visibility) visibility = View.INVISIBLE
}

/**
 * A view of this fragment's layout, looked up on first use (kotterknife style).
 */
fun <V : View> Fragment.bindView(@IdRes id: Int): ReadOnlyProperty<Fragment, V> =
    object : ReadOnlyProperty<Fragment, V> {
        private var root: View? = null
        private var view: V? = null
        override fun getValue(thisRef: Fragment, property: KProperty<*>): V {
            val r = thisRef.requireView()
            if (r !== root || view == null) {
                view = r.findViewById<V>(id)!!
                root = r
            }
            return view!!
        }
    }
