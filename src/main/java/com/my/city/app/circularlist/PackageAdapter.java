/*
 * Feeds dashboard menu entries to a circular list as item views, each showing an icon loaded from
 * its URL by Picasso and a name of up to two lines. The constructor takes the menu list,
 * initialises the shared image loader and picks the angle step used by CircularViewModifier.
 * getView inflates or reuses a row, stores its position and parent as view tags, and sends taps on
 * the icon and the label to this adapter. Taps reach one click listener through onClick, while pen
 * inputs registered on each row arrive in handleEvent and go to the long-click, hover and
 * hover-button listeners. Every listener receives the view and this adapter, so it can read the
 * position tag and call getItem.
 */
package com.my.city.app.circularlist;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.city.app.Print;
import com.my.city.app.R;
import com.my.city.app.beans.DashboardMenu;
import com.my.city.app.utils.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PackageAdapter extends BaseAdapter implements SPen.InputHandleListener, View.OnClickListener
{
    private final SPen mSpen;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private DisplayImageOptions options = null;
    private OnCircleItemClickListener mOnCircleItemClickListener;
    private OnCircleItemLongClickListener mOnCircleItemLongClickListener;
    private OnCircleItemHoverListener mOnCircleItemHoverListener;
    private OnCircleItemHoverButtonListener mOnCircleItemHoverButtonListener;
    /**
     * itemHeight defaults to 72 and becomes the height of each row's main layout when the row is
     * inflated, so setItemHeight only affects rows inflated after the call; reused rows keep their
     * old layout params.
     */
    private int menuIcon_size = 50, itemHeight = 72;
    List<DashboardMenu> dashboardMenus;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set once the placeholder-based display options are built, so later getView calls do not
     * rebuild them.
     */
    boolean hasHolder = false;

    public PackageAdapter(final Context ctx, List<DashboardMenu> _dashboardMenus)
    {
        mContext = ctx;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSpen = new SPen(ctx);

        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(ctx);
        // The loader is the process-wide singleton from getInstance(), so this default
        // configuration is set on the instance every other user of it shares.
        imageLoader.init(configuration);

        dashboardMenus = _dashboardMenus;
        /*Smaller angle step between items on screens of at least 1080x1920*/
        if (Global.dw >= 1080 && Global.dh >= 1920)
            CircularViewModifier.DEGTORAD = 0.017453294f;
        else
            CircularViewModifier.DEGTORAD = 0.02443461f;

    }

    public void setItemHeight(int _height)
    {
        this.itemHeight = _height;
    }

    public int getCount()
    {
        // Count is the plain list size, so the list asks for positions 0 to size-1 even though
        // getItem could wrap larger ones.
        if (dashboardMenus.size() > 0)
            return dashboardMenus.size();
        else
            return 0;
    }

    public Object getItem(final int position)
    {
        // Positions wrap with modulo: with 5 menus, position 7 returns the menu at index 2. The
        // size check avoids a modulo by zero on an empty list, which returns null instead.
        if (dashboardMenus.size() > 0)
            return dashboardMenus.get(position % dashboardMenus.size());
        else
            return null;
    }

    public long getItemId(final int position)
    {
        // Returns 0 when the menu item id is null; otherwise the text from getId() is parsed, and
        // Long.parseLong throws NumberFormatException for non-numeric text.
        DashboardMenu dashboardMenu = (DashboardMenu) getItem(position);
        if (dashboardMenu.getmenu_item_id() == null)
            return 0;
        else
            return Long.parseLong(dashboardMenu.getId());
    }

    /**
     * Keeps a row's three child views so a reused row skips findViewById; it is stored as the
     * row's untagged tag.
     */
    static private class ViewHolder
    {
        ImageView mIcon;
        TextView mAppName;
        RelativeLayout rl_main;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        ViewHolder holder;

        View itemView = convertView;

        if (itemView == null)
        {
            // Inflated without a parent, so the row's XML layout params are not applied; the
            // height is set explicitly below instead.
            itemView = mInflater.inflate(R.layout.circle_list_item, null);
            // Only newly inflated rows are registered, and reused rows stay registered, so every
            // row's pen input reaches handleEvent.
            mSpen.registerInputHandler(itemView, this);

            holder = new ViewHolder();
            holder.mIcon = itemView.findViewById(R.id.icon);
            holder.mAppName = itemView.findViewById(R.id.label_app_name);
            holder.mAppName.setTextColor(Constants.font_color);
            holder.rl_main = itemView.findViewById(R.id.rl_main);
            itemView.setTag(holder);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, itemHeight);
            holder.rl_main.setLayoutParams(params);
            holder.rl_main.requestLayout();
        }
        else
        {
            holder = (ViewHolder) itemView.getTag();
        }


        // These tags are rewritten on every call, reuse included, so a listener reading
        // key_position gets the item now shown rather than the one the row was first built for.
        itemView.setTag(R.id.key_parent, parent);
        itemView.setTag(R.id.key_position, position);

        holder.mAppName.setTag(R.id.key_position, position);
        holder.mIcon.setTag(R.id.key_position, position);

        // Both children send taps to onClick, which passes the tapped child itself; its
        // key_position tag identifies the item.
        holder.mAppName.setOnClickListener(this);
        holder.mIcon.setOnClickListener(this);

        // hasHolder guards the placeholder branch and a null check guards the other, so each
        // builds its options only once.
        if (Constants.urlPlaceholder != null)
        {
            if (!hasHolder)
            {
                hasHolder = true;
                options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .showImageOnLoading(new BitmapDrawable(mContext.getResources(), Constants.urlPlaceholder))
                        .showImageForEmptyUri(new BitmapDrawable(mContext.getResources(), Constants.urlPlaceholder))
                        .showImageOnFail(new BitmapDrawable(mContext.getResources(), Constants.urlPlaceholder))
                        .build();
            }
        }
        else
        {
            if (options == null)
            {
                options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .showImageForEmptyUri(new BitmapDrawable(Constants.urlPlaceholder))
                        .showImageOnFail(new BitmapDrawable(Constants.urlPlaceholder))
                        .showImageOnLoading(new BitmapDrawable(Constants.urlPlaceholder))
                        .build();
            }
        }

        if (dashboardMenus.get(position) != null)
        {
            if (dashboardMenus.get(position).getmenu_item_icon() != null)
            {
                holder.mIcon.setVisibility(View.VISIBLE);
                String thmbUrl = null;
                // An empty icon string stays as a null URL rather than being passed to Picasso as
                // text.
                if (!dashboardMenus.get(position).getmenu_item_icon().isEmpty())
                    thmbUrl = dashboardMenus.get(position).getmenu_item_icon();

                final ViewHolder finalHolder = holder;
                // finalHolder exists because the anonymous callback can capture only an
                // effectively final variable; the callback runs after the load finishes.
                Picasso.get().load(thmbUrl).into(holder.mIcon, new Callback()
                {
                    @Override
                    public void onSuccess()
                    {

                    }

                    @Override
                    public void onError(Exception e)
                    {
                        // On a failed load the placeholder bitmap replaces the icon only if the
                        // app has one.
                        if (Constants.urlPlaceholder != null)
                            finalHolder.mIcon.setImageBitmap(Constants.urlPlaceholder);
                    }
                });

            }
            else
            {
                holder.mIcon.setVisibility(View.INVISIBLE);
            }

            // The label shows only for a non-empty name; INVISIBLE rather than GONE keeps its
            // space, so rows keep the same layout.
            if (dashboardMenus.get(position).getmenu_item_name() != null && dashboardMenus.get(position).getmenu_item_name().length() > 0)
            {
                holder.mAppName.setText("" + dashboardMenus.get(position).getmenu_item_name());
                holder.mAppName.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.mAppName.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            // A null entry clears the image and text a reused row may still hold from an earlier
            // item, then hides both.
            holder.mIcon.setImageDrawable(null);
            holder.mAppName.setText(null);

            holder.mIcon.setVisibility(View.INVISIBLE);
            holder.mAppName.setVisibility(View.INVISIBLE);
        }
        holder.mAppName.setMaxLines(2);

        return itemView;
    }

    public void setOnCircleItemClickListener(final OnCircleItemClickListener listener)
    {
        mOnCircleItemClickListener = listener;
    }

    public void setOnCircleItemLongClickListener(final OnCircleItemLongClickListener listener)
    {
        mOnCircleItemLongClickListener = listener;
    }

    public void setOnCircleItemHoverListener(final OnCircleItemHoverListener listener)
    {
        mOnCircleItemHoverListener = listener;
    }

    /**
     * The Up and Down setters write the same field, so whichever was called last receives both
     * button-up and button-down events.
     */
    public void setOnCircleItemHoverButtonUpListener(final OnCircleItemHoverButtonListener listener)
    {
        mOnCircleItemHoverButtonListener = listener;
    }

    public void setOnCircleItemHoverButtonDownListener(final OnCircleItemHoverButtonListener listener)
    {
        mOnCircleItemHoverButtonListener = listener;
    }

    @Override
    public void onClick(View v)
    {
        // Any exception thrown by the click listener is logged and swallowed, so it does not
        // propagate out of the view's click dispatch.
        try
        {
            if (mOnCircleItemClickListener != null)
            {
                mOnCircleItemClickListener.onClick(v, this);
            }
        }
        catch (Exception e)
        {
            Print.log(e);
        }
    }

    @Override
    public void handleEvent(SPen.Input input)
    {
        switch (input.getInputType())
        {
            case CLICK:
                // Plain pen clicks are ignored here and left to onClick; only long clicks go to
                // the long-click listener.
                if (SPen.ClickAction.CLICK.equals(input.getClickAction()))
                {
                    //  nothing
                }
                else if (SPen.ClickAction.LONGCLICK.equals(input.getClickAction()))
                {
                    if (mOnCircleItemLongClickListener != null)
                    {
                        mOnCircleItemLongClickListener.onLongClick(input.getView(), this);
                    }
                }
                break;
            case HOVER:
                // A MOVE input action is checked first, so button up and down are tested only when
                // the hover action is not MOVE.
                if (SPen.InputAction.MOVE.equals(input.getInputAction()))
                {
                    if (mOnCircleItemHoverListener != null)
                    {
                        mOnCircleItemHoverListener.onHover(input.getView(), this, input.getEventTime());
                    }
                }
                else if (SPen.ButtonAction.UP.equals(input.getButtonAction()))
                {
                    if (mOnCircleItemHoverButtonListener != null)
                    {
                        mOnCircleItemHoverButtonListener.onHoverButtonUp(input.getView(), this, input.getEventTime());
                    }

                }
                else if (SPen.ButtonAction.DOWN.equals(input.getButtonAction()))
                {

                    if (mOnCircleItemHoverButtonListener != null)
                    {
                        mOnCircleItemHoverButtonListener.onHoverButtonDown(input.getView(), this, input.getEventTime());
                    }
                }
                break;
        }
    }

    public interface OnCircleItemClickListener
    {
        void onClick(View view, BaseAdapter adapter);
    }

    /**
     * handleEvent ignores the boolean results of this listener and of both hover listeners.
     */
    public interface OnCircleItemLongClickListener
    {
        boolean onLongClick(View view, BaseAdapter adapter);
    }

    public interface OnCircleItemHoverListener
    {
        boolean onHover(View view, BaseAdapter adapter, long event_time);
    }

    public interface OnCircleItemHoverButtonListener
    {
        boolean onHoverButtonUp(View view, BaseAdapter adapter, long event_time);

        boolean onHoverButtonDown(View view, BaseAdapter adapter, long event_time);
    }
}
