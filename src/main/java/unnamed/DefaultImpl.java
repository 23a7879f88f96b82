/*
 * Concrete subclass that adds nothing, so all behavior comes from BaseImpl.
 */
package unnamed;

public class DefaultImpl extends BaseImpl {}
