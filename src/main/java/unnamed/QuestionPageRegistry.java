package unnamed;

import java.util.Set;

/**
 * The classes of the question pages (answering, solutions, reports), filled once by the first
 * page that asks whether it is one.
 */
public class QuestionPageRegistry {
    public static QuestionPageRegistry instance;

    public Set<Class<?>> pageClasses;
}
