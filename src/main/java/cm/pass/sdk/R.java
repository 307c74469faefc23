package cm.pass.sdk;

/**
 * 资源id统一通过此R文件调用
 */
public final class R {
    private R() {

    }

    public static final class drawable{
        private drawable(){

        }
       public static final int umcsdk_login_btn_bg=cm.pass.sdk.R.drawable.umcsdk_login_btn_bg;
       public static final int umcsdk_login_btn_normal= cm.pass.sdk.R.drawable.umcsdk_login_btn_normal;
       public static final int umcsdk_login_btn_press= cm.pass.sdk.R.drawable.umcsdk_login_btn_press;
       public static final int umcsdk_login_btn_unable= cm.pass.sdk.R.drawable.umcsdk_login_btn_unable;
       public static final int umcsdk_return_bg= cm.pass.sdk.R.drawable.umcsdk_return_bg;
       public static final int umcsdk_shape_input = cm.pass.sdk.R.drawable.umcsdk_shape_input;
       public static final int umcsdk_toast_bg= cm.pass.sdk.R.drawable.umcsdk_toast_bg;
       public static final int umcsdk_check_image= cm.pass.sdk.R.drawable.umcsdk_check_image;
       public static final int umcsdk_uncheck_image= cm.pass.sdk.R.drawable.umcsdk_uncheck_image;
       public static final int umcsdk_get_smscode_btn_bg= cm.pass.sdk.R.drawable.umcsdk_get_smscode_btn_bg;
       public static final int umcsdk_sms_normal= cm.pass.sdk.R.drawable.umcsdk_sms_normal;
       public static final int umcsdk_sms_press= cm.pass.sdk.R.drawable.umcsdk_sms_press;
       public static final int umcsdk_sms_unable= cm.pass.sdk.R.drawable.umcsdk_sms_unable;
       public static final int umcsdk_mobile_logo= cm.pass.sdk.R.drawable.umcsdk_mobile_logo;
       public static final int umcsdk_exception_bg= cm.pass.sdk.R.drawable.umcsdk_exception_bg;
       public static final int umcsdk_exception_icon= cm.pass.sdk.R.drawable.umcsdk_exception_icon;
       public static final int umcsdk_load_complete_w= cm.pass.sdk.R.drawable.umcsdk_load_complete_w;
       public static final int umcsdk_load_dot_white= cm.pass.sdk.R.drawable.umcsdk_load_dot_white;
        public static final int dialog_loading= cm.pass.sdk.R.drawable.dialog_loading;
        public static final int loading= cm.pass.sdk.R.drawable.loading;

    }
    public static final class dimen{
        private dimen(){

        }
       public static final int umcsdk_btn_height= cm.pass.sdk.R.dimen.umcsdk_btn_height;
       public static final int umcsdk_capaids_margin= cm.pass.sdk.R.dimen.umcsdk_capaids_margin;
       public static final int umcsdk_dimen_eight= cm.pass.sdk.R.dimen.umcsdk_dimen_eight;
       public static final int umcsdk_dimen_fifteen= cm.pass.sdk.R.dimen.umcsdk_dimen_fifteen;
       public static final int umcsdk_dimen_ten= cm.pass.sdk.R.dimen.umcsdk_dimen_ten;
       public static final int umcsdk_dimen_twenty= cm.pass.sdk.R.dimen.umcsdk_dimen_twenty;
       public static final int umcsdk_font_eighteen= cm.pass.sdk.R.dimen.umcsdk_font_eighteen;
       public static final int umcsdk_font_eleven= cm.pass.sdk.R.dimen.umcsdk_font_eleven;
       public static final int umcsdk_font_fourteen= cm.pass.sdk.R.dimen.umcsdk_font_fourteen;
       public static final int umcsdk_font_seventeen= cm.pass.sdk.R.dimen.umcsdk_font_seventeen;
       public static final int umcsdk_font_sixteen= cm.pass.sdk.R.dimen.umcsdk_font_sixteen;
       public static final int umcsdk_font_ten= cm.pass.sdk.R.dimen.umcsdk_font_ten;
       public static final int umcsdk_font_thirteen= cm.pass.sdk.R.dimen.umcsdk_font_thirteen;
       public static final int umcsdk_font_twenteen= cm.pass.sdk.R.dimen.umcsdk_font_twenteen;
       public static final int umcsdk_loginbtn_left= cm.pass.sdk.R.dimen.umcsdk_loginbtn_left;
       public static final int umcsdk_loginbtn_margin= cm.pass.sdk.R.dimen.umcsdk_loginbtn_margin;
       public static final int umcsdk_min_width= cm.pass.sdk.R.dimen.umcsdk_min_width;
       public static final int umcsdk_mobilelogo_margin= cm.pass.sdk.R.dimen.umcsdk_mobilelogo_margin;
       public static final int umcsdk_padding_account= cm.pass.sdk.R.dimen.umcsdk_padding_account;
       public static final int umcsdk_padding_container= cm.pass.sdk.R.dimen.umcsdk_padding_container;
       public static final int umcsdk_server_checkbox_size= cm.pass.sdk.R.dimen.umcsdk_server_checkbox_size;
       public static final int umcsdk_server_clause_margin= cm.pass.sdk.R.dimen.umcsdk_server_clause_margin;
       public static final int umcsdk_smscode_login_margin= cm.pass.sdk.R.dimen.umcsdk_smscode_login_margin;
       public static final int umcsdk_smscode_margin= cm.pass.sdk.R.dimen.umcsdk_smscode_margin;
       public static final int umcsdk_title_height= cm.pass.sdk.R.dimen.umcsdk_title_height;
       public static final int umcsdk_version_margin= cm.pass.sdk.R.dimen.umcsdk_version_margin;

    }
    public static final  class anim{
        private anim(){

        }
        public static final int umcsdk_anim_loading= cm.pass.sdk.R.anim.umcsdk_anim_loading;
    }

    public static final class string{
        private string(){
        }
       public static final int umcsdk_account_login= cm.pass.sdk.R.string.umcsdk_account_login;
       public static final int umcsdk_account_name= cm.pass.sdk.R.string.umcsdk_account_name;
       public static final int umcsdk_auto_login= cm.pass.sdk.R.string.umcsdk_auto_login;
       public static final int umcsdk_auto_login_ing= cm.pass.sdk.R.string.umcsdk_auto_login_ing;
       public static final int umcsdk_capability= cm.pass.sdk.R.string.umcsdk_capability;
       public static final int umcsdk_capaids_text= cm.pass.sdk.R.string.umcsdk_capaids_text;
       public static final int umcsdk_cmcc_wap= cm.pass.sdk.R.string.umcsdk_cmcc_wap;
       public static final int umcsdk_cmcc_wifi= cm.pass.sdk.R.string.umcsdk_cmcc_wifi;
       public static final int umcsdk_get= cm.pass.sdk.R.string.umcsdk_get;
       public static final int umcsdk_get_sms_code= cm.pass.sdk.R.string.umcsdk_get_sms_code;
       public static final int umcsdk_getphonenumber_timeout= cm.pass.sdk.R.string.umcsdk_getphonenumber_timeout;
       public static final int umcsdk_getsmscode_failure= cm.pass.sdk.R.string.umcsdk_getsmscode_failure;
       public static final int umcsdk_hint_passwd= cm.pass.sdk.R.string.umcsdk_hint_passwd;
       public static final int umcsdk_hint_username= cm.pass.sdk.R.string.umcsdk_hint_username;
       public static final int umcsdk_local_mobile= cm.pass.sdk.R.string.umcsdk_local_mobile;
       public static final int umcsdk_login= cm.pass.sdk.R.string.umcsdk_login;
       public static final int umcsdk_login_account_info_expire= cm.pass.sdk.R.string.umcsdk_login_account_info_expire;
       public static final int umcsdk_login_failure= cm.pass.sdk.R.string.umcsdk_login_failure;
       public static final int umcsdk_login_ing= cm.pass.sdk.R.string.umcsdk_login_ing;
       public static final int umcsdk_login_limit= cm.pass.sdk.R.string.umcsdk_login_limit;
       public static final int umcsdk_login_other_number= cm.pass.sdk.R.string.umcsdk_login_other_number;
       public static final int umcsdk_login_owner_number= cm.pass.sdk.R.string.umcsdk_login_owner_number;
       public static final int umcsdk_login_success= cm.pass.sdk.R.string.umcsdk_login_success;
       public static final int umcsdk_network_error= cm.pass.sdk.R.string.umcsdk_network_error;
       public static final int umcsdk_oauth_version_name= cm.pass.sdk.R.string.umcsdk_oauth_version_name;
       public static final int umcsdk_openapi_error= cm.pass.sdk.R.string.umcsdk_openapi_error;
       public static final int umcsdk_other_wap= cm.pass.sdk.R.string.umcsdk_other_wap;
       public static final int umcsdk_other_wifi= cm.pass.sdk.R.string.umcsdk_other_wifi;
       public static final int umcsdk_permission= cm.pass.sdk.R.string.umcsdk_permission;
       public static final int umcsdk_permission_no= cm.pass.sdk.R.string.umcsdk_permission_no;
       public static final int umcsdk_permission_ok= cm.pass.sdk.R.string.umcsdk_permission_ok;
       public static final int umcsdk_permission_tips= cm.pass.sdk.R.string.umcsdk_permission_tips;
       public static final int umcsdk_phonenumber_failure= cm.pass.sdk.R.string.umcsdk_phonenumber_failure;
       public static final int umcsdk_pref_about= cm.pass.sdk.R.string.umcsdk_pref_about;
       public static final int umcsdk_pref_item1= cm.pass.sdk.R.string.umcsdk_pref_item1;
       public static final int umcsdk_pref_item2= cm.pass.sdk.R.string.umcsdk_pref_item2;
       public static final int umcsdk_pref_value1= cm.pass.sdk.R.string.umcsdk_pref_value1;
       public static final int umcsdk_pref_value2= cm.pass.sdk.R.string.umcsdk_pref_value2;
       public static final int umcsdk_sms_login= cm.pass.sdk.R.string.umcsdk_sms_login;
       public static final int umcsdk_smscode_error= cm.pass.sdk.R.string.umcsdk_smscode_error;
       public static final int umcsdk_smscode_wait_time= cm.pass.sdk.R.string.umcsdk_smscode_wait_time;
       public static final int umcsdk_smslogin_failure= cm.pass.sdk.R.string.umcsdk_smslogin_failure;
       public static final int umcsdk_sure= cm.pass.sdk.R.string.umcsdk_sure;
       public static final int umcsdk_switch_account= cm.pass.sdk.R.string.umcsdk_switch_account;
       public static final int umcsdk_verify_identity= cm.pass.sdk.R.string.umcsdk_verify_identity;
       public static final int umcsdk_version_name= cm.pass.sdk.R.string.umcsdk_version_name;

    }
}
