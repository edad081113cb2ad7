/*
 * Three constants naming tab indicator parts, with no data or behavior.
 */
package welderex.hub

enum class TabIndicatorPart {
    Tabs,
    Divider,
    Indicator
}
