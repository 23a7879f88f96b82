/*
 * An abstract UBB element that holds an ordered list of child elements. Children can be added one
 * at a time or in bulk.
 */
package unnamed;

import com.vallenix.android.ubb.UbbView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ChildContainer extends UbbElement {
    /**
     * CopyOnWriteArrayList lets code iterate the children while others are added, at the cost of
     * copying the array on every add.
     */
    public List<UbbElement> children = new CopyOnWriteArrayList();

    public ChildContainer(UbbView v, UbbNode parent) {
        super(v, parent);
    }

    public void addChild(UbbElement child) {
        this.children.add(child);
    }

    public void addChildren(List<UbbElement> childrenList) {
        this.children.addAll(childrenList);
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect this container.
     */
    public List<UbbElement> getChildren() {
        return this.children;
    }
}
