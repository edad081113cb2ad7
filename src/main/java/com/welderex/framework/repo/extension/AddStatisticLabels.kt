/*
 * Runtime-retained function annotation carrying an array of statistic label strings, readable
 * through reflection.
 */
package com.welderex.framework.repo.extension

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AddStatisticLabels(val label: Array<String>)
