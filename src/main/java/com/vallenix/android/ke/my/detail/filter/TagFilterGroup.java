/*
 * Shows one named group of filter tags as a three-column selectable grid and keeps its own list of
 * the tags currently selected. bindGroup configures the grid from the TagGroup, shows its name and
 * tags, and seeds selectedTags from each tag's selected flag. After that, each selection change
 * from the grid goes through updateSelection, which replaces the list and passes the tapped tag to
 * the caller's listener. tagGroup and selectedTags are set only in bindGroup, so it must run
 * before resetToAll, updateSelection or getSelectedList is used.
 */
package com.vallenix.android.ke.my.detail.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.databinding.MyLectureDetailTagFilterGroupBinding;
import com.vallenix.android.ui.selectable.SelectableGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemViewHolder;
import unnamed.Consumer;
import unnamed.DimenUtil;
import unnamed.ViewHolderFactory;

public class TagFilterGroup extends FbLinearLayout {

    public MyLectureDetailTagFilterGroupBinding binding;
    public Consumer<TagGroup.Tag> listener;
    public TagGroup tagGroup;
    /**
     * Selection snapshot owned by this view: bindGroup replaces it with a new list, and
     * updateSelection rewrites its contents in place.
     */
    public List<TagGroup.Tag> selectedTags;

    public TagFilterGroup(Context context) {
        super(context);
    }

    public TagFilterGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFilterGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(@NonNull Context context, @NonNull LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        binding = MyLectureDetailTagFilterGroupBinding.inflate(inflater, this, true);
    }

    /**
     * Copies the grid's reported selection as a whole instead of patching it by the one tag, then
     * hands only the changed tag to the listener, which may be null.
     */
    public void updateSelection(Consumer<TagGroup.Tag> listener, TagGroup.Tag tag, List<TagGroup.Tag> selectedList) {
        selectedTags.clear();
        selectedTags.addAll(selectedList);
        if (listener != null) {
            listener.accept(tag);
        }
    }

    public void bindGroup(TagGroup tagGroup, Consumer<TagGroup.Tag> listener) {
        SelectableGroup.Config.Builder builder = new SelectableGroup.Config.Builder();
        builder.spanCount(3);
        builder.horizontalGap(DimenUtil.dpToPx(15));
        builder.verticalGap(DimenUtil.dpToPx(15));
        // Whether more than one tag can be picked comes from the group's own flag.
        builder.multiSelect(tagGroup.isMultiSelect());
        builder.cancelable(true);
        SelectableGroup.Config config = builder.build();
        // The selection callback captures the listener argument, not the field, so a later rebind
        // with another listener installs a fresh callback.
        binding.selectableGroup.setup(
                new TagHolderFactory(R.layout.my_lecture_detail_tag_item),
                (tag, selectedList) -> updateSelection(listener, tag, selectedList),
                config);
        this.tagGroup = tagGroup;
        this.listener = listener;

        binding.groupName.setText(tagGroup.getName());
        binding.selectableGroup.setData(tagGroup.getTags());

        // Rebuilt from the tags' selected flags in tag order, so a group with no flagged tag
        // starts with an empty list.
        selectedTags = new ArrayList<>();
        for (TagGroup.Tag tag : tagGroup.getTags()) {
            if (tag.isSelected()) {
                selectedTags.add(tag);
            }
        }
    }

    public void resetToAll() {
        for (TagGroup.Tag tag : tagGroup.getTags()) {
            // Only a tag whose id equals "ALL" stays selected; if the group has no such tag, every
            // tag ends up deselected and the rebuilt list is empty.
            tag.setSelected(tag.getId().equals("ALL"));
        }
        // Rebinding with the stored group and listener pushes the new flags into the grid and
        // recomputes selectedTags.
        bindGroup(tagGroup, listener);
    }

    /**
     * Returns the live list itself, not a copy; after the next bindGroup the returned reference no
     * longer tracks the selection.
     */
    public List<TagGroup.Tag> getSelectedList() {
        return selectedTags;
    }


    public static class TagHolderFactory implements ViewHolderFactory<TagGroup.Tag> {

        public int layoutRes;

        public TagHolderFactory(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        @NonNull
        @Override
        public BaseItemViewHolder<TagGroup.Tag> createViewHolder(@NonNull ViewGroup parent) {
            return new TagViewHolder(parent, layoutRes);
        }
    }

    public static class TagViewHolder extends BaseItemViewHolder<TagGroup.Tag> {

        public TagViewHolder(@NonNull ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public void bind(@NonNull TagGroup.Tag tag) {
            // The title view is looked up on every bind; its selected state mirrors the tag's flag
            // at bind time.
            TextView titleView = itemView.findViewById(R.id.title);
            titleView.setText(tag.getName());
            titleView.setSelected(tag.isSelected());
        }
    }
}
