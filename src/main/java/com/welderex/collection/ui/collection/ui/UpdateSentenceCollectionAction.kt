/*
 * Passes a nullable collection name and checked flag unchanged to the sentence fragment's
 * updateCheckType.
 */
package com.welderex.collection.ui.collection.ui

class UpdateSentenceCollectionAction(
    private val fragment: CollectionSentenceMainFragment,
) : (String?, Boolean?) -> Unit {
    override fun invoke(collectionName: String?, checked: Boolean?) =
        fragment.updateCheckType(collectionName, checked)
}
