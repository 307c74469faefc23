/*
 * Takes a search term and, when the search button is pressed, opens SecondRecommendActivity with
 * that text, the marker "type_search" and the interfacial type forwarded from the host activity's
 * intent. The mContent string set by newInstance is saved under KEY_CONTENT in onSaveInstanceState
 * and read back in onCreate, so it survives when the fragment is recreated.
 */
package com.fenlalor.pcn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.activity.SecondRecommendActivity;
import com.fenlalor.pcn.adapter.SearchRecommendAdapter;
import com.fenlalor.pcn.application.BaseFragment;
import com.fenlalor.pcn.ben.SearchRecommmendBean;

import java.util.List;

public final class SearchRecommendFragment extends BaseFragment implements View.OnClickListener{

    private EditText fragment_search_recommend_input_ed;
    private Button fragment_search_recommend_search_bt;
    private RecyclerView fragment_search_recommend_rv;
    private SearchRecommendAdapter mSearchRecommendAdapter;
    private TextView fragment_search_recommend_tv;
    private String mContent="???";
    private static final String KEY_CONTENT = "SearchRecommendFragment";
    public static SearchRecommendFragment newInstance(String content) {
        SearchRecommendFragment fragment = new SearchRecommendFragment();
        fragment.mContent = content;
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContent is replaced only when the key is present, so a fresh start keeps the value that
        // newInstance set.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_recommend,null);
        initView(view);
        return view;
    }
    List<SearchRecommmendBean> list;
    private void initView(View view) {
        fragment_search_recommend_input_ed = (EditText) view.findViewById(R.id.fragment_search_recommend_input_ed);
        fragment_search_recommend_search_bt = (Button) view.findViewById(R.id.fragment_search_recommend_search_bt);
        fragment_search_recommend_rv = (RecyclerView) view.findViewById(R.id.fragment_search_recommend_rv);
        fragment_search_recommend_tv = (TextView) view.findViewById(R.id.fragment_search_recommend_tv);
        // Both the text view and the button send their clicks to onClick, but only the button has
        // a case there.
        fragment_search_recommend_tv.setOnClickListener(this);
        fragment_search_recommend_search_bt.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.fragment_search_recommend_search_bt:

                // The text is sent exactly as typed, even when it is empty.
                String inputMsg = fragment_search_recommend_input_ed.getText().toString();
                Intent intent = new Intent(mActivity, SecondRecommendActivity.class);
                intent.putExtra("args_content",inputMsg);
                intent.putExtra("mInterfacialTypeStr","type_search");
                // The host's interfacial type is passed on so the next screen works in the same
                // mode.
                intent.putExtra("interfacial_type",mActivity.getIntent().getStringExtra("interfacial_type"));
                mActivity.startActivity(intent);
                break;
            // Clicks on the text view end up here and do nothing.
            default:
                break;
        }
    }
}
