package unnamed;

/**
 * One piece of a UBB paragraph: text, an image, a formula, a line break or a block.
 */
public abstract class Element {
}
