// Stand-in for the Mapbox style DSL's Expression: the operator and its arguments, kept as given.
package com.mapbox.maps.extension.style.expressions.generated

class Expression private constructor(val operator: String, val arguments: List<Any>) {

    override fun toString(): String =
        if (operator == "literal") arguments.first().toString() else "[$operator, ${arguments.joinToString()}]"

    companion object {
        @JvmStatic
        fun literal(value: String): Expression = Expression("literal", listOf(value))

        @JvmStatic
        fun get(key: String): Expression = Expression("get", listOf(key))

        @JvmStatic
        fun match(vararg expressions: Expression): Expression = Expression("match", expressions.toList())
    }
}
