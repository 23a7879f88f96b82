/*
 * Describes a tree of exam points: the outer bean carries a display flag and the top-level node
 * list, and each node carries its children, a back-link to its parent, its depth and its index
 * among siblings. The level and child accessors override ZJBaseKeyPoint members, so generic base
 * code can walk and re-level the tree through them.
 */
package com.vallenix.android.module.zhaojiao.zjmind.data;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.zhaojiao.common.data.ZJBaseKeyPoint;

import java.io.Serializable;
import java.util.List;

public class ZJMindTreeBean extends BaseData implements Serializable {
    public boolean display;
    public List<ZJMindTreeBeanEve> examPointTrees;

    public static class ZJMindTreeBeanEve extends ZJBaseKeyPoint<ZJMindTreeBeanEve> implements Serializable {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_MIND = 1;

        public String id;
        public String name;
        public int type;
        /**
         * Points up while children point down, so the nodes form cycles; Java serialization writes
         * each node once and restores the shared references.
         */
        public ZJMindTreeBeanEve parent;
        public int level;
        public int indexInParent;
        public List<Integer> basicIds;
        public int mindMapCount;
        public ZJMindMapSimpleBean mindMapBean;
        public List<ZJMindMapSimpleBean> mindMaps;
        public List<ZJMindTreeBeanEve> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public List<ZJMindTreeBeanEve> getChildren() {
            return children;
        }

        public void setChildren(List<ZJMindTreeBeanEve> children) {
            this.children = children;
        }

    }
}
