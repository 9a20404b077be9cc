/*
 * The base for ViewAdapter rows. Subclasses bind one item of type T, and the setters supply the
 * row's activity, fragment, adapter and view type after construction. getInteractionListener casts
 * the stored adapter to ViewAdapter, so it needs setViewAdapter to have been given a ViewAdapter.
 * A different adapter fails the cast, and a null adapter throws NullPointerException.
 */
package com.my.city.app.rviewholder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.my.city.app.radapter.ViewAdapter;

/**
 * A row of a ViewAdapter, bound to one item of type T.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder
{
    private FragmentActivity activity;
    private Fragment fragment;
    private RecyclerView.Adapter<BaseViewHolder> viewAdapter;
    private int viewType;

    public BaseViewHolder(View itemView)
    {
        super(itemView);
    }

    /**
     * ViewAdapter calls this with the holder itself as the first argument and the image string as
     * the item.
     */
    public abstract void onBindViewHolder(BaseViewHolder baseViewHolder, int position, T item);

    public void setActivity(FragmentActivity activity)
    {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment)
    {
        this.fragment = fragment;
    }

    public void setViewAdapter(RecyclerView.Adapter<BaseViewHolder> viewAdapter)
    {
        this.viewAdapter = viewAdapter;
    }

    public void setViewType(int viewType)
    {
        this.viewType = viewType;
    }

    public RecyclerView.Adapter<BaseViewHolder> getViewAdapter()
    {
        return viewAdapter;
    }

    public ViewAdapter.InteractionListener getInteractionListener()
    {
        return ((ViewAdapter) viewAdapter).getInteractionListener();
    }
}
