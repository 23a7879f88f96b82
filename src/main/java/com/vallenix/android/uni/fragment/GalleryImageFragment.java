/*
 * Displays one gallery image full-screen with optional delete and save actions, rebuilding its
 * item from JSON that newInstance stores in the arguments. setupViews takes one of two paths: an
 * item with a URI string is decoded locally at up to 1024x1024, while any other item gets a
 * 1024x1024 URL built from its base URL, served from the memory cache or fetched over the network
 * while a cached preview stands in. The delete and save buttons stay hidden until showBitmap
 * places a full image, and then appear only if the matching flag was set. Tapping the image leaves
 * through the activity's back press, and button taps go to the host activity as a
 * GalleryImageListener.
 */
package com.vallenix.android.uni.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.vallenix.android.uni.ui.image.TouchImageView;

import java.io.IOException;

import unnamed.AppInitializer;
import unnamed.DensityUtils;
import unnamed.DiskCache;
import unnamed.ImageCache;
import unnamed.ImageRequestApi;
import unnamed.ImageUrlUtils;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.Logger;

public class GalleryImageFragment extends BaseFragment {
    /**
     * Rebuilt from JSON in onCreate and read by setupViews and the save handler.
     */
    public ImageGalleryActivity.ImageGalleryItem item;
    @ViewId(R.id.view_touch_image)
    public TouchImageView imageView;
    @ViewId(R.id.text_delete)
    private View deleteView;
    @ViewId(R.id.text_save)
    private View saveView;

    /**
     * Read from the arguments in onCreate and consulted only in showBitmap.
     */
    private boolean deletable;
    private boolean savable;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppInitializer.init();
        View view = inflater.inflate(R.layout.fragment_gallery_image, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppInitializer.init();
        super.onCreate(savedInstanceState);
        // These keys must match the ones written in newInstance.
        deletable = getArguments().getBoolean("deletable");
        savable = getArguments().getBoolean("savable");
        String jsonString = getArguments().getString("image_gallery_item");
        try {
            item = JsonParser.fromJson(jsonString, ImageGalleryActivity.ImageGalleryItem.class);
        } catch (JsonException e) {
            Logger.logError(this, e);
            // When the JSON cannot be parsed, the error is logged and the fragment leaves through
            // the activity's back press.
            goBack();
        }
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        // Both buttons start hidden and only showBitmap reveals them, so a low-resolution preview
        // never shows them.
        deleteView.setVisibility(View.GONE);
        saveView.setVisibility(View.GONE);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                goBack();
            }
        });
        if (!TextUtils.isEmpty(item.getUriString())) {
            try {
                Uri uri = Uri.parse(item.getUriString());
                // Decodes within 1024x1024; an OutOfMemoryError here shows a toast and is logged,
                // and the image view stays empty.
                Bitmap bitmap = Logger.decodeBitmap(uri, 1024, 1024, true);
                showBitmap(bitmap);
            } catch (IOException e) {
                Logger.logError(this, e);
            } catch (OutOfMemoryError e) {
                DensityUtils.toast(R.string.tip_image_upload_out_of_memory);
                Logger.logError(this, e);
            }
        } else {
            // The same requestUrl is the key for the memory lookup, the memory put and the disk
            // put, so a later open of this image at this size finds it in the memory cache.
            final String requestUrl = ImageUrlUtils.getImageUrl(item.getBaseUrl(), 1024, 1024, true);
            Bitmap cached = ImageCache.getInstance().get(requestUrl);
            if (cached != null) {
                showBitmap(cached);
            } else {
                // 保存没原图“至少”还有小图
                Bitmap lowBitmap = ImageCache.getInstance().get(item.getPreviewUrl());
                if (lowBitmap != null) {
                    imageView.setImageBitmap(lowBitmap);
                }

                // On success the full bitmap replaces the preview and is stored in the memory
                // cache, then the disk cache; a null result leaves the preview as it is.
                new ImageRequestApi(requestUrl) {
                    @Override
                    protected final void onSuccess(Object data) {
                        Bitmap bitmap = (Bitmap) data;
                        if (bitmap != null) {
                            showBitmap(bitmap);
                            ImageCache.getInstance().put(requestUrl, bitmap);
                            try {
                                // prepare is called before getInstance; an IOException from either
                                // is logged, and the image is still shown and held in the memory
                                // cache.
                                DiskCache.prepare();
                                DiskCache.getInstance().put(requestUrl, bitmap);
                            } catch (IOException e) {
                                Logger.logError(this, e);
                            }
                        }
                    }
                }.call((FbActivity) getActivity());
            }
        }

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((GalleryImageListener) getActivity()).onDelete();
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((GalleryImageListener) getActivity()).onSave(item);
            }
        });
    }

    /**
     * The only path that reveals the action buttons, so they appear once a full-size bitmap is in
     * place.
     */
    private void showBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        if (deletable) {
            deleteView.setVisibility(View.VISIBLE);
        }
        if (savable) {
            saveView.setVisibility(View.VISIBLE);
        }
    }

    private void goBack() {
        // Does nothing when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The item is stored as a JSON string, and onCreate parses it back under the same key.
     */
    public static GalleryImageFragment newInstance(ImageGalleryActivity.ImageGalleryItem item, boolean deletable, boolean savable) {
        Bundle args = new Bundle();
        args.putString("image_gallery_item", item.writeJson());
        args.putBoolean("deletable", deletable);
        args.putBoolean("savable", savable);
        GalleryImageFragment fragment = new GalleryImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public interface GalleryImageListener {
        void onSave(ImageGalleryActivity.ImageGalleryItem item);
        void onDelete();
    }
}
