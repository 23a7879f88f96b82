/*
 * Base indicator data whose subclasses supply their text-value items as a collection.
 */
package unnamed;

import java.util.Collection;

public abstract class ItemCollection extends BaseIndicatorData {

    public abstract Collection<TextValueHolder> getItems();
}
