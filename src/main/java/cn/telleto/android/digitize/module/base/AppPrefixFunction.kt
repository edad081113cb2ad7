/*
 * Holds a lambda that puts "app_00_" in front of a string.
 */
package cn.telleto.android.digitize.module.base

val AppPrefixFunction = { x: String -> "app_00_$x" }
