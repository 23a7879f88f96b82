package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.vallenix.android.gwy.question.exercise.report.AnswerCardRender;
import com.vallenix.android.gwy.question.exercise.report.ReportRender;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws a report page's cards: each data item is drawn, in list order, by the render registered
 * for its class. The answer card is registered from the start; an item of an unregistered class
 * is skipped.
 */
public class RenderAdapter {

    private final Map<Class<?>, Class<? extends ReportRender>> renders = new LinkedHashMap<>();

    public RenderAdapter() {
        register(AnswerCardRender.Data.class, AnswerCardRender.class);
    }

    /** Items of dataClass are drawn by renderClass, which has a (Context, page, ViewGroup) constructor. */
    public void register(Class<?> dataClass, Class<? extends ReportRender> renderClass) {
        renders.put(dataClass, renderClass);
    }

    /** Removes the container's views, then draws each item into it. */
    public void render(Context context, RequestTag requestTag, ViewGroup container, List items) {
        container.removeAllViews();
        for (Object item : items) {
            Class<? extends ReportRender> renderClass = item == null ? null : renders.get(item.getClass());
            if (renderClass == null) {
                continue;
            }
            ReportRender render = null;
            try {
                // The render's (Context, page, container) constructor; its page type may be any
                // that the page passed is, such as RequestTag or a narrower one.
                for (java.lang.reflect.Constructor<?> constructor : renderClass.getConstructors()) {
                    Class<?>[] types = constructor.getParameterTypes();
                    if (types.length == 3 && types[0].isInstance(context) && types[1].isInstance(requestTag)
                            && types[2].isInstance(container)) {
                        render = (ReportRender) constructor.newInstance(context, requestTag, container);
                        break;
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make " + renderClass.getName(), e);
            }
            if (render == null) {
                throw new IllegalStateException("No (Context, page, container) constructor in " + renderClass.getName());
            }
            render.render(item);
        }
    }
}
