/*
 * Connects a section render to a chain of click callbacks, each of which delivers a content view
 * for the section to show. ClickableSectionRender registers itself as the owner's callback when it
 * is constructed. Listeners passed in from outside are chained after the existing callback instead
 * of replacing it. The inner render shows the section only when the delivered view is visible, and
 * hides it otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.vallenix.android.question.common.render.SectionRender;

public abstract class ClickableRenderBase extends BaseSectionRender implements StatusListener {
    public ClickCallback clickListener;

    @Override
    public void onChanged(ClickCallback listener, boolean fromInner) {
        if (!fromInner && clickListener != null) {
            // The current callback is captured in a local, so the lambda calls the previous
            // callback rather than the field it is about to overwrite.
            ClickCallback tmp = clickListener;
            clickListener = view -> {
                tmp.onClick(view);
                listener.onClick(view);
            };
        } else {
            clickListener = listener;
        }
    }

    /**
     * Does nothing when no callback has been registered yet.
     */
    public void dispatchClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public abstract void prepareContent();

    public static class ClickableSectionRender extends SectionRender
            implements ClickCallback, StatusListener {
        public final ClickableRenderBase owner;

        public ClickableSectionRender(Context context, String title, ClickableRenderBase owner) {
            this(context, title, owner, null, false, false);
        }

        public ClickableSectionRender(
                Context context,
                String title,
                ClickableRenderBase owner,
                SectionRender.Config configer,
                boolean i,
                boolean j) {
            super(context, title, owner, configer, i, j);
            this.owner = owner;
            // Registering with fromInner true replaces any earlier callback, making this render
            // the first link in the chain.
            owner.onChanged(this, true);
            // The section starts hidden until a visible content view arrives through onClick.
            setVisibility(View.GONE);
        }

        @Override
        public View getView() {
            // The owner's getView is posted, so it runs on a later pass of the root view's message
            // queue, after this method has returned the root.
            rootView.post(owner::getView);
            return rootView;
        }

        @Override
        public void onClick(View v) {
            // Old content is cleared first, so at most one delivered view is shown. A null or
            // non-visible view leaves the section empty and hidden.
            contentContainer.removeAllViews();
            if (v == null || v.getVisibility() != View.VISIBLE) {
                setVisibility(View.GONE);
                return;
            }
            if (v.getVisibility() == View.VISIBLE) {
                setVisibility(View.VISIBLE);
                ViewUtils.addView(contentContainer, v);
            }
        }

        @Override
        public void onChanged(ClickCallback listener, boolean fromInner) {
            // Listeners set on the inner render are forwarded to the owner as outside listeners,
            // so they are chained after the existing callback.
            owner.onChanged(listener, false);
        }
    }

    public interface ClickCallback {
        void onClick(View view);
    }
}
