package welderex.hub

/**
 * action来源
 */
interface ActionSource : ActionElement {
    /**
     * action监听
     *
     */
    interface ActionListener : ActionElement

}
