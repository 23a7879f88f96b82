package unnamed;

/**
 * The body of a labelled solution section: the view shown under the section's title.
 */
public abstract class SectionBodyProvider extends BaseSectionRender {
}
