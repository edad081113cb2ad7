/*
 * Holds six public, mutable component references, each starting null until assigned.
 */
package welderex.hub;

public final class ComponentHolder2 {

    public RootComponent root;

    public BindingComponent binding;

    public ConfigComponent config;

    public EventComponent event;

    public InputComponent input;

    public StateComponent state;
}
