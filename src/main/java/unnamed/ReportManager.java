/*
 * Lazily created singleton that uploads reports through one shared ReportRpcClient. getInstance
 * builds the client from the first non-null context and service code, and later calls keep that
 * client. upload converts a task into a request and converts the reply back into a result.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

public class ReportManager implements LogUploader {

  public static ReportRpcClient client;

  public static LogUploader instance;

  public static LogUploader getInstance(Context context, String serviceCode) {
    if (context == null) {
      return null;
    }
    if (instance == null) {
      client = ReportRpcClientFactory.create(context, serviceCode);
      instance = new ReportManager();
    }
    return instance;
  }

  @Override
  public ReportResult upload(ReportTask task)
      throws InterruptedException {

    DataReportRequest dataReportRequest = ReportConverter.toRequest(task);
    return ReportConverter.toResult(client.report(dataReportRequest));
  }

  @Override
  public boolean logCollect(String outputPath) {
    return client.logCollect(outputPath);
  }

}
