/*
 * Holds two values immutably and prints them as (first, second).
 */
package app.util

import java.io.Serializable

public data class Pair<out A, out B>(

    public val first: A,

    public val second: B

) : Serializable {

    override fun toString(): String = "($first, $second)"

}
