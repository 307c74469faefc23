/*
 * Searches public service accounts by keyword. The search action on the keyboard hides the soft
 * input and calls searchPublicService. That method sends the query through HttpRequestModle and
 * refreshes the list adapter with the result, or shows the empty-state text. Tapping a result
 * opens PublicServiceInfoActivity with that account's public id. The adapter is created empty in
 * onCreate and is only refreshed afterwards.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adapter.PublicServiceSearchResultListAdapter;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ben.PublicServiceProfileResult;
import com.fenlalor.pcn.modle.HttpRequestModle;

import java.util.List;

/**
 * 公众号搜索结果界面
 */

public class PublicServiceSearchResultActivity extends BaseActivity {
    private EditText activity_public_service_search_result_search_ed;
    private ListView activity_public_service_search_result_list_lv;

    private PublicServiceSearchResultListAdapter publicServiceSearchResultListAdapter;
    private TextView activity_public_service_search_result_empty_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_service_search_result);
        activity_public_service_search_result_search_ed = (EditText) findViewById(R.id.activity_public_service_search_result_search_ed);
        activity_public_service_search_result_list_lv = (ListView) findViewById(R.id.activity_public_service_search_result_list_lv);
        activity_public_service_search_result_empty_tv = (TextView)findViewById(R.id.activity_public_service_search_result_empty_tv);
        activity_public_service_search_result_search_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning false for other actions leaves them to the default editor handling.
                boolean handle = false;
                if(i== EditorInfo.IME_ACTION_SEARCH)
                {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the token of the currently focused view, which is
                    // the search field while the user is typing.
                    imm.hideSoftInputFromWindow(PublicServiceSearchResultActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchPublicService(activity_public_service_search_result_search_ed.getText().toString());
                    handle = true;
                }
                return handle;
            }
        });

        activity_public_service_search_result_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list item is the bean object the adapter returns, so only its public id is
                // passed on.
                PublicServiceProfileResult.PublicServiceProfileInfoBean publicServiceProfile = (PublicServiceProfileResult.PublicServiceProfileInfoBean)adapterView.getItemAtPosition(i);
                Intent intent = new Intent(PublicServiceSearchResultActivity.this,PublicServiceInfoActivity.class);
                intent.putExtra(PublicServiceInfoActivity.PUBLIC_SERVICE_ID_PUBLICSERVICEINFOACTIVITY,publicServiceProfile.getPublicId());
                startActivity(intent);
            }
        });
        // Starts with null data so the list is empty until the first search.
        publicServiceSearchResultListAdapter = new PublicServiceSearchResultListAdapter(PublicServiceSearchResultActivity.this,null);
        activity_public_service_search_result_list_lv.setAdapter(publicServiceSearchResultListAdapter);
    }

    /**
     * Empty input only shows a toast and sends no request; otherwise the callback updates the
     * list.
     */
    private void searchPublicService(String keywords) {

        if (TextUtils.isEmpty(keywords)) {
            Toast.makeText(PublicServiceSearchResultActivity.this, "您输入的关键字为空", Toast.LENGTH_SHORT).show();
        } else {
            HttpRequestModle.queryPublicRequest(PublicServiceSearchResultActivity.this, keywords, new HttpRequestModle.HttpRequestCallBack() {
                @Override
                public void onSuccess(Object object) {
                    PublicServiceProfileResult publicServiceProfileResult = (PublicServiceProfileResult) object;
                    // A failed result, null data or an empty list are all turned into null, so one
                    // check below chooses the empty state.
                    List<PublicServiceProfileResult.PublicServiceProfileInfoBean> publicServiceData = null;
                    if (publicServiceProfileResult.isResult()) {
                        publicServiceData = publicServiceProfileResult.getData();
                        if (publicServiceData == null || publicServiceData.size() <= 0) {
                            publicServiceData = null;
                        }
                    }
                    if(publicServiceData!=null) {
                        activity_public_service_search_result_empty_tv.setVisibility(View.GONE);
                        if (publicServiceSearchResultListAdapter != null) {
                            publicServiceSearchResultListAdapter.refreshData(publicServiceData);
                        }
                    }
                    else
                    {
                        activity_public_service_search_result_empty_tv.setVisibility(View.VISIBLE);
                        // The adapter is cleared as well, so results from an earlier search do not
                        // stay under the empty message.
                        publicServiceSearchResultListAdapter.refreshData(null);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The server's failure message is added after the fixed text; the list keeps
                    // its previous contents.
                    Toast.makeText(PublicServiceSearchResultActivity.this, "搜索到公众号失败" + msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
