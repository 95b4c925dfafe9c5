package com.dralabex.module.common.interfaceprovider

import java.util.concurrent.ConcurrentHashMap

/**
 * Where a module finds the host app's implementation of an interface: the host registers it at
 * start, the module gets it by the interface.
 */
class InterfaceProvider {
    companion object {
        private val services = ConcurrentHashMap<Class<*>, Any>()

        fun <T : Any> register(clazz: Class<T>, impl: T) {
            services[clazz] = impl
        }

        /**
         * The registered implementation, or null when none is registered.
         */
        fun <T : Any> get(clazz: Class<T>): T? = clazz.cast(services[clazz])
    }
}
