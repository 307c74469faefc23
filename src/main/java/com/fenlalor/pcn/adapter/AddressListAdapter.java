/*
 * Contact-list adapter for a pinned-header list. Contacts are grouped into partitions by search
 * key, and each partition gets a header row titled with that key. Rows show name, phone and
 * avatar; network-checked entries also show a grade icon and an invitation button. setAdapterData
 * and the filter's publishResults both rebuild the partitions and pass them to updateCollection.
 * updateIndexer supplies an AddressListBeanSectionIndexer that maps flat positions to sections for
 * the pinned header. Taps on the invitation button go to the listener set through
 * setonInvitationListener.
 */
package com.fenlalor.pcn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ben.AddressListBean;
import com.fenlalor.pcn.glide.GlideRoundTransform;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.CompositeAdapter;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.PinnedHeaderAdapter;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.PinyinFilterList;
import com.fenlalor.pcn.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 通讯列表adapter Pcn商户|红环||是否有通讯录好友
 */
public class AddressListAdapter extends PinnedHeaderAdapter<AddressListBean> implements Filterable {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds every inflated item row, each added once in newSetTag; destroy clears the list and
     * sets it to null, after which no further rows are recorded.
     */
    private ArrayList<View> mViewList;
    private AddressListBeanFilter mFilter;
    private onInvitationListener listener;

    /**
     * setAdapterData runs before mContext and mInflater are assigned.
     */
    public AddressListAdapter(Context context, List<AddressListBean> AddressListBeans) {
        super(context);
        setAdapterData(AddressListBeans);

        mContext = context;
        mViewList = new ArrayList<View>();
        if (mContext != null) {
            mInflater = LayoutInflater.from(context);
        }
    }

    @SuppressLint("UseSparseArrays")
    public void setAdapterData(List<AddressListBean> collection) {
        // Maps each search key to the index of its partition, so partitions keep the order in
        // which each key first appears. Example: keys A, B, A give [[A1, A2], [B1]].
        HashMap<Integer, Integer> locationByGroupId = new HashMap<Integer, Integer>();
        List<List<AddressListBean>> partitions = new ArrayList<List<AddressListBean>>();
        for (AddressListBean friend : collection) {
            int groupId = friend.getSearchKey();
            if (locationByGroupId.containsKey(groupId)) {
                int location = locationByGroupId.get(groupId);
                if (location <= partitions.size() - 1) {
                    partitions.get(location).add(friend);
                }
            } else {
                partitions.add(new ArrayList<AddressListBean>());
                int lastLocation = partitions.size() - 1;
                List<AddressListBean> lastPartition = partitions.get(lastLocation);
                lastPartition.add(friend);
                locationByGroupId.put(groupId, lastLocation);
            }
        }
        // An empty collection yields an empty partition list.
        updateCollection(partitions);
        // The filter keeps this full list, so every later filter searches all contacts given here
        // rather than the current filtered view.
        mFilter = new AddressListBeanFilter(collection);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    protected SectionIndexer updateIndexer(CompositeAdapter.Partition<AddressListBean>[] partitions) {
        return new AddressListBeanSectionIndexer(partitions);
    }

    @Override
    public void configurePinnedHeader(View v, int position, int alpha) {
        // Child views and original colours are looked up once per header view and stored in its
        // tag; later calls reuse them.
        PinnedHeaderCache cache = (PinnedHeaderCache) v.getTag();
        if (cache == null) {
            cache = new PinnedHeaderCache();
            cache.titleView = (TextView) v.findViewById(R.id.index);
            cache.textColor = cache.titleView.getTextColors();
            cache.background = v.getBackground();
            v.setTag(cache);
        }
        int section = getSectionForPosition(position);
        // -1 means the position lies outside the indexer's range, and the title is then left
        // unchanged.
        if (section != -1) {
            String title = (String) getSectionIndexer().getSections()[section];
            cache.titleView.setText(title);
        }
    }


    @Override
    protected void bindHeaderView(View v, int partition, List<AddressListBean> partitionAddressListBestChatRooms) {
        // The tag is the index TextView stored by newHeaderView. The title is the search key of
        // the partition's first item, so the partition must not be empty.
        Object obj = v.getTag();
        if (obj != null) {
            TextView titleView = (TextView) obj;
            titleView.setText(String.valueOf(partitionAddressListBestChatRooms.get(0).getSearchKey()));
        }
    }

    @Override
    protected View newHeaderView(Context context, int partition, List<AddressListBean> partitionAddressListBestChatRooms, ViewGroup parent) {
        View v = mInflater.inflate(R.layout.de_item_friend_index, parent, false);
        v.setTag(v.findViewById(R.id.index));
        return v;
    }

    @Override
    protected View newView(Context context, int partition, List<AddressListBean> partitionAddressListBestChatRooms, int position, ViewGroup parent) {
        View v = mInflater.inflate(R.layout.item_address_list, parent, false);
        ViewHolder holder = new ViewHolder();
        // The holder is filled before it becomes the tag, so bindView finds all five views on it.
        newSetTag(v, holder, position, partitionAddressListBestChatRooms);
        v.setTag(holder);
        return v;
    }

    protected void newSetTag(View convertView, ViewHolder holder, int position, List<AddressListBean> partitionAddressListBestChatRooms) {
        // contains keeps the list free of duplicates, and the null check makes calls after destroy
        // skip recording.
        if (mViewList != null && !mViewList.contains(convertView)) {
            mViewList.add(convertView);
        }
        holder.item_address_list_name_tv = (TextView) convertView.findViewById(R.id.item_address_list_name_tv);
        holder.item_address_list_invitation_tv = (TextView) convertView.findViewById(R.id.item_address_list_invitation_tv);
        holder.item_address_list_grade_iv = (ImageView) convertView.findViewById(R.id.item_address_list_grade_iv);
        holder.item_address_list_photo_iv = (ImageView) convertView.findViewById(R.id.item_address_list_photo_iv);
        holder.item_address_list_arrow = convertView.findViewById(R.id.item_address_list_arrow);
    }

    @Override
    protected void bindView(View v, int partition, List<AddressListBean> partitionAddressListBeans, int position) {
        ViewHolder holder = (ViewHolder) v.getTag();
        final AddressListBean addressListBean = partitionAddressListBeans.get(position);
        holder.addressListBean = addressListBean;

        // Shown as "name(phone)"; a null part prints as "null".
        holder.item_address_list_name_tv.setText(addressListBean.getName() + "(" + addressListBean.getPhone() + ")");

        // For network-checked entries this load is replaced below, because the app photo is then
        // loaded into the same image view.
        String photoUrl = addressListBean.getPhotoUrl();
        if (!TextUtils.isEmpty(photoUrl))
            Glide.with(mContext).load(photoUrl).apply(new RequestOptions().transform(new GlideRoundTransform(mContext))).into(holder.item_address_list_photo_iv);
        else
            Glide.with(mContext).load(R.drawable.address_photo).apply(new RequestOptions().transform(new GlideRoundTransform(mContext))).into(holder.item_address_list_photo_iv);

        // Network-checked entries get the grade icon, app photo and invitation state. All other
        // entries have the grade icon and invitation button hidden and their click listener
        // removed.
        if (addressListBean.isShowPcnIconFromNetwork()) {
            if (!TextUtils.isEmpty(addressListBean.getGradePhoto())) {
                holder.item_address_list_grade_iv.setVisibility(View.VISIBLE);
                // The grade icon is 32x20 dp when the server supplies an image and 50x20 dp for
                // the bundled no_pcn image.
                holder.item_address_list_grade_iv.setLayoutParams(new LinearLayout.LayoutParams(dp2px(32), dp2px(20)));
                Glide.with(mContext).load(addressListBean.getGradePhoto()).into(holder.item_address_list_grade_iv);
            } else {
                holder.item_address_list_grade_iv.setVisibility(View.VISIBLE);
                holder.item_address_list_grade_iv.setLayoutParams(new LinearLayout.LayoutParams(dp2px(50), dp2px(20)));
                Glide.with(mContext).load(R.drawable.no_pcn).into(holder.item_address_list_grade_iv);
            }

            if (!TextUtils.isEmpty(addressListBean.getAppPhoto())) {
                Glide.with(mContext).load(addressListBean.getAppPhoto()).apply(new RequestOptions().placeholder(R.drawable.address_photo).transform(new GlideRoundTransform(mContext))).into(holder.item_address_list_photo_iv);
            } else {
                Glide.with(mContext).load(R.drawable.address_photo).apply(new RequestOptions().transform(new GlideRoundTransform(mContext))).into(holder.item_address_list_photo_iv);
            }

            // Registered users get the arrow and no invitation; everyone else gets an enabled
            // invitation button and no arrow.
            if (addressListBean.isPcn()) {
                holder.item_address_list_arrow.setVisibility(View.VISIBLE);
                holder.item_address_list_invitation_tv.setVisibility(View.GONE);
                holder.item_address_list_invitation_tv.setEnabled(false);
            } else {
                holder.item_address_list_arrow.setVisibility(View.GONE);
                holder.item_address_list_invitation_tv.setVisibility(View.VISIBLE);
                holder.item_address_list_invitation_tv.setEnabled(true);
            }

            // An entry whose node code matches the stored NodeCode, ignoring case, shows neither
            // arrow nor invitation. This check runs after the isPcn branch, so it overrides that
            // result.
            if (addressListBean.getNodeCode() != null && addressListBean.getNodeCode().equalsIgnoreCase((String) SPUtils.get(mContext, "NodeCode", ""))) {
                holder.item_address_list_arrow.setVisibility(View.GONE);
                holder.item_address_list_invitation_tv.setVisibility(View.GONE);
                holder.item_address_list_invitation_tv.setEnabled(false);
            }

            // The listener is looked up at click time, so one set after binding still receives the
            // tap; the tap is dropped when no listener is set.
            holder.item_address_list_invitation_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onInvitation(addressListBean);
                    }
                }
            });
        } else {
            holder.item_address_list_grade_iv.setVisibility(View.GONE);
            holder.item_address_list_invitation_tv.setVisibility(View.GONE);
            holder.item_address_list_invitation_tv.setEnabled(false);
            // Removes a listener left over from an earlier binding of this recycled row.
            holder.item_address_list_invitation_tv.setOnClickListener(null);
        }

    }

    @Override
    protected void bindView(View arg0, int arg1, AddressListBean arg2) {

    }

    @Override
    protected View newView(Context arg0, int arg1, ViewGroup arg2) {
        return null;
    }

    class ViewHolder {
        TextView item_address_list_name_tv;
        TextView item_address_list_invitation_tv;
        ImageView item_address_list_grade_iv;
        ImageView item_address_list_photo_iv;
        View item_address_list_arrow;
        AddressListBean addressListBean;
    }

    class PinnedHeaderCache {
        TextView titleView;
        ColorStateList textColor;
        Drawable background;
    }

    public interface onInvitationListener {
        void onInvitation(AddressListBean addressListBean);
    }

    public void setonInvitationListener(onInvitationListener listener) {
        this.listener = listener;
    }

    /**
     * PinyinFilterList does the matching over the list given at construction; this subclass only
     * regroups the result.
     */
    class AddressListBeanFilter extends PinyinFilterList<AddressListBean> {
        public AddressListBeanFilter(List<AddressListBean> original) {
            super(original);
        }

        @SuppressLint("UseSparseArrays")
        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            @SuppressWarnings("unchecked")
            List<AddressListBean> list = (List<AddressListBean>) results.values;
            // A null result is treated as no matches.
            if (list == null)
                list = new ArrayList<AddressListBean>();

            // Uses the same first-seen grouping as setAdapterData.
            HashMap<Integer, Integer> locationByGroupId = new HashMap<Integer, Integer>();
            List<List<AddressListBean>> partitions = new ArrayList<List<AddressListBean>>();
            for (AddressListBean friend : list) {
                int groupId = friend.getSearchKey();
                if (locationByGroupId.containsKey(groupId)) {
                    int location = locationByGroupId.get(groupId);
                    if (location <= partitions.size() - 1) {
                        partitions.get(location).add(friend);
                    }
                } else {
                    partitions.add(new ArrayList<AddressListBean>());
                    int lastLocation = partitions.size() - 1;
                    List<AddressListBean> lastPartition = partitions.get(lastLocation);
                    lastPartition.add(friend);
                    locationByGroupId.put(groupId, lastLocation);
                }
            }
            updateCollection(partitions);
            // With no groups the list is invalidated rather than merely notified of a change.
            if (partitions.size() > 0)
                notifyDataSetChanged();
            else
                notifyDataSetInvalidated();
        }

    }

    public void destroy() {
        if (mViewList != null) {
            mViewList.clear();
            mViewList = null;
        }
    }

    /**
     * Maps between flat list positions and section indices. mPositions[i] is the flat position
     * where section i starts, counting header rows. mCount is the total row count.
     */
    public class AddressListBeanSectionIndexer implements SectionIndexer {
        private String[] mSections;
        private int[] mPositions;
        private int mCount;

        public AddressListBeanSectionIndexer(CompositeAdapter.Partition<AddressListBean>[] collection) {
            // Null or empty input throws NullPointerException, so at least one partition is
            // required.
            if (collection == null || collection.length == 0)
                throw new NullPointerException();

            int size = collection.length;
            mSections = new String[size];
            mPositions = new int[size];

            for (int j = 0; j < size; j++) {
                // Sections for null or empty partitions keep position -1 and a null title.
                mPositions[j] = -1;
            }
            int count = 0;
            int i = 0;
            while (i < size) {
                if (collection[i] != null && collection[i].getList() != null && collection[i].getList().size() > 0) {
                    mSections[i] = String.valueOf(collection[i].getList().get(0).getSearchKey());
                    mPositions[i] = count;
                    // A header row takes one flat position before its items. Example: sizes 3 and
                    // 2, both with headers, give positions [0, 4] and count 7.
                    if (collection[i].getHasHeader())
                        count += 1;
                    count += collection[i].getList().size();
                }
                i++;
            }
            mCount = count;
        }

        @Override
        public Object[] getSections() {
            return mSections;
        }

        @Override
        public int getPositionForSection(int section) {
            if (section < 0 || section >= mSections.length) {
                return -1;
            }
            return mPositions[section];
        }

        @Override
        public int getSectionForPosition(int position) {
            if (position < 0 || position >= mCount) {
                return -1;
            }
            // binarySearch needs mPositions in ascending order. An exact hit is a section's first
            // row; otherwise the insertion point minus one is the containing section. Example:
            // with positions [0, 4], position 5 returns -3, and -(-3) - 2 = 1.
            int index = Arrays.binarySearch(mPositions, position);
            return index >= 0 ? index : (-index - 2);
        }

        /**
         * Inserts a section at the front starting at position 0, moves every other section one row
         * down and adds one to the count. Nothing changes when the first section already has this
         * title. header must be non-null whenever sections exist.
         */
        public void setProfileHeader(String header) {
            if (mSections != null) {
                if (mSections.length <= 0 || !header.equals(mSections[0])) {
                    String[] result = new String[mSections.length + 1];
                    int[] positions = new int[mPositions.length + 1];
                    result[0] = header;
                    positions[0] = 0;

                    for (int i = 1; i <= mPositions.length; i++) {
                        result[i] = mSections[i - 1];
                        positions[i] = mPositions[i - 1] + 1;
                    }
                    mSections = result;
                    mPositions = positions;
                    mCount++;
                }
            }
        }
    }

    /**
     * Scales by screen density and truncates to int. Example: at density 2.0, dp2px(32) returns
     * 64.
     */
    public int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, mContext.getResources().getDisplayMetrics());
    }
}
