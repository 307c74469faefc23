/*
 * Shows first-level classification entries in a two-column RecyclerView grid. Tapping an entry
 * opens SecondRecommendActivity with that entry's type name and id, a fixed marker saying the
 * request came from the classification view, and the interfacial_type extra copied from the
 * hosting activity's intent. The list is supplied only through newInstance.
 */
package com.fenlalor.pcn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.activity.SecondRecommendActivity;
import com.fenlalor.pcn.adapter.ClassifiedRecommendAdapter;
import com.fenlalor.pcn.application.BaseFragment;
import com.fenlalor.pcn.ben.FirstLevelClassificationDeskTopResult;

import java.util.List;

/**
 * 分类与推荐上面的ViewPagerFragment
 */
public final class ClassifiedRecommendFragment extends BaseFragment {
	private static final String KEY_CONTENT = "ClassifiedRecommendFragment";
	private List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> mData;
	private ClassifiedRecommendAdapter mClassifiedRecommendAdapter;

	/**
	 * @param content
	 *            分类数据列表
	 * @return
	 */
	public static ClassifiedRecommendFragment newInstance(
			List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> content) {
		ClassifiedRecommendFragment fragment = new ClassifiedRecommendFragment();
		// The list lives only in this field, not in the arguments Bundle, so it is present only on
		// instances built by newInstance.
		fragment.mData = content;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_classified_recommend, null);
		RecyclerView rv = (RecyclerView) view.findViewById(R.id.fragment_classified_recommend_rv);
		setupRecycleView(rv);
		return view;
	}

	private void setupRecycleView(RecyclerView rv) {
		mClassifiedRecommendAdapter = new ClassifiedRecommendAdapter(mActivity, mData);
		mClassifiedRecommendAdapter.setListener(new ClassifiedRecommendAdapter.OnClassifiedRecommendClikListener() {
			@Override
			public void onClick(View tv, int position) {
				Intent intent = new Intent(mActivity, SecondRecommendActivity.class);
				// position indexes mData directly, so the adapter must list items in the same
				// order as mData; for position 3, the name and id both come from mData.get(3).
				intent.putExtra("args_content", mData.get(position).getTypeName());
				intent.putExtra("type_id", mData.get(position).getTypeId());
				intent.putExtra("mInterfacialTypeStr", "type_classiflied");
				// Passes on the host's interface type unchanged; it is null if the host intent
				// lacks that extra.
				intent.putExtra("interfacial_type", mActivity.getIntent().getStringExtra("interfacial_type"));
				mActivity.startActivity(intent);
			}
		});

		// GridLayoutManager extends LinearLayoutManager, so this assignment compiles; a span count
		// of 2 lays items out two per row.
		LinearLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 2);
		rv.setLayoutManager(mLayoutManager);
		rv.setAdapter(mClassifiedRecommendAdapter);
	}

}
