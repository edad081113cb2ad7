package welderex.hub;

public final class PlaceholderHolder2
{
}
