/*
 * Runs the messaging tab: a Rong IM conversation list hosted in a container, a search bar, an
 * address-book icon and a plus icon that opens a popup menu. initData creates the permission
 * helper that startQrCode needs. lazyLoad builds the conversation-list URI, adds the list
 * fragment, logs in to Rong Cloud when not connected and asks the presenter for page data. The
 * popup offers scan, chat rooms, add friend and wallet. Scan results come back through
 * onActivityResult and go to HandlerQrCodeRichScanResultUtils. The fragment serves as its own MVP
 * view and as the popup's child-view callback.
 */
package com.fenlalor.pcn.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jrmf360.rylib.JrmfClient;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.mvp.model.PBelieveModel;
import com.fenlalor.pcn.mvp.presenter.PBelievePresenterImpl;
import com.fenlalor.pcn.mvp.view.PBelieveView;
import com.fenlalor.pcn.ui.activity.AddFriendActivity;
import com.fenlalor.pcn.ui.activity.AddressBookActivity;
import com.fenlalor.pcn.rongyun.activity.ChatRoomsListActivity;
import com.fenlalor.pcn.ui.activity.PBelieveLocalSearchActivity;
import com.fenlalor.pcn.ui.activity.QrcodeScanActivity;
import com.fenlalor.pcn.utils.HandlerQrCodeRichScanResultUtils;
import com.fenlalor.pcn.view.CommonPopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class PBelieveFragment extends BaseFragment<PBelieveModel, PBelieveView, PBelievePresenterImpl> implements PBelieveView, CommonPopupWindow.ViewInterface {

    @BindView(R.id.qmui_ll)
    QMUIRoundLinearLayout mQmuiLl;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.fr_container)
    FrameLayout mFrContainer;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;

    /**
     * Created in initData; startQrCode depends on it being set first.
     */
    private RxPermissions mRxPermissions;
    /**
     * The last URI built in lazyLoad and handed to the conversation list.
     */
    private Uri uri;
    /**
     * Request code that pairs the scan activity started in startQrCode with the branch that
     * handles it in onActivityResult.
     */
    private static final int INTENT_P_PBELIEVE_QR_SCAN = 100;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_pxin;
    }


    @Override
    protected void initData() {
        mRxPermissions = new RxPermissions(this);
    }

    @Override
    protected void initView(View v) {
        // Adds the status bar height as top margin so the top bar sits below the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mRlTop);
    }

    @Override
    public PBelieveModel createModel() {
        return new PBelieveModel();
    }

    @Override
    public PBelieveView createView() {
        return this;
    }

    @Override
    public PBelievePresenterImpl createPresenter() {
        return new PBelievePresenterImpl(getActivity());
    }

    @Override
    protected void lazyLoad() {
        ConversationListFragment fragment = new ConversationListFragment();
        Uri.Builder builder = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true");
        // The public-service type is added only when the channel name is neither "vivo" nor
        // "oppo"; on those two channels the parameter is left out.
        if (!AppDataUtils.getChannelName(getActivity()).equals("vivo")
                && !AppDataUtils.getChannelName(getActivity()).equals("oppo")) {
            builder.appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false");
        }
        uri = builder.build();
        fragment.setUri(uri);
        FragmentUtils.add(getFragmentManager(), fragment, R.id.fr_container);
        // Compares numeric status values, so any state other than connected triggers a login. The
        // data request below runs either way.
        if (RongIM.getInstance().getCurrentConnectionStatus().getValue()
                != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()) {
            presenter.rongCloudLogin();
        }
        presenter.getPBelieveData();
    }

    @Override
    public void connectRongCloundSuccess() {
    }

    @OnClick({R.id.iv_add, R.id.iv_address, R.id.qmui_ll})
    public void onViewClicked(View view) {
        // The three bound clicks share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_add:
                showPopupWindow(mIvAdd);
                break;
            case R.id.iv_address:
                startActivity(new Intent(getActivity(), AddressBookActivity.class));
                break;
            case R.id.qmui_ll:
                startActivity(new Intent(getActivity(), PBelieveLocalSearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Kept between calls so a popup that is already showing can be detected and reused.
     */
    private CommonPopupWindow commonPopupWindow;

    private void showPopupWindow(View view) {
        // Prevents a second popup from stacking over one that is still visible.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        commonPopupWindow = new CommonPopupWindow.Builder(getActivity()).setView(R.layout.pop_pbelieve)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        // The x offset is -popupWidth + anchorWidth - 5, which lines the popup's right edge up
        // just left of the icon's right edge. For example, a 300 px popup under a 48 px icon gives
        // an x offset of -257. The y offset is the dp_5 dimension converted to pixels.
        commonPopupWindow.showAsDropDown(view, -commonPopupWindow.getWidth() + view.getWidth() - 5, (int) getResources().getDimension(R.dimen.dp_5));
    }

    /**
     * Each menu entry dismisses the popup before acting. The lambdas read the commonPopupWindow
     * field at click time, and showPopupWindow has assigned it by then.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        view.findViewById(R.id.tv_scan).setOnClickListener(v -> {
            commonPopupWindow.dismiss();
            startQrCode();
        });
        view.findViewById(R.id.tv_chat_room).setOnClickListener(v -> {
            commonPopupWindow.dismiss();
            startActivity(new Intent(getContext(), ChatRoomsListActivity.class));
        });
        view.findViewById(R.id.tv_add_friend).setOnClickListener(v -> {
            commonPopupWindow.dismiss();
            startActivity(new Intent(getActivity(), AddFriendActivity.class));
        });
        view.findViewById(R.id.tv_wallet).setOnClickListener(v -> {
            commonPopupWindow.dismiss();
            JrmfClient.intentWallet(getActivity());
        });
    }

    private void startQrCode() {
        // If the camera permission is granted, the scan activity opens for a result. A refusal
        // does nothing, and an error in the permission stream shows a short toast.
        mRxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                startActivityForResult(new Intent(getActivity(), QrcodeScanActivity.class), INTENT_P_PBELIEVE_QR_SCAN);
            }
        }, throwable -> ToastUtils.showShort(getString(R.string.permission_camera)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 11003 is handled here. A grant restarts startQrCode, and a refusal or
        // an empty result shows a long toast.
        switch (requestCode) {
            case 11003:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCode();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.permission_camera), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan result with RESULT_OK and non-empty data is processed, reading the decoded
        // text from the "qr_scan_result" extra.
        switch (requestCode) {
            case INTENT_P_PBELIEVE_QR_SCAN:
                if (resultCode == Activity.RESULT_OK) {
                    if (!ObjectUtils.isEmpty(data)) {
                        String contents = data.getStringExtra("qr_scan_result");
                        HandlerQrCodeRichScanResultUtils.handleDecode(getActivity(), contents);
                    }
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void finishRefresh() {

    }
}
