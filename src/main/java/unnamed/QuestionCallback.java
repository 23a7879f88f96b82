package unnamed;

import java.util.List;

/** Hears one page of a question search: its items, or why it failed. */
public interface QuestionCallback<T> {
    void onSuccess(List<T> items);

    void onFailure(Throwable e);
}
