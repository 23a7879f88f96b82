/*
 * Data holder for one paper type entry: numeric id, name, element count and type.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui.paper.data;

import com.vallenix.android.common.data.BaseData;

public class PaperTypeData extends BaseData {

    public int id;

    public String name;

    public int elementCount;

    public int type;
}
