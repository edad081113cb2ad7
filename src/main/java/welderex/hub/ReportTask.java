/*
 * Runnable that queues one report on its manager, then flushes the manager's pending reports only
 * when the network is available.
 */
package welderex.hub;

import android.content.Context;

public final class ReportTask implements Runnable {
    public final ReportItem report;
    public final ReportManager manager;

    public ReportTask(ReportManager manager, ReportItem report) {
        this.manager = manager;
        this.report = report;
    }

    @Override
    public final void run() {
        // The report is queued before the network check, so with no network it stays in
        // pendingReports and only an info line is logged; exceptions from flushing are logged, not
        // rethrown.
        this.manager.pendingReports.add(this.report);
        
        Context context = AppContextHolder.context;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            SdkLogger.logInfo("AttaReporter", "attaReport net disconnect, " + this.report);
            return;
        }
        
        try {
            ReportManager.flushReports(this.manager);
        } catch (Exception ex) {
            SdkLogger.logErrorWithThrowable("AttaReporter", "Exception", ex);
        }
    }
}
