/*
 * Shows desktop tiles, each with an icon and a title, from a list of UserDesktopInfo. The row
 * count is cached from the list in the constructor and in refresh, and a null list gives zero
 * rows. The icon's source depends on whether mInterfacialTypeStr matches the first entry of
 * NewHomePageActivity.FragmentNames and on the item's icon color or address. Every non-null item
 * then gets a background from its icon color.
 */
package com.fenlalor.pcn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.activity.NewHomePageActivity;
import com.fenlalor.pcn.ben.UserDesktopInfo;
import com.fenlalor.pcn.utils.Configure;
import com.fenlalor.pcn.utils.WebsiteImageShowUtil;

import java.util.List;

public class UserDesktopInfoShowAdapter extends BaseAdapter {

    private List<UserDesktopInfo> mList;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * This cached size is what getCount reports, so a list changed in place without calling
     * refresh leaves the count stale.
     */
    private int count;
    private String mInterfacialTypeStr;

	public UserDesktopInfoShowAdapter(Context context, String mInterfacialTypeStr, List<UserDesktopInfo> data) {
        this.context = context;
        this.mList = data;
        this.mInterfacialTypeStr = mInterfacialTypeStr;
        inflater = LayoutInflater.from(context);
        // A null list gives a count of 0, so getView and getItem are never asked for a position.
        if (mList == null) {
            count = 0;
        } else {
            count = mList.size();
        }
	}

    public void refresh(List<UserDesktopInfo> list) {
        this.mList = list;
        if (mList == null) {
            count = 0;
        } else {
            count = mList.size();
        }
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
        return count;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_user_desktop_info_show, null);

			holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        holder.userDesktopInfo = mList.get(position);
        // A null item leaves the recycled row showing its previous title and icon.
        if (holder.userDesktopInfo != null) {
            holder.tv2.setText(holder.userDesktopInfo.getTitle());

            // The name comparison ignores case, and on the matching screen every icon is loaded
            // from its URL with a placeholder drawable.
            if (mInterfacialTypeStr.equalsIgnoreCase(NewHomePageActivity.FragmentNames[0])) {
                Glide.with(context).load(holder.userDesktopInfo.getIconurl()).apply(new RequestOptions().placeholder(R.drawable.recommend_placeholder_figure)).into(holder.imageView2);
            } else {
                // On other screens, Glide loads the URL only for the add-new tile, marked by the
                // configured icon color or the address "Plus_Image". Everything else goes through
                // WebsiteImageShowUtil. Both getIconcolor and getAddress must be non-null for this
                // test.
                if (holder.userDesktopInfo.getIconcolor().equalsIgnoreCase(Configure.ADD_NEW_RECOMMENT_WEBSITE_ICONCOLOR)
                        || holder.userDesktopInfo.getAddress().equalsIgnoreCase("Plus_Image")) {

                    Glide.with(context).load(holder.userDesktopInfo.getIconurl()).apply(new RequestOptions().placeholder(R.drawable.recommend_placeholder_figure))
                            .into(holder.imageView2);
                } else {

                    WebsiteImageShowUtil.setSrcResourceWithView(context, holder.imageView2,
                            holder.userDesktopInfo.getIconurl());
                }
            }
            // The background is applied on every path once the icon has been set, so it follows
            // the item's icon color whichever loader was used.
            WebsiteImageShowUtil.setBackgroundResourceWithView(holder.imageView2,
                    holder.userDesktopInfo.getIconcolor());
        }

		return convertView;
	}

    public class ViewHolder {
        public UserDesktopInfo userDesktopInfo;
        ImageView imageView2;
        TextView tv2;
    }

}
