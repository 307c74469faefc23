/*
 * Groups CityBean items into partitions by search key and hands them to the PinnedHeaderAdapter
 * base through updateCollection, which then calls newView and bindView for rows and newHeaderView
 * and bindHeaderView for section headers. Partitions keep the order in which each key first
 * appears in the input; they are not sorted. updateIndexer supplies a section indexer that maps
 * flat list positions to sections, and configurePinnedHeader uses it to label the pinned header.
 * The pinyin filter regroups its results the same way and then refreshes the adapter.
 */
package com.fenlalor.pcn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ben.CityBean;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.CompositeAdapter;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.PinnedHeaderAdapter;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.PinyinFilterList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends PinnedHeaderAdapter<CityBean> implements Filterable {

    /**
     * Rebuilt on every setAdapterData call from the full unfiltered list, so filtering always
     * searches the latest complete data.
     */
    private AddressListBeanFilter mFilter;
    private Context mContext;
    /**
     * Every row view inflated by newView is recorded here once; after destroy sets it to null,
     * newSetTag stops recording.
     */
    private ArrayList<View> mViewList;
    private LayoutInflater mInflater;

    public CityListAdapter(Context context, List<CityBean> list) {
        super(context);
        // setAdapterData uses neither mContext nor mInflater, so calling it before they are
        // assigned is fine.
        setAdapterData(list);
        mContext = context;
        mViewList = new ArrayList<>();
        // mInflater stays null for a null context, and newView and newHeaderView both inflate
        // through it, so rows can only be built with a real context.
        if (context != null) {
            mInflater = LayoutInflater.from(context);
        }
    }

    @SuppressLint("UseSparseArrays")
    public void setAdapterData(List<CityBean> list) {

        // Maps each search key to the index of its group in result. For keys 3, 7, 3 the result is
        // [[first, third], [second]], so group order follows first appearance.
        HashMap<Integer, Integer> hashInt = new HashMap<>();
        List<List<CityBean>> result = new ArrayList<>();

        for (CityBean friend : list) {
            int key = friend.getSearchKey();
            if (hashInt.containsKey(key)) {
                int index = hashInt.get(key);
                if (index <= result.size() - 1)
                    result.get(index).add(friend);
            } else {
                result.add(new ArrayList<>());
                int index = result.size() - 1;
                result.get(index).add(friend);
                hashInt.put(key, index);
            }
        }
        // The grouped lists replace the base adapter's data before the filter is rebuilt over the
        // same source list.
        updateCollection(result);
        mFilter = new AddressListBeanFilter(list);
    }

    public Filter getFilter() {
        return mFilter;
    }

    @Override
    protected SectionIndexer updateIndexer(CompositeAdapter.Partition<CityBean>[] partitions) {
        return new AddressListBeanSectionIndexer(partitions);
    }

    public void configurePinnedHeader(View v, int position, int alpha) {
        // The view tag caches the title view, so the lookup happens only the first time a header
        // view is configured.
        PinnedHeaderCache cache = (PinnedHeaderCache) v.getTag();
        if (cache == null) {
            cache = new PinnedHeaderCache();
            cache.titleView = (TextView) v.findViewById(R.id.index);
            cache.textColor = cache.titleView.getTextColors();
            cache.background = v.getBackground();
            v.setTag(cache);
        }
        // A section of -1 means the position is out of range, and the header keeps whatever title
        // it had.
        int section = getSectionForPosition(position);
        if (section != -1) {
            String title = (String) getSectionIndexer().getSections()[section];
            cache.titleView.setText(title);
        }
    }

    @Override
    protected void bindHeaderView(View view, int partition, List<CityBean> list) {
        // The tag is the index TextView stored by newHeaderView; the header shows the key of the
        // partition's first item, so the partition must not be empty.
        Object Handlerholder = view.getTag();
        if (Handlerholder != null)
            ((TextView) Handlerholder).setText(String.valueOf(list.get(0).getSearchKey()));
    }

    @Override
    protected View newHeaderView(Context context, int partition, List<CityBean> list, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.de_item_friend_index, parent, false);
        view.setTag(view.findViewById(R.id.index));
        return view;
    }

    @Override
    protected void bindView(View v, int partition, List<CityBean> list, int position) {
        // The holder comes from newView; it also keeps the bound item so click handling can find
        // it later.
        ViewHolder holder = (ViewHolder) v.getTag();
        CityBean item = list.get(position);
        holder.CityBean = item;
        holder.item_city_name_tv.setText(item.getNickname());
    }

    @Override
    protected void bindView(View view, int i, CityBean friend) {
    }

    @Override
    protected View newView(Context context, int partition, List<CityBean> list, int position, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_city_list, parent, false);
        ViewHolder holder = new ViewHolder();
        newSetTag(view, holder, position, list);
        view.setTag(holder);
        return view;
    }

    /**
     * The contains check stops the same view from being recorded twice in mViewList.
     */
    protected void newSetTag(View view, ViewHolder hodler, int position, List<CityBean> list) {
        if (mViewList != null && !mViewList.contains(view)) {
            mViewList.add(view);
        }
        hodler.item_city_name_tv = (TextView) view.findViewById(R.id.item_city_name_tv);
    }

    @Override
    protected View newView(Context context, int partition, ViewGroup parent) {
        return null;
    }

    public void destroy() {
        if (mViewList != null) {
            mViewList.clear();
            mViewList = null;
        }
    }

    public class ViewHolder {
        TextView item_city_name_tv;
        public CityBean CityBean;
    }

    class PinnedHeaderCache {
        TextView titleView;
        ColorStateList textColor;
        Drawable background;
    }

    /**
     * Builds one section per partition, storing the flat position where each partition starts. A
     * partition with a header takes one extra row before its items.
     */
    public class AddressListBeanSectionIndexer implements SectionIndexer {

        private String[] mSections;
        private int[] mPositions;
        private int mCount;
        public AddressListBeanSectionIndexer(CompositeAdapter.Partition<CityBean>[] partitions) {
            // Null or empty partitions are rejected outright rather than producing an empty index.
            if (partitions == null || partitions.length == 0)
                throw new NullPointerException();
            mSections = new String[partitions.length];
            mPositions = new int[partitions.length];
            for (int i = 0; i < partitions.length; i++) {
                // Partitions that are null or empty keep -1 as their start position and leave
                // their section title null.
                mPositions[i] = -1;
            }
            int count = 0;
            // Example with two partitions that each have a header, holding 2 and 3 items: the
            // start positions are 0 and 3, and mCount ends at 7.
            for (int i = 0; i < partitions.length; i++) {
                if (partitions[i] != null && partitions[i].getList() != null && partitions[i].getList().size() > 0) {
                    mSections[i] = String.valueOf(((CityBean) partitions[i].getList().get(0)).getSearchKey());
                    mPositions[i] = count;
                    if (partitions[i].getHasHeader()) {
                        count++;
                    }
                    count += partitions[i].getList().size();
                }
            }
            mCount = count;
        }

        public Object[] getSections() {
            return mSections;
        }

        public int getPositionForSection(int section) {
            // Out-of-range sections return -1 rather than throwing.
            if (section < 0 || section >= mSections.length) {
                return -1;
            }
            return mPositions[section];
        }

        public int getSectionForPosition(int position) {
            // mCount is the total number of rows including headers, so any position at or beyond
            // it has no section.
            if (position < 0 || position >= mCount) {
                return -1;
            }
            int index = Arrays.binarySearch(mPositions, position);

            /* Consider this example: section positions are 0, 3, 5; the supplied
             * position is 4. The section corresponding to position 4 starts
             * at position 3, so the expected return value is 1.
             *
             * Binary search will not find 4 in the array and thus will return
             * -insertPosition-1, i.e. -3. To get from that number to the
             * expected value of 1 we need to negate and subtract 2. */
            return index >= 0 ? index : -index - 2;
        }

        /**
         * Prepends a section that starts at position 0 and shifts every other start by one. For
         * starts [0, 3] the result is [0, 1, 4] and mCount grows by 1. Nothing changes if the
         * given header is already the first section, and the header must not be null.
         */
        public void setProfileHeader(String myProfileHeader) {
            if (mSections == null) {
                return;
            }
            if (mSections.length <= 0 || !myProfileHeader.equals(mSections[0])) {
                String[] tempSections = new String[mSections.length + 1];
                int[] tempPositions = new int[mPositions.length + 1];
                tempSections[0] = myProfileHeader;
                tempPositions[0] = 0;
                for (int i = 1; i <= mPositions.length; i++) {
                    tempSections[i] = mSections[i - 1];
                    tempPositions[i] = mPositions[i - 1] + 1;
                }
                mSections = tempSections;
                mPositions = tempPositions;
                mCount += 1;
            }
        }
    }

    /**
     * The pinyin base class does the matching; publishResults only regroups the matches by search
     * key and pushes them into the adapter.
     */
    class AddressListBeanFilter extends PinyinFilterList<CityBean> {

        public AddressListBeanFilter(List<CityBean> list) {
            super(list);
        }

        @Override
        @SuppressLint("UseSparseArrays")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<CityBean> newList = (List<CityBean>) results.values;
            // Null results are treated as an empty list, so the grouping loop still runs.
            if (newList == null) {
                newList = new ArrayList<CityBean>();
            }

            HashMap<Integer, Integer> hashInt = new HashMap<>();
            List<List<CityBean>> result = new ArrayList<>();

            for (CityBean city : newList) {
                int key = city.getSearchKey();
                if (hashInt.containsKey(key)) {
                    int index = hashInt.get(key);
                    if (index <= result.size() - 1)
                        result.get(index).add(city);
                } else {
                    result.add(new ArrayList<>());
                    int index = result.size() - 1;
                    result.get(index).add(city);
                    hashInt.put(key, index);
                }
            }

            CityListAdapter.this.updateCollection(result);
            // An empty result invalidates the list instead of just reporting a change.
            if (result.size() > 0) {
                CityListAdapter.this.notifyDataSetChanged();
            } else {
                CityListAdapter.this.notifyDataSetInvalidated();
            }
        }
    }
}
