/*
 * Lists six question-bank activity routes, built as a new ArrayList on every routeList call. The
 * two search routes pass 1 as the second RouteMeta argument, and the four paper and PDF routes
 * pass Integer.MAX_VALUE.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.zhaojiao.zjti.ui.ZJPicSearchResultActivity;
import com.vallenix.android.module.zhaojiao.zjti.ui.ZJQuestionSearchActivity;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.ZJPaperListActivity;
import com.vallenix.android.module.zhaojiao.zjti.ui.paperall.PaperAllActivity;
import com.vallenix.android.module.zhaojiao.zjti.ui.papertype.PaperTypeListActivity;
import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.ti.pdf.DownloadPdfListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zjti implements RouteProvider {
  @Override
  public List<RouteMeta> routeList() {
    List<RouteMeta> list = new ArrayList<>();
    list.add(new RouteMeta("/ti/picSearch/result", 1, ZJPicSearchResultActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/ti/search", 1, ZJQuestionSearchActivity.class, RouteMeta.Type.ACTIVITY));
    // This path and the PDF download path below both begin with the same braced {tiCourse}
    // segment, which is kept in the path string as written.
    list.add(new RouteMeta("/{tiCourse}/zjti/paperall", Integer.MAX_VALUE, PaperAllActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/zj/paperlist", Integer.MAX_VALUE, ZJPaperListActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/zjti/papertypelist", Integer.MAX_VALUE, PaperTypeListActivity.class, RouteMeta.Type.ACTIVITY));
    // DownloadPdfListActivity comes from the ti.pdf package, not from the zjti module that the
    // other targets here belong to.
    list.add(new RouteMeta("/{tiCourse}/download/pdf", Integer.MAX_VALUE, DownloadPdfListActivity.class, RouteMeta.Type.ACTIVITY));
    return list;
  }
}
