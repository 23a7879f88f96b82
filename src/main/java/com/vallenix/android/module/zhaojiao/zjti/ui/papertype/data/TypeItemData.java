package com.vallenix.android.module.zhaojiao.zjti.ui.papertype.data;

/**
 * One row of the type list: the material library's practice type row
 * ({@link com.vallenix.android.zjmaterial.ui.auto.data.TypeItemData}) under the past papers'
 * name. A status of 1 makes a click resume lastUnCommitId instead of creating a new exercise.
 */
public class TypeItemData extends com.vallenix.android.zjmaterial.ui.auto.data.TypeItemData {
}
