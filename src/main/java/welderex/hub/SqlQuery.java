/*
 * Base SQL operation whose arguments are read by key; toString joins the operation name with the
 * sql and arguments values.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class SqlQuery implements SqlOperation {
    public abstract Object getArgument(String key);

    public abstract String getOperationName();

    public boolean isNoResult() {
        // Only Boolean.TRUE counts, so a missing or null value gives false.
        return Boolean.TRUE.equals(getArgument("noResult"));
    }

    public abstract boolean supportsBatch();

    @Override
    @NonNull
    public final String toString() {
        return getOperationName() + " " + ((String) getArgument("sql")) + " " + ((List) getArgument("arguments"));
    }
}
