/*
 * Stand-in for Alipay's security SDK (com.alipay.tscenter...): the request of a data report. The
 * project's code only passes it on, so it holds nothing.
 */
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
