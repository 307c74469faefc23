/*
 * Runs one server search, for people or for groups depending on the TYPE extra, and lists the
 * matches. onCreate reads node_id and TYPE, starts getFriend or getCrowd, then binds the list
 * view. The success callback stores the response bean, appends it to LstHome or LstHome2 and
 * builds a MyAdapter over that list. MyAdapter switches between person rows and group rows through
 * the outer field TYPE_Ad, which only its group constructor changes. Tapping a row opens user
 * details or group details for that entry.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ben.QueryFriendRequestResultBean;
import com.fenlalor.pcn.ben.QueryGroupRequestResultBean;
import com.fenlalor.pcn.glide.GlideCircleTransform;
import com.fenlalor.pcn.glide.GlideRoundTransform;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.utils.Configure;
import com.fenlalor.pcn.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 查询好友界面
 */

public class QueryUserOrGroupListActivity extends BaseActivity {
    private static final String TAG = "显示查询用户或者群列表界面Activity";
    String node_id;
    String TYPE;
    /**
     * Row mode of the adapter: it stays "Ren" unless the group constructor sets "Qun", so getCount
     * and getView read person data by default.
     */
    private String TYPE_Ad = "Ren";
    MyAdapter adapter;
    ListView query_friend_listview;
    /**
     * Latest friend response; in person mode, row clicks read the node id from here and not from
     * the adapter's list.
     */
    QueryFriendRequestResultBean queryFriendBen;
    QueryGroupRequestResultBean groupBen;//查询组
    String NodeCode;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_query_user_or_group_list);
        node_id = getIntent().getStringExtra("node_id");
        TYPE = getIntent().getStringExtra("TYPE");
        sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        NodeCode = sp.getString("NodeCode", "");
        /**
         * 根据查询类型进行不同的操作
         */
        if (TYPE.equals("Ren")) {//搜索人
            System.out.println("搜索的是.人");
            getFriend();
        } else if (TYPE.equals("Qun")) {//搜索群
            System.out.println("搜索的是.群");
            getCrowd();
        } else {
            // Any other type shows an error and closes the screen without starting a query.
            System.out.println("搜索类型错误");
            ToastUtils.showToast(this, "搜索类型错误");
            finish();
        }
        // The callbacks set the adapter on query_friend_listview, so this assignment must have
        // happened before a success result is handled.
        initView();
    }

    /**
     * 获取群信息
     */
    private void getCrowd() {
        // On failure only a toast is shown and the screen stays open with no adapter.
        HttpRequestModle.queryGroup(this, node_id, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                System.out.println(TAG + "查询群失败：" + errorMsg);
                ToastUtils.showToast(QueryUserOrGroupListActivity.this, "查询群失败");
            }

            @Override
            public void onSuccess(Object object) {
                groupBen = (QueryGroupRequestResultBean) object;
                // A response counts only when Result is true and Data is present; otherwise the
                // server's Msg is shown. The bean is appended to LstHome2 before the empty check,
                // and the adapter reads only element 0, e.g. a first response with 2 groups gives
                // a list of size 1 and getCount 2.
                if (groupBen.Result && groupBen.Data != null) {
                    LstHome2.add(groupBen);
                    // No matches: a toast is shown and the screen closes, returning to the search
                    // screen.
                    if (groupBen.Data.Item.isEmpty()) {
                        System.out.println(TAG + "搜索结果为空");
                        ToastUtils.showToast(QueryUserOrGroupListActivity.this, "未查询到群信息");
                        QueryUserOrGroupListActivity.this.finish();
                    } else {
                        System.out.println(TAG + groupBen.Data.Item.get(0).Groupname);
                        adapter = new MyAdapter(QueryUserOrGroupListActivity.this, LstHome2, "Qun");
                        query_friend_listview.setAdapter(adapter);
                    }
                } else {
                    ToastUtils.showToast(QueryUserOrGroupListActivity.this, groupBen.Msg);
                }
            }
        });
    }

    /**
     * Each list holds whole response beans, not rows; the rows come from Data.Item of element 0.
     */
    public List<QueryFriendRequestResultBean> LstHome = new ArrayList<>();
    public List<QueryGroupRequestResultBean> LstHome2 = new ArrayList<>();//查询组

    /**
     * 获取好友信息
     */
    private void getFriend() {
        // Same flow as getCrowd, with friend beans and LstHome; the failure toast also carries the
        // error text.
        HttpRequestModle.queryFriend(this, node_id, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(QueryUserOrGroupListActivity.this, "查询好友失败" + errorMsg);
            }

            @Override
            public void onSuccess(Object object) {
                queryFriendBen = (QueryFriendRequestResultBean) object;
                if (queryFriendBen.Result && queryFriendBen.Data != null) {
                    LstHome.add(queryFriendBen);
                    if (queryFriendBen.Data.Item.isEmpty()) {
                        System.out.println(TAG + "搜索结果为空");
                        ToastUtils.showToast(QueryUserOrGroupListActivity.this, "未查询到好友信息");
                        QueryUserOrGroupListActivity.this.finish();
                    } else {
                        System.out.println(TAG + queryFriendBen.Data.Item.get(0).NodeName);
                        // The two-argument constructor leaves TYPE_Ad at "Ren", so person rows are
                        // shown.
                        adapter = new MyAdapter(QueryUserOrGroupListActivity.this, LstHome);
                        query_friend_listview.setAdapter(adapter);
                    }
                } else {
                    ToastUtils.showToast(QueryUserOrGroupListActivity.this, queryFriendBen.Msg);
                }
            }
        });
    }

    private void initView() {
        query_friend_listview = (ListView) findViewById(R.id.query_friend_listview);
    }

    /**
     * 适配器
     */
    class MyAdapter extends BaseAdapter {
        private List<QueryFriendRequestResultBean> list;
        private List<QueryGroupRequestResultBean> list2;
        private Context context;

        public MyAdapter(Context context, List<QueryFriendRequestResultBean> list) {
            // Logs the row count, which needs a non-empty list whose first bean has Data.
            System.out.println("list长度:" + list.get(0).Data.Item.size());
            this.list = list;
            this.context = context;
        }

        public MyAdapter(Context context, List<QueryGroupRequestResultBean> list2, String type) {
            this.list2 = list2;
            this.context = context;
            // Setting the outer field switches every later getCount and getView call to group
            // rows.
            TYPE_Ad = type;
        }

        @Override
        public int getCount() {
            // The count is the item count of the first bean, e.g. 3 matching groups give 3 rows.
            if (TYPE_Ad.equals("Qun")) {
                System.out.println("getCount_qun");
                return list2.get(0).Data.Item.size();
            } else {
                System.out.println("getCount_ren");
                return list.get(0).Data.Item.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself instead of a data item, as getItemId does.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up once per inflated row and kept as its tag; a recycled row
            // reuses them, and both branches below set the image, both texts and the click
            // listener again.
            if (convertView == null) {
                //优化convertView 创建一次后，以后只重用就可以初始化
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_query_user_or_group, null);
                holder.zhaop = (ImageView) convertView
                        .findViewById(R.id.zhaop);
                holder.hy_name_and_id = (TextView) convertView
                        .findViewById(R.id.hy_name_and_id);
                holder.hy_grade = (TextView) convertView.findViewById(R.id.hy_grade);
                holder.query_user_or_group_add_bt = (Button) convertView.findViewById(R.id.query_user_or_group_add_bt);
                holder.query_user_or_group_ll = (LinearLayout) convertView.findViewById(R.id.query_user_or_group_ll);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //群的设置
            if (TYPE_Ad.equals("Qun")) {
                // Configure.isCircle picks a circular or a rounded crop for the image; group rows
                // always show the group_details drawable.
                if (Configure.isCircle) {
                    Glide.with(context).load(R.drawable.group_details)
                            .apply(new RequestOptions().transform(new GlideCircleTransform(context))).into(holder.zhaop);
                } else {
                    Glide.with(context).load(R.drawable.group_details)
                            .apply(new RequestOptions().transform(new GlideRoundTransform(context))).into(holder.zhaop);
                }
                holder.hy_name_and_id.setText("" + list2.get(0).Data.Item.get(position).Groupname);
                String groupDecrcipt = list2.get(0).Data.Item.get(position).Descript;
                // A missing group description is replaced with fixed placeholder text.
                if (groupDecrcipt==null){
                    groupDecrcipt="群组很懒，什么都没有留下";
                }
                holder.hy_grade.setText(groupDecrcipt);
                holder.query_user_or_group_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reads the item from groupBen, the latest group response, and passes it
                        // as an extra to GroupDetailActivity; each bind makes a new listener
                        // holding its own final position, so a recycled row opens the right entry.
                        QueryGroupRequestResultBean.DataBen.QueryGroupItemBean groupInfo = groupBen.Data.Item.get(position);
                        Intent intent = new Intent(QueryUserOrGroupListActivity.this, GroupDetailActivity.class);
                        intent.putExtra("GroupdetailActivity_Args", groupInfo);
                        startActivity(intent);
                    }
                });
            } else {//人
                if (Configure.isCircle) {
                    Glide.with(context).load("" + list.get(0).getData().getItem().get(position)
                            .getAppPhoto()).apply(new RequestOptions().transform(new GlideCircleTransform(context)))
                            .into(holder.zhaop);
                } else {
                    Glide.with(context).load("" + list.get(0).getData().getItem().get(position)
                            .getAppPhoto()).apply(new RequestOptions().transform(new GlideRoundTransform(context)))
                            .into(holder.zhaop);
                }
                // The label is the name followed by the code in brackets, e.g. name Li and code 88
                // give "Li(88)"; a null name gives "(88)", and a null code leaves just the name.
                String name = list.get(0).getData().Item.get(position).getNodeName();
                String code = list.get(0).getData().Item.get(position).getNodeCode();
                String tp = "";
                if (name != null) {
                    tp = name;
                }
                if (code != null) {
                    tp += "(" + code + ")";
                }
                holder.hy_name_and_id.setText(tp);
                String gradeName = list.get(0).getData().Item.get(position).getGradeName();
                // The grade label is the prefix alone when the grade is null, and the prefix
                // followed by the grade otherwise.
                if (gradeName == null) {
                    gradeName = "等级：";
                } else {
                    gradeName = "等级：" + list.get(0).getData().Item.get(position).getGradeName();
                }

                holder.hy_grade.setText(gradeName);

                holder.query_user_or_group_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The numeric node id is turned into text and sent as UserId together with
                        // conversation type Private.
                        String id = String.valueOf(queryFriendBen.getData().getItem().get(position).getNodeId());
                        Intent intent = new Intent();
                        intent.putExtra("UserId", id);
                        intent.putExtra("conversation_type", "Private");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(QueryUserOrGroupListActivity.this, UserDetailsActivity.class);
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        /**
         * Cached child views of one inflated row, stored as that row's tag.
         */
        class ViewHolder {
            ImageView zhaop;
            TextView hy_name_and_id;
            TextView hy_grade;
            Button query_user_or_group_add_bt;
            LinearLayout query_user_or_group_ll;
        }
    }
}
