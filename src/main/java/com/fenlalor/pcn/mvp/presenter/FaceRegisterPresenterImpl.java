/*
 * Runs the identity and face steps of face registration. upLoadIdentity uploads the front (type 1)
 * and reverse (type 2) identity images, and faceCompare checks a face against a node code. When
 * the score is at least 70, the live image saved by saveLiveImgPath is uploaded as type 3. When
 * that upload returns, the presenter either sends a signed face registration or hands every
 * collected URL and the score to the view for authentication, depending on isRegister. The upload
 * URLs, the score, mNodecode and mImgType are fields shared by these callbacks, so each must be
 * filled before the step that reads it.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.ModelCallback;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.baidufp.model.FaceSearchModel;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.UploadImgInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.callback.FaceCompareCallBack;
import com.fenlalor.pcn.mvp.callback.FaceSearchCallBack;
import com.fenlalor.pcn.mvp.callback.UploadImgCallBack;
import com.fenlalor.pcn.mvp.model.SecurityCenterModel;
import com.fenlalor.pcn.mvp.view.FaceRegisterView;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.verify.UniqueUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceRegisterPresenterImpl extends BasePresenter<SecurityCenterModel, FaceRegisterView> implements FaceRegisterPresenter, UploadImgCallBack<UploadImgInfo>,FaceCompareCallBack<String>,
        ModelCallback, FaceSearchCallBack<List<FaceSearchModel.ResultBean.UserListBean>>{

    /**
     * Upload slot that uploadSuccess and uploadFailure act on: 1 front, 2 reverse, 3 live image;
     * any other value makes uploadSuccess do nothing.
     */
    private int mImgType = 0;
    private String mNodecode;
    /**
     * Path of the live image, read in compareSuccess; it must be saved before a comparison returns
     * a passing score.
     */
    private String mLiveImgStr;
    /**
     * Face sent to faceCompare, kept so it can be forwarded to toAuthentication after the live
     * upload.
     */
    private String mFaceBase64 = "";
    /**
     * Score from parseResult; it is 0 when the reply has no result object or cannot be parsed.
     */
    private double mScore;
    private String mFrontStr; //正面照
    private String mReverseStr; //反面照
    /**
     * URL of the uploaded live image (type 3).
     */
    private String mFullStr;
    /**
     * Code handed to faceSearchHandle; an empty search list leaves the previous value, initially
     * 0.
     */
    private int mFaceSearchResult = 0;
    /**
     * Chooses the end of the flow: true sends faceReg, false hands the data to toAuthentication.
     */
    private boolean isRegister;

    @Override
    protected void onViewDestroy() {

    }

    public FaceRegisterPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void upLoadIdentity(Context context, boolean isToken, String imgStr, String suffix, final int imgType) {
        mImgType = imgType;
        // Each answer is routed by the type of its own request, also when the other side's upload
        // started before it returned.
        model.sendUpLoadIdentityImg(context, isToken,imgStr,suffix,mImgType, new UploadImgCallBack<UploadImgInfo>() {
            @Override
            public void uploadSuccess(UploadImgInfo info) {
                // Set again here because uploadSuccess reads the shared field rather than a
                // parameter.
                mImgType = imgType;
                FaceRegisterPresenterImpl.this.uploadSuccess(info);
            }

            @Override
            public void uploadFailure(String message) {
                mImgType = imgType;
                FaceRegisterPresenterImpl.this.uploadFailure(message);
            }
        });

    }

    @Override
    public void saveLiveImgPath(String liveImgStr) {
        mLiveImgStr = liveImgStr;
    }

    @Override
    public void saveIsRegister(boolean isRegister) {

        this.isRegister = isRegister;
    }

    @Override
    public void faceCompare(String nodeCode, String faceBase64) {
        getView().showLoading();
        mFaceBase64 = faceBase64;
        model.faceCompare(nodeCode,faceBase64, this);
    }

    @Override
    public void setNodecode(String nodecode) {
        mNodecode = nodecode;
    }

    @Override
    public void uploadSuccess(UploadImgInfo info) {
        String fullurl = info.getFullurl();
        // mImgType is the type of the request this answers: upLoadIdentity sets it from its own
        // request as the answer arrives, and compareSuccess sets 3 for the live image.
        switch (mImgType){
            case 1:
                mFrontStr = fullurl;
                getView().showIdentityImgSuccess(info);
                break;
            case 2:
                mReverseStr = fullurl;
                getView().showIdentityImgSuccess(info);
                break;
            case 3:
                mFullStr = fullurl;
                if (isRegister){
                    // Looks up the stored face record for mNodecode; with no match it yields null,
                    // which the next check turns into the busy toast.
                    BaiduFaceInfo faceInfo = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao().queryBuilder()
                            .where(BaiduFaceInfoDao.Properties.Nodecode.eq(mNodecode)).build().unique();
                    if (ObjectUtils.isNotEmpty(faceInfo)){
                        String faceKey = faceInfo.getFaceKey();
                        String datestr = TimeUtils.getDateString();
                        // Signature is the MD5 hex of unique ID + node id + face key + date
                        // string, concatenated in that order; the same date string goes with the
                        // request so both sides can rebuild it.
                        String sign = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID()
                                + AppDataUtils.getNodeId() + faceKey + datestr);

                        // Passing this routes the registration reply to onSuccess or onFailure
                        // below.
                        model.faceReg(mContext,true,mFrontStr,mFullStr, mReverseStr, datestr, sign, this);
                    }else {
                        ToastUtils.showShort("服务器繁忙请稍后再试");
                    }
                }else {
                    // Score is sent as text; for example 85.5 becomes "85.5".
                    getView().toAuthentication(mFaceBase64,mFrontStr,mFullStr, mReverseStr, String.valueOf(mScore));
                }
                break;
        }
    }

    @Override
    public void uploadFailure(String messgae) {
        // Passing mImgType tells the view which slot's upload failed.
        getView().showIdentityImgFail(messgae, mImgType);
    }

    @Override
    public void compareSuccess(String result) {
        getView().hideLoading();
        mScore = parseResult(result);
        // 70 is the pass mark: a score of 69.9 only shows the failure toast, while 70 goes on to
        // the live image upload.
        if (mScore >= 70){
            // Set before the request so that uploadSuccess takes case 3; this is passed directly,
            // so nothing resets the type for this request.
            mImgType = 3;
            String liveImgBase64= Utils.getImageStr(mLiveImgStr);
            String suffix = Utils.getImgSuffix(mLiveImgStr);
            model.sendUpLoadIdentityImg(mContext,true,liveImgBase64,suffix,mImgType, this);
        }else {
            ToastUtils.showShort(mContext.getString(R.string.red_face_comparison_fail));
        }

    }

    @Override
    public void compareFailure(String message) {
        getView().hideLoading();
        ToastUtils.showShort(mContext.getString(R.string.red_face_comparison_fail)+message);
    }

    @Override
    public void onSuccess(Object data) {
        // Stores the registered flag in the "user_info" preferences under "isregface" before
        // telling the view.
        SPUtils.getInstance("user_info").put("isregface", true);
        // The reply is cast to String, so any other payload type throws here.
        getView().faceRegSuccess((String)data);
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void faceSearchSuccess(List<FaceSearchModel.ResultBean.UserListBean> users) {

        // Only the first, top-ranked entry is judged.
        if (users.size() > 0){

            FaceSearchModel.ResultBean.UserListBean userListBean = users.get(0);
            String user_id = userListBean.getUser_id();
            double score = userListBean.getScore();

            // A match of 80 or more belonging to someone other than the current node code gives 1.
            // Otherwise registration gives 0, and authentication gives 2 below 70 and 0 at 70 or
            // more. For example, 85 for another user gives 1; 65 for the current user when not
            // registering gives 2.
            if (score>= 80 && !user_id.equals(AppDataUtils.getNodeCode())){
                mFaceSearchResult = 1;
            }else {
                if (isRegister){
                    mFaceSearchResult = 0;
                } else {
                    if (score < 70){
                        mFaceSearchResult = 2;
                    } else {
                        mFaceSearchResult = 0;
                    }
                }
            }


        }
        getView().faceSearchHandle(mFaceSearchResult);

    }

    /**
     * Repeats the end of the type-3 upload branch so the caller can finish the flow after a face
     * search, using the URLs already stored.
     */
    public void faceCheckContinue() {

        if (isRegister){
            BaiduFaceInfo faceInfo = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao().queryBuilder()
                    .where(BaiduFaceInfoDao.Properties.Nodecode.eq(mNodecode)).build().unique();
            if (ObjectUtils.isNotEmpty(faceInfo)){
                String faceKey = faceInfo.getFaceKey();
                String datestr = TimeUtils.getDateString();
                String sign = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID()
                        + AppDataUtils.getNodeId() + faceKey + datestr);

                model.faceReg(mContext,true,mFrontStr,mFullStr, mReverseStr, datestr, sign, this);
            }else {
                ToastUtils.showShort("服务器繁忙请稍后再试");
            }
        }else {
            getView().toAuthentication(mFaceBase64,mFrontStr,mFullStr, mReverseStr, String.valueOf(mScore));
        }
    }

    @Override
    public void faceSearchFailure(String message) {
        // A failed search reports 2, the same code as a low authentication score.
        getView().faceSearchHandle(2);
    }

    /**
     * Reads result.score from the comparison JSON. A missing "result" object, a missing score or
     * invalid JSON all leave 0, which fails the 70 check.
     */
    private double parseResult(String result) {
        double score = 0;
        try {
            JSONObject obj = new JSONObject(result);

            JSONObject resultobj = obj.optJSONObject("result");
            if(resultobj != null) {
                score = resultobj.getDouble("score");
                LogUtils.d("score is:" + score);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return score;
    }
}
