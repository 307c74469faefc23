/*
 * Holds public static, mutable settings; licenseID and licenseFileName are passed to the face
 * SDK's initialize call in the liveness activity.
 */
package com.fenlalor.pcn.baidufp;

public class Config {
    public static String apiKey = "YOUR_API_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";


    public static String licenseID = "pcn-face-android";
    public static String licenseFileName = "idl-license.face-android"; // 授权文件名

    public static String groupID = "pcn";//用户组id

    public static String client_id = "YOUR_CLIENT_ID";//客户端id
    public static String client_secret = "YOUR_CLIENT_SECRET";//secret
}
