/*
 * Runs the viewer's bottom panel in a live room, which switches between a row of function buttons,
 * a text input panel and a gift board. onCreateView parses purses and gift types from the JSON
 * strings held by CurLiveInfo and sorts the gifts by purse id. Before a danmaku or a gift combo is
 * sent, the matching purse balance is checked. Sending goes through sendGiveGiftRequest, whose
 * reply is the new balance. That balance is written to the purse field, its label and the purse
 * JSON in CurLiveInfo. onCreateView must run before setUpGiftPanel or onBackAction, because those
 * use the views it binds.
 */
package com.fenlalor.pcn.rongyun.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.rongyun.live.bean.GiftPurses;
import com.fenlalor.pcn.rongyun.live.bean.GiftType;
import com.fenlalor.pcn.rongyun.live.bean.SendGiftEvent;
import com.fenlalor.pcn.rongyun.live.message.LiveGiftMessage;
import com.fenlalor.pcn.rongyun.live.utils.LiveKit;
import com.fenlalor.pcn.rongyun.live.widget.InputPanel;
import com.fenlalor.pcn.rongyun.live.widget.LiveGiftShowBoard;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.view.CustomReciprocalLayout;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;
import com.tx.avsdk.model.CurLiveInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MemberBottomPanelFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = MemberBottomPanelFragment.class.getSimpleName();
    /**
     * Purse ids, compared with GiftPurses.getId() and GiftType.getGiftpurseid() to split purses
     * and gifts into two currencies.
     */
    public static int PBinCurrencyType = 2;
    public static int CvBinCurrencyType = 1;
    private ViewGroup fragment_member_panel_function_ll;
    private ViewGroup fragment_member_panel_gift_ll;
    private View fragment_member_input_tv;
    private InputPanel fragment_member_input_panel;
    private LiveGiftShowBoard fragment_member_panel_gift_board;
    private View fragment_member_panel_gift_iv;
    private TextView fragment_member_panel_p_bin_tv;
    private TextView fragment_member_panel_cv_bin_tv;
    private CustomReciprocalLayout fragment_member_panel_send_gift_tv;

    /**
     * Filled once in onCreateView, and each entry carries the unit name of its purse; gifts whose
     * purse id matches neither currency are dropped.
     */
    private List<GiftType> mPBinGiftTypeList = new ArrayList<>();
    private List<GiftType> mCvBinGiftTypeList = new ArrayList<>();

    /**
     * These stay null when the parsed purse JSON has no entry with the matching id, and
     * setUpGiftPanel then shows its placeholder label.
     */
    private GiftPurses mPBinGiftPurses;
    private GiftPurses mCVBinGiftPurses;

    /**
     * Selects which gift list the board shows and which purse the combo balance check reads; it is
     * changed only by the two currency tabs in onClick.
     */
    private int mCurrencyTpye = PBinCurrencyType;

    /**
     * mNewGiftType is the gift last tapped on the board, and null means nothing is selected;
     * mOldGiftType is the gift a finished combo is charged for.
     */
    private GiftType mNewGiftType;
    private GiftType mOldGiftType;

    private InputPanel.InputPanelListener inputPanelListener;

    /**
     * On the first pick since a reset, both fields point to the tapped gift. A later pick changes
     * only mNewGiftType, so tapping gift id 5 and then id 7 leaves old = 5 and new = 7. Because
     * the ids differ, the combo counter is reset and taps on 5 are not counted toward 7. Either
     * way the send control is set checked.
     */
    private LiveGiftShowBoard.OnLiveGiftShowItemClickListener onLiveGiftShowItemClickListener = new LiveGiftShowBoard
            .OnLiveGiftShowItemClickListener() {
        @Override
        public void onClick(GiftType giftType) {
            if (mNewGiftType == null) {
                mNewGiftType = giftType;
                mOldGiftType = mNewGiftType;
            } else {
                mNewGiftType = giftType;
            }
            if (mOldGiftType.getId() != mNewGiftType.getId()) {
                fragment_member_panel_send_gift_tv.resetReciprocal();
            }
            fragment_member_panel_send_gift_tv.setCheck(true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_panel, null);
        fragment_member_panel_function_ll = (ViewGroup) view.findViewById(R.id.fragment_member_panel_function_ll);
        fragment_member_panel_gift_ll = (ViewGroup) view.findViewById(R.id.fragment_member_panel_gift_ll);
        fragment_member_input_tv = view.findViewById(R.id.fragment_member_input_tv);
        fragment_member_input_panel = (InputPanel) view.findViewById(R.id.fragment_member_input_panel);
        fragment_member_panel_gift_board = (LiveGiftShowBoard) view.findViewById(R.id
                .fragment_member_panel_gift_board);
        fragment_member_panel_gift_iv = view.findViewById(R.id.fragment_member_panel_gift_iv);
        fragment_member_panel_p_bin_tv = (TextView) view.findViewById(R.id.fragment_member_panel_p_bin_tv);
        fragment_member_panel_cv_bin_tv = (TextView) view.findViewById(R.id.fragment_member_panel_cv_bin_tv);
        fragment_member_panel_send_gift_tv = (CustomReciprocalLayout) view.findViewById(R.id
                .fragment_member_panel_send_gift_tv);

        view.findViewById(R.id.btn_heart).setOnClickListener(this);
        fragment_member_panel_p_bin_tv.setOnClickListener(this);
        fragment_member_panel_cv_bin_tv.setOnClickListener(this);
        fragment_member_panel_gift_iv.setOnClickListener(this);
        fragment_member_panel_send_gift_tv.setCustomReciprocalLayoutClickListener
                (mOnCustomReciprocalLayoutClickListener);
        fragment_member_panel_gift_board.setOnLiveGiftShowItemClickListener(onLiveGiftShowItemClickListener);
        fragment_member_input_tv.setOnClickListener(this);

        // Gson returns null for null or empty input, so each parsed list is tested for null before
        // use.
        List<GiftType> giftTypeList = new Gson().fromJson(CurLiveInfo.getGiftTypes(),
                new TypeToken<List<GiftType>>() {
                }.getType());
        List<GiftPurses> giftPursesList = new Gson().fromJson(CurLiveInfo.getGiftPurses(),
                new TypeToken<List<GiftPurses>>() {
                }.getType());

        // Later purses with the same id overwrite earlier ones, and ids other than the two
        // currencies are ignored.
        if (giftPursesList != null && giftPursesList.size() > 0) {
            for (GiftPurses bean :
                    giftPursesList) {
                if (CvBinCurrencyType == bean.getId()) {
                    mCVBinGiftPurses = bean;
                } else if (PBinCurrencyType == bean.getId()) {
                    mPBinGiftPurses = bean;
                }
            }
        }

        if (giftTypeList != null && giftTypeList.size() > 0) {
            for (GiftType bean :
                    giftTypeList) {
                // Copying the unit name depends on the matching purse having been found in the
                // loop above.
                if (CvBinCurrencyType == bean.getGiftpurseid()) {
                    bean.setUnitname(mCVBinGiftPurses.getUnitname());
                    mCvBinGiftTypeList.add(bean);
                } else if (PBinCurrencyType == bean.getGiftpurseid()) {
                    bean.setUnitname(mPBinGiftPurses.getUnitname());
                    mPBinGiftTypeList.add(bean);
                }
            }

            // Only the first barrage gift is used anywhere in this class. It gets its purse's unit
            // name and is saved back to CurLiveInfo, so the parse at send time sees that name.
            // This runs only when the normal gift list is non-empty.
            List<GiftType> barrage = new Gson().fromJson(CurLiveInfo.getGiftTypes2(), new
                    TypeToken<List<GiftType>>() {
                    }.getType());
            if (barrage != null && barrage.size() > 0) {
                barrage.get(0).setUnitname(barrage.get(0).getGiftpurseid() == CvBinCurrencyType
                        ? mCVBinGiftPurses.getUnitname() : mPBinGiftPurses.getUnitname());
                CurLiveInfo.setGiftTypes2(new Gson().toJson(barrage));
            }
        }

        fragment_member_input_panel.setPanelListener(new InputPanel.InputPanelListener() {

            @Override
            public void onSendClick(boolean isDanmaku, String text) {
                // A danmaku is charged as one barrage gift from that gift's own purse, and is
                // only passed on to the outer listener when the balance check passes.
                if (isDanmaku) {
                    List<GiftType> barrage = new Gson().fromJson(CurLiveInfo.getGiftTypes2(), new
                            TypeToken<List<GiftType>>() {
                            }.getType());
                    if (barrage != null && barrage.size() > 0) {
                        boolean isHaveMoney = false;
                        if (barrage.get(0).getGiftpurseid() == CvBinCurrencyType) {
                            // The balance must stay strictly above zero after the price is taken,
                            // so a balance of 10 with a price of 10 gives 0 and is refused. If the
                            // purse id matches neither currency, isHaveMoney stays false and the
                            // alert is shown.
                            if ((mCVBinGiftPurses.getAmount() - barrage.get(0).getPrice()) > 0) {
                                isHaveMoney = true;
                            } else {
                                isHaveMoney = false;
                            }
                        } else if (barrage.get(0).getGiftpurseid() == PBinCurrencyType) {
                            if ((mPBinGiftPurses.getAmount() - barrage.get(0).getPrice()) > 0) {
                                isHaveMoney = true;
                            } else {
                                isHaveMoney = false;
                            }
                        }

                        if (!isHaveMoney) {
                            showNoMoneyAlertDialog();
                        } else {
                            // The outer listener is told before the charge request is sent, and it
                            // does not wait for the server's reply.
                            if (inputPanelListener != null) {
                                inputPanelListener.onSendClick(isDanmaku, text);
                            }
                            // Charges one barrage gift, and the new balance arrives in the request
                            // callback.
                            sendGiveGiftRequest(barrage.get(0), 1);
                        }
                    }
                } else {
                    // Plain text skips any balance check, and it is dropped when no outer listener
                    // is set.
                    if (inputPanelListener != null) {
                        inputPanelListener.onSendClick(isDanmaku, text);
                    }
                }
            }
        });
        return view;
    }

    /**
     * The board opens on the gifts of the chosen currency; a missing purse is shown with a balance of -1.
     */
    public void setUpGiftPanel() {
        // The board is filled with the list of the last chosen currency, and the labels show each
        // purse name with its current balance.
        fragment_member_panel_function_ll.setVisibility(View.GONE);
        fragment_member_input_panel.setVisibility(View.GONE);
        fragment_member_panel_gift_ll.setVisibility(View.VISIBLE);
        fragment_member_panel_gift_board.addData(mCurrencyTpye == CvBinCurrencyType ? mCvBinGiftTypeList : mPBinGiftTypeList);
        if (mPBinGiftPurses != null) {
            fragment_member_panel_p_bin_tv.setText(mPBinGiftPurses.getPursename() + "\n (余额:" +
                    mPBinGiftPurses.getAmount() + ")");
        } else {
            fragment_member_panel_p_bin_tv.setText("无此钱包\n (余额:-1)");
        }
        if (mCVBinGiftPurses != null) {
            fragment_member_panel_cv_bin_tv.setText(mCVBinGiftPurses.getPursename() + "\n (余额:" +
                    mCVBinGiftPurses.getAmount() + ")");
        } else {
            fragment_member_panel_cv_bin_tv.setText("无此钱包\n (余额:-1)");
        }
    }

    /**
     * Returns true when the back press was consumed. The input panel is asked first. If it does
     * not handle the press and the function row is hidden, the combo is reset, the selection is
     * cleared and the function row is restored. The method returns false only when the function
     * row is already showing, which leaves the back press to the caller.
     */
    public boolean onBackAction() {
        boolean handle = true;
        if (!fragment_member_input_panel.onBackAction()) {
            if (fragment_member_panel_function_ll.getVisibility() != View.VISIBLE) {
                fragment_member_panel_send_gift_tv.resetReciprocal();
                mNewGiftType = null;
                fragment_member_panel_gift_ll.setVisibility(View.GONE);
                fragment_member_input_panel.setVisibility(View.GONE);
                fragment_member_panel_function_ll.setVisibility(View.VISIBLE);
            } else {
                handle = false;
            }
        }
        return handle;
    }

    public void setInputPanelListener(InputPanel.InputPanelListener inputPanelListener) {
        this.inputPanelListener = inputPanelListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_member_panel_p_bin_tv:
                // Switching currency clears the selection and resets the combo, so no gift from
                // the other purse is charged. The white background marks the active tab.
                mCurrencyTpye = PBinCurrencyType;
                mNewGiftType = null;
                fragment_member_panel_send_gift_tv.resetReciprocal();
                fragment_member_panel_p_bin_tv.setBackgroundColor(Color.parseColor("#ffffff"));
                fragment_member_panel_cv_bin_tv.setBackgroundColor(Color.parseColor("#f0f0f0"));
                fragment_member_panel_gift_board.addData(mPBinGiftTypeList);
                break;
            case R.id.fragment_member_panel_cv_bin_tv:
                mCurrencyTpye = CvBinCurrencyType;
                mNewGiftType = null;
                fragment_member_panel_send_gift_tv.resetReciprocal();
                fragment_member_panel_cv_bin_tv.setBackgroundColor(Color.parseColor("#ffffff"));
                fragment_member_panel_p_bin_tv.setBackgroundColor(Color.parseColor("#f0f0f0"));
                fragment_member_panel_gift_board.addData(mCvBinGiftTypeList);
                break;
            case R.id.fragment_member_input_tv:
                // Hides the function row and the gift area and opens the text input with the
                // keyboard.
                fragment_member_panel_function_ll.setVisibility(View.GONE);
                fragment_member_panel_gift_ll.setVisibility(View.GONE);
                fragment_member_input_panel.setVisibility(View.VISIBLE);
                fragment_member_input_panel.showKeyboard();
                break;
            case R.id.fragment_member_panel_gift_iv:
                setUpGiftPanel();
                break;
            case R.id.btn_heart:
                // A heart costs nothing and needs no balance check; it carries the user's grade id
                // from preferences, or 0 when none is stored.
                LiveGiftMessage content = new LiveGiftMessage("1", "点亮了");
                content.setUserGradeId((int)SPUtils.get(getActivity(), "GradeId", 0));
                LiveKit.getInstances().sendMessage(content);
                break;
            default:
                break;
        }
    }

    private void showNoMoneyAlertDialog() {
        // The single button's handler is empty, and the dialog is cancelable.
        new AlertView("提示", "余额不足", null, null, new String[]{"确定"}, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

            }
        }).setCancelable(true).show();
    }

    /**
     * Sets the amount on every purse in the list with the given id and does nothing if none match;
     * the list must not be null.
     */
    private static void setPurseAmount(List<GiftPurses> beans, int purseId, double amount) {
        for (GiftPurses bean : beans) {
            if (bean.getId() == purseId) {
                bean.setAmount(amount);
            }
        }
    }


    /**
     * Drives gift combos. Each tap is reported with its running count, and when the combo ends the
     * total count is reported once.
     */
    private CustomReciprocalLayout.OnCustomReciprocalLayoutClickListener mOnCustomReciprocalLayoutClickListener = new
            CustomReciprocalLayout.OnCustomReciprocalLayoutClickListener() {
                @Override
                public void onContinuousClickL(int reciprocal) {
                    if (mNewGiftType != null) {
                        // The first tap of a combo makes the gift picked now the one the combo charges.
                        if (reciprocal == 1) {
                            mOldGiftType = mNewGiftType;
                        }
                        // Only one gift's price is compared with the balance here. The balance
                        // itself is not lowered until the server replies.
                        boolean isHaveMoney = false;
                        if (mCurrencyTpye == CvBinCurrencyType) {
                            if ((mCVBinGiftPurses.getAmount() - mNewGiftType.getPrice()) > 0) {
                                isHaveMoney = true;
                            } else {
                                isHaveMoney = false;
                            }
                        } else if (mCurrencyTpye == PBinCurrencyType) {
                            if ((mPBinGiftPurses.getAmount() - mNewGiftType.getPrice()) > 0) {
                                isHaveMoney = true;
                            } else {
                                isHaveMoney = false;
                            }
                        }

                        if (!isHaveMoney) {
                            // A failed check ends the combo at once, and the alert is shown.
                            fragment_member_panel_send_gift_tv.resetReciprocal();
                            showNoMoneyAlertDialog();
                        } else {
                            // Posts one event per tap that passes the check; the charge itself is
                            // made when the combo completes.
                            EventBus.getDefault().post(new SendGiftEvent(mNewGiftType));
                        }
                    }
                }

                @Override
                public void onReciprocalComplete(int tiems) {
                    // Three taps on gift id 5 end here with tiems = 3, giving one request for gift
                    // 5 with count "3". A count of zero, or no gift picked since a reset, sends
                    // nothing.
                    if (tiems > 0 && mOldGiftType != null) {
                        sendGiveGiftRequest(mOldGiftType, tiems);
                    }
                }
            };


    private void sendGiveGiftRequest(final GiftType gifttype, int giftnum) {
        // Sends the visit id, the gift id and the count as strings. A successful reply is the
        // purse's new balance as text.
        HttpRequestModle.sendGiveGiftRequest(getContext(), CurLiveInfo.VisitId, String.valueOf(gifttype
                        .getId()),
                String.valueOf(giftnum), new HttpRequestModle.HttpRequestCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        String result = (String) data;

                        // The purse list is parsed again from CurLiveInfo so that the JSON written
                        // back keeps every other purse as stored.
                        List<GiftPurses> beans = new Gson().fromJson(CurLiveInfo.getGiftPurses(), new
                                TypeToken<List<GiftPurses>>() {
                                }.getType());
                        if (CvBinCurrencyType == gifttype.getGiftpurseid()) {
                            // Double.parseDouble throws NumberFormatException if the reply is not
                            // numeric, and then nothing below runs.
                            double amount = Double.parseDouble(result);
                            setPurseAmount(beans, CvBinCurrencyType, amount);
                            mCVBinGiftPurses.setAmount(amount);
                            fragment_member_panel_cv_bin_tv.setText(mCVBinGiftPurses.getPursename() + "\n (余额:" +
                                    result + ")");

                        } else if (PBinCurrencyType == gifttype.getGiftpurseid()) {
                            double amount = Double.parseDouble(result);
                            mPBinGiftPurses.setAmount(amount);
                            setPurseAmount(beans, PBinCurrencyType, amount);
                            fragment_member_panel_p_bin_tv.setText(mPBinGiftPurses.getPursename() + "\n (余额:" +
                                    result + ")");
                        }
                        // After a charge the currently picked gift becomes the one the next combo
                        // charges, even if the user switched gifts during the request.
                        mOldGiftType = mNewGiftType;
                        // Saving the updated list keeps the balance stored in CurLiveInfo in step
                        // with the purse field and the label.
                        CurLiveInfo.setGiftPurses(new Gson().toJson(beans));
                    }

                    // On failure the balances, the labels and the gift fields are left unchanged.
                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }
}
