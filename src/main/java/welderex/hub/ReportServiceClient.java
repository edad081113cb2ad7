/*
 * Creates two RPC service proxies, one for bug-track messages and one for data reports, from the
 * same factory and the same configuration object, which is given the constructor's string.
 */
package welderex.hub;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.ab;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public final class ReportServiceClient {
  public BugTrackMessageService bugTrackService = null;
  public DataReportService dataReportService = null;

  public ReportServiceClient(Context context, String resourceString) {
    ab rpcConfig = new ab();
    rpcConfig.a(resourceString);
    com.alipay.android.phone.mrpc.core.h factory = new com.alipay.android.phone.mrpc.core.h(context);
    bugTrackService = factory.a(BugTrackMessageService.class, rpcConfig);
    dataReportService = factory.a(DataReportService.class, rpcConfig);
  }

  /**
   * These are static, so all instances share them, unlike the two service fields; nothing in this
   * class assigns them.
   */
  public static DataReportResult lastResult;
  public static ReportServiceClient current;
}
