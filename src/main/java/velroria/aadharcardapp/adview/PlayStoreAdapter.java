/*
 * Feeds PlayStoreResponse.PlayStore entries to a list or grid view. Each row shows the entry's
 * title and its logo loaded by Glide, and a tap opens the entry's link through
 * Utils.OpenPlayStore. addAll replaces the data wholesale and tells the view to redraw.
 */
package velroria.aadharcardapp.adview;

import adharcardlink.aadharcardapp.R;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PlayStoreAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private ArrayList<PlayStoreResponse.PlayStore> data = new ArrayList<PlayStoreResponse.PlayStore>();

    public PlayStoreAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears the list, then copies clist into the adapter's own list, so later changes to the
     * caller's list show only after another addAll. A null clist leaves the list empty.
     */
    public void addAll(ArrayList<PlayStoreResponse.PlayStore> clist) {
        try {
            data.clear();
            data.addAll(clist);
        } catch (Exception ex) {

        }
        notifyDataSetChanged();
    }


    public int getCount() {

        return data.size();
    }

    public PlayStoreResponse.PlayStore getItem(int position) {
        return data.get(position);

    }

    public long getItemId(int position) {

        return position;
    }

    public class ViewHolder {
        TextView txtname;
        ImageView imgimage;

        LinearLayout adviewPlay;
    }

    /**
     * Recycled rows reuse the ViewHolder stored in their tag, which skips findViewById. The click
     * listener is set on every bind, so it always refers to the current position.
     */
    public View getView(final int position, View v, ViewGroup parent) {

        View rowView = v;
        ViewHolder holder;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.addviewitem, null);
            holder = new ViewHolder();
            holder.txtname = rowView.findViewById(R.id.txtname);
            holder.imgimage = rowView.findViewById(R.id.imgimage);
            holder.adviewPlay = rowView.findViewById(R.id.adviewPlay);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        try {
            // Appending "" turns a null title into the text "null" rather than failing.
            holder.txtname.setText(data.get(position).title + "");
            Glide.with(context)
                    .load(data.get(position).logo)
                    .centerCrop()
                    .override(200, 200).placeholder(R.mipmap.ic_launcher).into(holder.imgimage);
        } catch (Exception ex) {

        }
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so the adapter must be constructed with an
                // Activity.
                Utils.OpenPlayStore((Activity) context, data.get(position).link);
            }
        });
        return rowView;
    }


}
