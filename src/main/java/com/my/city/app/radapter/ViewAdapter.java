/*
 * Adapts a list of image strings to a RecyclerView. GalleryViewHolder.getInstance builds each row
 * from the parent, the view type, the activity, the fragment and this adapter. Binding then gives
 * the row its position and image string. Rows reach the single stored InteractionListener through
 * BaseViewHolder.getInteractionListener; MainActivity's listener expects a long "position" in the
 * bundle.
 */
package com.my.city.app.radapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.my.city.app.RAI.adapter.GalleryViewHolder;
import com.my.city.app.rviewholder.BaseViewHolder;

import java.util.List;

/**
 * The gallery's adapter: a GalleryViewHolder row for each image string.
 */
public class ViewAdapter extends RecyclerView.Adapter<BaseViewHolder>
{
    private final FragmentActivity activity;
    private final Fragment fragment;
    private final List<String> images;
    private InteractionListener interactionListener;

    public ViewAdapter(FragmentActivity activity, Fragment fragment, List<String> images)
    {
        this.activity = activity;
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // getItemViewType is not overridden, so viewType is always 0.
        return GalleryViewHolder.getInstance(parent, viewType, activity, fragment, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position)
    {
        // The holder is a raw type here, so the image string reaches the bind call as T without a
        // compile-time check.
        holder.onBindViewHolder(holder, position, images.get(position));
    }

    @Override
    public int getItemCount()
    {
        // The count is read from the list held by reference at each call.
        return images.size();
    }

    public InteractionListener getInteractionListener()
    {
        return interactionListener;
    }

    /**
     * This must be set before rows are tapped, because a row that reads it earlier gets null.
     */
    public void setInteractionListener(InteractionListener interactionListener)
    {
        this.interactionListener = interactionListener;
    }

    public interface InteractionListener
    {
        void onInteraction(ViewAdapter adapter, Bundle bundle);
    }
}
