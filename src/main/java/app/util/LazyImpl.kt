/*
 * Computes a value once, on the first read, and caches it. A volatile read of _value skips the
 * lock once it is set. Only inside the synchronized block is the initializer run, stored and then
 * dropped.
 */
package app.util

import java.io.Serializable

internal class LazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {



        private var initializer: (() -> T)? = initializer



        @Volatile private var _value: Any? = Uninitialized



        private val lock = this



        override val value: T

            get() {

                val _v1 = _value

                if (_v1 !== Uninitialized) {

                    @Suppress("UNCHECKED_CAST")

                    return _v1 as T

                }



                // The second check inside the lock stops a thread that waited here from running
                // the initializer again. If the initializer throws, _value stays Uninitialized and
                // the initializer is kept, so the next read retries.
                return synchronized(lock) {

                    val _v2 = _value

                    if (_v2 !== Uninitialized) {

                        @Suppress("UNCHECKED_CAST")

                        (_v2 as T)

                    } else {

                        val typedValue = initializer!!()

                        _value = typedValue

                        initializer = null

                        typedValue

                    }

                }

            }



        override fun isInitialized(): Boolean = _value !== Uninitialized



        /**
         * Calls value only when it is already set, so printing never triggers initialization.
         */
        override fun toString(): String = if (_value !== Uninitialized) value.toString() else "Lazy value not initialized yet."

    }
