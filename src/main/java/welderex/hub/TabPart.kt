/*
 * Identifies the three parts of a tab layout, one constant for each.
 */
package welderex.hub

enum class TabPart {
    Tabs, Divider, Indicator
}
