/*
 * Holds a zero constant; loading the class also reads SchemaRegistry.DEFAULT and constructs one
 * LearningRecordDb.
 */
package welderex.hub;

public final class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        SchemaRegistry schemaRegistry = SchemaRegistry.DEFAULT;
        new LearningRecordDb();
    }
}
