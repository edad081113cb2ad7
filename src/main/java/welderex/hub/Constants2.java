package welderex.hub;

public final class Constants2 {

    public static final int NONE;

    static {
        NONE = 0;
        // forces class initialisation of the schema registry
        SchemaRegistry2 instance = SchemaRegistry2.instance;
        new KeyValueStore();
    }

}
