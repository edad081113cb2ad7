/*
 * Runs one query through an ExecutionContext and keeps the context's current transaction ID in
 * step with it.
 */
package welderex.hub;

import java.util.HashMap;

public final class TransactionRunnable implements Runnable {
    public final ExecutionContext manager;

    public final SqlQuery query;

    public TransactionRunnable(ExecutionContext manager, MethodCallRequest query) {
        this.manager = manager;
        this.query = query;
    }

    @Override
    public final void run() {
        ExecutionContext manager = this.manager;
        manager.getClass();
        SqlQuery query = this.query;
        Object obj = query.getArgument("inTransaction");
        Boolean bool = obj instanceof Boolean ? (Boolean) obj : null;
        // A transaction starts only when inTransaction is TRUE, the query supports batch, and it
        // carries no transactionId. For example, lastTransactionId 4 becomes 5 and becomes
        // current.
        boolean startsTransaction = Boolean.TRUE.equals(bool) && query.supportsBatch() && ((Integer) query.getArgument("transactionId")) == null;
        if (startsTransaction) {
            manager.currentTransactionId = ++manager.lastTransactionId;
        }
        // If execution fails, a transaction just opened is cleared. On success its ID is returned
        // as {transactionId: 5}.
        if (!manager.execute(query)) {
            if (startsTransaction) {
                manager.currentTransactionId = null;
            }
        } else if (startsTransaction) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("transactionId", manager.currentTransactionId);
            ((ResultCallback5) query).success(map);
        } else {
            // An explicit inTransaction false ends the current transaction.
            if (Boolean.FALSE.equals(bool)) {
                manager.currentTransactionId = null;
            }
            ((ResultCallback5) query).success(null);
        }
    }
}
