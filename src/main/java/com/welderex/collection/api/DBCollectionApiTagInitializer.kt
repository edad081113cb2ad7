/*
 * Supplies the fixed tag "DBCollectionApi" each time it is invoked.
 */
package com.welderex.collection.api

internal object DBCollectionApiTagInitializer : () -> String {
    override fun invoke() = "DBCollectionApi"
}
