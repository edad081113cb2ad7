/*
 * Runtime-retained function annotation carrying one statistic label string, readable through
 * reflection.
 */
package com.welderex.framework.repo.extension

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AddStatisticLabel(val label: String)
