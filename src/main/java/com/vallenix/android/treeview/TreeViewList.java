package com.vallenix.android.treeview;

public class TreeViewList {
}
