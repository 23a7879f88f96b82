package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row made of a generated view binding: the binding class's
 * inflate(LayoutInflater, ViewGroup, boolean) makes the row under the parent, and {@link #binding}
 * holds its views.
 */
public class BaseViewHolder<VB extends ViewBinding2> extends RecyclerView.ViewHolder {

    public final VB binding;

    public BaseViewHolder(@NonNull ViewGroup parent, @NonNull Class<VB> bindingClass) {
        this(inflate(parent, bindingClass));
    }

    private BaseViewHolder(VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    private static <VB extends ViewBinding2> VB inflate(ViewGroup parent, Class<VB> bindingClass) {
        try {
            return bindingClass.cast(bindingClass
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(parent.getContext()), parent, false));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a view binding: " + bindingClass.getName(), e);
        }
    }
}
