/*
 * One topic inside a home theme: ids, title, content image and text, model and analysis, plus
 * ArticleBean lists for materials and essays and MaterialExpandBean entries in expends.
 */
package com.vallenix.android.zjmaterial.ui.home.bean;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.zjmaterial.ui.detail.data.ArticleBean;

import java.util.List;

public class MaterialDetailBean extends BaseData {
    public long id;
    public long themeId;
    public String materialId;
    public String essayId;
    public String title;
    public String contentImg;
    public String model;
    public String content;
    public String analysis; // 审题分析

    public List<ArticleBean> materials;
    public List<ArticleBean> essays;
    public List<MaterialExpandBean> expends;

}
