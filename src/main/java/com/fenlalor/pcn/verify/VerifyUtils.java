/*
 * Validates login and payment passwords and runs the login and payment verification flows. Each
 * flow first refreshes the fingerprint flags in preferences through getSafeCheckStatus without
 * waiting for it, shows a VerifyDialog, and asks AuthnHelper for an operator token. It then sends
 * the login or environment-check request with that token, which may be empty. Results reach the
 * caller through LoginVerifyListener or PayVerifyListener after a one-second delay that also
 * closes the dialog. The single shared instance keeps the current dialog in mVerifyDialog, and
 * each new flow overwrites it.
 */
package com.fenlalor.pcn.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.google.gson.Gson;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.entity.FingerprintOpenStatus;
import com.fenlalor.pcn.entity.LoginBean;
import com.fenlalor.pcn.entity.VerifyBean;
import com.fenlalor.pcn.mvp.callback.VerifyCallBack;
import com.fenlalor.pcn.mvp.model.VerifyModel;
import com.fenlalor.pcn.verify.dialog.VerifyDialog;
import com.fenlalor.pcn.verify.params.VerifyParams;

import org.json.JSONObject;

/**
 * 登录与支付验证的帮助类
 */
public class VerifyUtils {
    private final static String TAG = "VerifyUtils";
    /**
     * Used with String.matches, which must fit the whole string, so these flag passwords made only
     * of digits, only ASCII letters, or only non-word characters.
     */
    private static final String LOGIN_PWD_NUMBER_PATTERN = "\\d+$";
    private static final String LOGIN_PWD_LETTER_PATTERN = "[a-zA-Z]+$";
    private static final String LOGIN_PWD_CHARACTERS_PATTERN = "\\W+$";
    /**
     * Dialog of the flow in progress; a flow started before the previous one ends replaces it, and
     * later dismissals act on the newest one.
     */
    private VerifyDialog mVerifyDialog;
    private VerifyUtils() {
    }

    public static VerifyUtils getInstance() {
        return Inner.instance;
    }

    public boolean isLoginPwdLegal(Context context, String pwd) {

        // The accepted length is 8 to 20 inclusive; each rejection shows a long toast and returns
        // false.
        if (pwd.length() < 8 || pwd.length() > 20) {
            Toast.makeText(context, "密码必须是8-20个数字、英文字母或者符号，最少包含2种或以上", Toast.LENGTH_LONG).show();
            return false;
        } else {
            // Mixed input such as "abc12345" fits none of the three patterns and is accepted.
            if (pwd.matches(LOGIN_PWD_NUMBER_PATTERN)) {
                Toast.makeText(context, "密码不能全是数字", Toast.LENGTH_LONG).show();
                return false;
            } else if (pwd.matches(LOGIN_PWD_LETTER_PATTERN)) {
                Toast.makeText(context, "密码不能全是字母", Toast.LENGTH_LONG).show();
                return false;
            } else if (pwd.matches(LOGIN_PWD_CHARACTERS_PATTERN)) {
                Toast.makeText(context, "密码不能全是符号", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }
    }

    public boolean isPayPwdLegal(Context context, String pwd) {

        // Exactly six characters are required, and each must be a digit, because the run checks
        // call Integer.parseInt on every character and a non-digit throws NumberFormatException.
        if (pwd.length() != 6) {
            Toast.makeText(context, "密码必须是6位数字，3位及以上不能重复或连续", Toast.LENGTH_LONG).show();
            return false;
        } else {
            if (equalStr(pwd)) {
                Toast.makeText(context, "请不要使用重复的数字", Toast.LENGTH_LONG).show();
                return false;
            } else if (isOrderNumeric(pwd) || isOrderNumeric_(pwd)) {
                Toast.makeText(context, "请不要使用连续的数字", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }
    }

    /**
     * 判断3位以上是否相同
     */
    public boolean equalStr(String str) {
        // n counts the current run of equal digits and restarts at 1 on a change; the check at the
        // top of the loop only catches runs that reached 3 before the last index. For "112333",
        // i=4 gives n=2 and i=5 gives n=3, the loop then ends, and the check after it returns
        // true.
        boolean c = false;
        int n = 1;
        for (int i = 0; i < str.length(); i++) {
            if (n >= 3) {
                c = true;
                break;
            } else if (i > 0) {
                if (!(Integer.parseInt(str.charAt(i) + "") == Integer.parseInt(str.charAt(i - 1) + ""))) {
                    n = 1;
                } else {
                    n++;
                }
            }
        }
        // a run that ends on the last digit
        if (n >= 3) {
            c = true;
        }
        return c;
    }

    /**
     * 判断顺序
     *
     * @return 顺序返回true 无序返回false
     */
    private boolean isOrderNumeric(String data) {
        boolean c = false;
        int n = 1;
        for (int i = 0; i < data.length(); i++) {
            if (n >= 3) {
                c = true;
                break;
            } else if (i > 0) {
                // A step counts only when the digit is exactly one above the previous one; for
                // "561234", n goes 2, 1, 2, 3 and the top check at i=5 returns true.
                if (!(Integer.parseInt(data.charAt(i) + "") == (Integer.parseInt(data.charAt(i - 1) + "") + 1))) {
                    n = 1;
                } else {
                    n++;
                }
            }
        }
        // a run that ends on the last digit
        if (n >= 3) {
            c = true;
        }
        return c;
    }

    /**
     * 判断倒序
     *
     * @return 倒序返回true 非倒序返回false
     */
    private boolean isOrderNumeric_(String data) {
        boolean c = false;
        int n = 1;
        for (int i = 0; i < data.length(); i++) {
            if (n >= 3) {
                c = true;
                break;
            } else if (i > 0) {
                // Mirror of isOrderNumeric, where each digit must be one below the previous;
                // "864321" reaches n=3 on "432".
                if (!(Integer.parseInt(data.charAt(i) + "") == (Integer.parseInt(data.charAt(i - 1) + "") - 1))) {
                    n = 1;
                } else {
                    n++;
                }
            }
        }
        // a run that ends on the last digit
        if (n >= 3) {
            c = true;
        }
        return c;
    }

    /**
     * 账号登录
     */
    public void
    verifyLogin(String authcode,Context context, String account, String loginPwd, String type, String tm, String gtClientId, String openId, String openType,
                LoginVerifyListener loginVerifyListener) {
        // Refreshes the fingerprint flags using the node id saved under
        // "sp_config_fingerprint_login_nodeid" (empty by default); its outcome is not awaited and
        // does not affect the login path.
        getSafeCheckStatus(SPUtils.getInstance("ue_token_preference_other_info").getString("sp_config_fingerprint_login_nodeid",""),true,context);
        mVerifyDialog = new VerifyDialog(context);
        mVerifyDialog.show();
        //获取运营商token
        AuthnHelper authnHelper = AuthnHelper.getInstance(MyApplication.getInstance());
        authnHelper.mobileAuth("YOUR_CMCC_APP_ID", "YOUR_CMCC_APP_KEY", new TokenListener() {
            @Override
            public void onGetTokenComplete(int i, JSONObject jsonObject) {
                // The token stays empty when the callback brings no JSON or no "token" key, and
                // the login request is still sent; the result code i is not checked.
                String token = "";
                if (jsonObject != null && jsonObject.has("token")) {
                    token = jsonObject.optString("token");
                }
                loginRequest(authcode,account, loginPwd, type, token, tm, gtClientId, openId, openType, loginVerifyListener,context);
            }
        });
    }

    /**
     * 登录请求
     */
    private void loginRequest(String authcode,String account, String loginPwd, String type, String token, String tm, String gtClientId, String openId,
                              String openType, LoginVerifyListener loginVerifyListener,Context context) {
        VerifyModel.getInstance().login2(context, VerifyParams.getLoginParams(account, loginPwd, type, token, tm, authcode, gtClientId, openId, openType), false, new VerifyCallBack() {
            @Override
            public void onSuccess(Object object) {
                // new Handler() binds to the Looper of the thread running onSuccess, and the
                // one-second delay keeps the verify dialog up that long after the response before
                // it closes and the result is dispatched.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mVerifyDialog != null) {
                            mVerifyDialog.dismiss();
                        }
                        LoginBean loginBean = new Gson().fromJson(object.toString(), LoginBean.class);
                        int result = loginBean.getResult();
                        // A positive result means success. -3 passes a lock time built as hours +
                        // "小时" + minutes + "分", e.g. 1 and 30 give "1小时30分". -4 passes the error
                        // count, -5 and -6 the returned mobile, and any other value the server
                        // message.
                        if (result > 0) {
                            loginVerifyListener.success(loginBean);
                        } else if (result == -3) {
                            String text = loginBean.getData().getHourlock() + "小时" + loginBean.getData().getMinutelock() + "分";
                            loginVerifyListener.accountLocked(text);
                        } else if (result == -4) {
                            loginVerifyListener.pwdError(String.valueOf(loginBean.getData().getErrorcount()));
                        } else if (result == -5) {
                            String mobile = loginBean.getData().getMobile();
                            loginVerifyListener.insecurity(mobile);
                        } else if (result == -6) {
                            String mobile = loginBean.getData().getMobile();
                            loginVerifyListener.guideModifyPwd(mobile);
                        } else {
                            loginVerifyListener.requestFail(loginBean.getMessage());
                        }
                    }
                }, 1000);
            }

            @Override
            public void onFailure(String msg) {
                // The dialog closes one second later on the main thread, but the listener is told
                // of the failure at once.
                dismissVerifyDialog();
                loginVerifyListener.requestFail(msg);
            }
        });
    }

    public void getSafeCheckStatus(String nodeId,boolean isByNodeId,Context context) {
        // The node id is sent only when isByNodeId is true; otherwise an empty id goes with the
        // install UUID from UniqueUtil.
        String nId = "";
        if (isByNodeId) {
            nId = nodeId;
        }
        VerifyModel.getInstance().getSafeCheckStatus(context, false, VerifyParams.getSafeCheckStatus(UniqueUtil.getInstance().getUniqueID(), nId), new VerifyCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The callback object is cast directly, unlike the login and environment-check
                // responses, which are parsed from toString() with Gson.
                FingerprintOpenStatus safeCheckStatus = (FingerprintOpenStatus) object;
                // Flags are written only for a positive result, a value of 1 storing true and
                // anything else false; on a non-positive result or a failure the stored flags keep
                // their old values.
                if (safeCheckStatus.getResult() > 0) {
                    if (safeCheckStatus.getData().getIscheckpaybyfingerprint() == 1) {
                        SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state", true);
                    } else {
                        SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state", false);
                    }
                    if (safeCheckStatus.getData().getIsloginbyfingerprint() == 1) {
                        SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login",true);
                    } else {
                        SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login",false);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * 支付验证，获取运营商token
     */
    public void verifyPay(Context context, PayVerifyListener payVerifyListener) {
        // Refreshes the flags without a node id, then runs the same dialog and token steps as
        // verifyLogin.
        getSafeCheckStatus("", false,context);
        mVerifyDialog = new VerifyDialog(context);
        mVerifyDialog.show();
        AuthnHelper authnHelper = AuthnHelper.getInstance(MyApplication.getInstance());
        authnHelper.mobileAuth("YOUR_CMCC_APP_ID", "YOUR_CMCC_APP_KEY", new TokenListener() {
            @Override
            public void onGetTokenComplete(int i, JSONObject jsonObject) {
                String token = "";
                if (jsonObject != null && jsonObject.has("token")) {
                    token = jsonObject.optString("token");
                }
                // As in login, an empty token still leads to the environment check.
                payRequest(payVerifyListener, token,context);
            }
        });
    }

    /**
     * 安全检测
     *
     * @param token 运营商token
     */
    private void payRequest(PayVerifyListener payVerifyListener, String token,Context context) {
        VerifyModel.getInstance().checkEnvIsSafe(context, false, VerifyParams.securityContextParams(token), new VerifyCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Same one-second hold as the login path before the dialog closes and the outcome
                // is reported.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mVerifyDialog != null) {
                            mVerifyDialog.dismiss();
                        }
                        VerifyBean verifyBean = new Gson().fromJson(object.toString(), VerifyBean.class);
                        // An issafe of 0 reports insecurity; any other value counts as secure.
                        if (verifyBean.getData().getIssafe() == 0) {
                            payVerifyListener.insecurity();
                        } else {
                            payVerifyListener.security();
                        }
                    }
                }, 1000);

            }

            @Override
            public void onFailure(String msg) {
                // The failure reaches the listener immediately, while the dialog closes one second
                // later.
                dismissVerifyDialog();
                payVerifyListener.requestFail(msg);
            }
        });
    }

    private void dismissVerifyDialog() {
        // Posts to the main Looper so it can be called from any thread; the one-second delay
        // matches the success paths.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mVerifyDialog != null) {
                    mVerifyDialog.dismiss();
                }
            }
        }, 1000);
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen only once.
     */
    private static class Inner {
        private static final VerifyUtils instance = new VerifyUtils();
    }
}
