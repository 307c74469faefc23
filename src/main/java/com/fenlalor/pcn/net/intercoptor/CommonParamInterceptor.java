/*
 * Adds a fixed set of common parameters and an MD5 signature to GET and POST requests, and
 * re-encodes POST form bodies as JSON. A GET gets node id, sid, timestamp, client code and version
 * as query parameters, then a lowercase sign. A POST has its form fields copied and
 * getPostFormBody appends the same parameters plus sign. The result is sent as a JSON object, and
 * values that parse as JSON arrays stay arrays. Requests with other methods pass through
 * unchanged.
 */
package com.fenlalor.pcn.net.intercoptor;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.Constants;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.utils.TimeUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CommonParamInterceptor implements Interceptor {
    private static final String REQUEST_METHOD_GET="GET";
    private static final String REQUEST_METHOD_POST="POST";
    private final String P_VERSION="version";
    private final String P_NODEID="nodeid";
    private final String P_SID="sid";
    private final String P_TM="tm";
    private final String P_SIGN="sign";
    private final String P_CLIENT="client";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();



        // Method names are compared case-sensitively against "GET" and "POST".
        if (REQUEST_METHOD_GET.equals(request.method())) {
            request = addGetBaseParams(request);
        } else if (REQUEST_METHOD_POST.equals(request.method())) {
            request = addPostBaseParams(request);
        }
        return chain.proceed(request);


    }

    private Request addGetBaseParams(Request request) {
        // The same tm value goes into both the query and the signature input.
        String tm = TimeUtils.getDateString();
        HttpUrl.Builder builder = request.url().newBuilder();
        String nodeId=String.valueOf(AppDataUtils.getNodeId());
        builder
                .addQueryParameter(P_NODEID, nodeId)
                .addQueryParameter(P_SID, "81122")
                .addQueryParameter(P_TM, tm)
                .addQueryParameter(P_CLIENT, getClientId())
                .addQueryParameter(P_VERSION, Constants.VERSION);
        HttpUrl httpUrl = builder.build();

        // The signature is the MD5 of nodeId, "81122", tm and the salt joined with no separators.
        // Here it is lowercased; the POST path sends it as returned.
        String encryptParams=EncryptUtils.encryptMD5ToString(nodeId+"81122"+tm+AppDataUtils.getSalt());
        // A second builder pass adds sign after the other parameters, so it comes last in the
        // query.
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        HttpUrl url = urlBuilder
                .addQueryParameter(P_SIGN, encryptParams.toLowerCase())
                .build();




        return request.newBuilder().url(url).build();
    }


    /**
     * 获取渠道
     * @return
     */
    private String getClientId(){
        // "2" is returned for any unrecognized channel name. A null name makes the switch throw,
        // and the catch also returns "2".
        String client="2";
        try{
            String clientStr= AppDataUtils.getChannelName(MyApplication.getInstance());
            // Seven listed channel names map to the codes 4 through 10.
            switch (clientStr){
                case "yingyongbao":
                    client="4";
                    break;
                case "huawei":
                    client="5";
                    break;
                case "baidu":
                    client="6";
                    break;
                case "xiaomi":
                    client="7";
                    break;
                case "vivo":
                    client="8";
                    break;
                case "oppo":
                    client="9";
                    break;
                case "360":
                    client="10";
                    break;
                default:
                    break;
            }
            return client;
        }catch (Exception e){
            return client;
        }
    }


    private Request addPostBaseParams(Request request) {
        FormBody.Builder formBuilder = new FormBody.Builder();



        // Only FormBody fields are carried over. Any other body type is dropped, and the JSON then
        // holds only the common parameters.
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                // Null-valued fields are skipped.
                if(body.value(i)!=null){
                    formBuilder.add(body.name(i), body.value(i));
                }
            }
        }


        // Because this is a HashMap, the JSON key order does not follow the form order, and for a
        // repeated field name only the last value is kept.
        Map<String,Object> map=new HashMap<>();
        FormBody formBody = getPostFormBody(formBuilder);
        JSONObject formObject;
        for(int i=0;i<formBody.size();i++){
            // Values containing "[" are tried as JSON arrays, so "[1,2]" becomes an array. A value
            // that fails to parse is kept as the plain string.
            if(formBody.value(i).contains("[")){
                try{
                    map.put(formBody.name(i), JSONArray.parseArray(formBody.value(i)));
                }catch (RuntimeException e){
                    map.put(formBody.name(i), formBody.value(i));
                }
            }else{
                map.put(formBody.name(i), formBody.value(i));
            }
        }
        formObject=new JSONObject(map);
        LogUtils.e("params:",formObject.toString());


        // The form body is replaced by JSON text with an application/json media type, and an
        // Accept: application/json header is added.
        return request.newBuilder()
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),formObject.toString()))
                .addHeader("Accept", "application/json")
                .build();
    }

    private FormBody getPostFormBody(FormBody.Builder formBuilder){
        String nodeId=String.valueOf(AppDataUtils.getNodeId());
        String tm=TimeUtils.getDateString();
        // A non-null tm already in the form is reused both as the parameter and in the signature,
        // so no second tm is added.
        boolean hasTm=false;
        FormBody formBody = formBuilder.build();
        for (int i = 0; i < formBody.size(); i++) {
            if(formBody.value(i)!=null&&formBody.name(i).equals("tm")){
                tm=formBody.value(i);
                hasTm=true;
                break;
            }
        }
        if(!hasTm){
            formBuilder.add(P_TM, tm);
        }

        formBuilder
                .add(P_NODEID,nodeId)
                .add(P_SID,"81122")
                .add(P_CLIENT, getClientId())
                .add(P_VERSION, Constants.VERSION);
        // The signature uses whichever tm was chosen above, so it matches the tm field that is
        // sent.
        String encryptParams=EncryptUtils.encryptMD5ToString(nodeId+"81122"+tm+AppDataUtils.getSalt());
        formBuilder.add(P_SIGN, encryptParams);
        FormBody formValue = formBuilder.build();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < formValue.size(); i++) {
            stringBuffer.append(formValue.name(i));
            stringBuffer.append("=");
            stringBuffer.append(formValue.value(i));
            stringBuffer.append("&");
        }
        stringBuffer.deleteCharAt(stringBuffer.lastIndexOf("&"));

        return formValue;
    }





    private static String bodyToString(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (IOException e) {
            return "did not work";
        }
    }


}
