/*
 * Shows one image string as a gallery row in a RecyclerView and reports taps on that row. The
 * static factory inflates the row layout and hands the holder its activity, fragment, adapter and
 * view type. The constructor finds the ImageView and makes the whole row its own click listener.
 * Binding picks an image loader by the string's scheme, and a click sends the row's adapter
 * position in a Bundle under "position".
 */
package com.my.city.app.RAI.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.my.city.app.R;
import com.my.city.app.radapter.ViewAdapter;
import com.my.city.app.rviewholder.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

public class GalleryViewHolder extends BaseViewHolder<String> implements View.OnClickListener{

    private ImageView imageView;

    public GalleryViewHolder(View itemView) {
        super(itemView);

        initUI(itemView);
    }

    private void initUI(View convertView) {
        try{

            imageView =  convertView.findViewById(R.id.image);
            // The listener sits on the whole row, so taps outside the image also count.
            convertView.setOnClickListener(this);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position, String image) {
        try{

            // Local file URIs go through ImageLoader, everything else through Picasso
            if (image.toLowerCase().startsWith("file")){
                ImageLoader.getInstance().displayImage(image, imageView);
            }else{
                Picasso.get()
                        .load(image)
                        .error(R.drawable.ic_launcher)
                        .placeholder(R.drawable.ic_launcher)
                        .into(imageView);
            }

            // position is zero-based, so position 0 gets "Image 1".
            imageView.setContentDescription("Image " + (position + 1));

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static GalleryViewHolder getInstance(ViewGroup parent, int viewType, FragmentActivity activity, Fragment fragment,
                                               RecyclerView.Adapter<BaseViewHolder> viewAdapter){

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_gallery, parent, false);

        GalleryViewHolder viewHolder = new GalleryViewHolder(view);

        viewHolder.setActivity(activity);
        viewHolder.setFragment(fragment);
        viewHolder.setViewAdapter(viewAdapter);
        viewHolder.setViewType(viewType);

        return viewHolder;
    }

    @Override
    public void onClick(View view) {
        try{

            if (getInteractionListener() != null){
                Bundle bundle = new Bundle();
                // This can be RecyclerView.NO_POSITION (-1) if the item was removed before the
                // click was handled.
                bundle.putLong("position", getAdapterPosition());
                // The cast needs the adapter to be a ViewAdapter; any other adapter throws
                // ClassCastException, which is caught and printed.
                getInteractionListener().onInteraction((ViewAdapter) getViewAdapter(), bundle);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
