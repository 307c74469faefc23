/*
 * Defines a RongCloud message content that carries a cover image URL, a title and body text,
 * registered under "PX:TextImage" as stored and counted. encode() writes the three fields as a
 * UTF-8 JSON object, and the byte[] constructor reads the same keys back, so the key names must
 * match on both sides. The Parcel constructor and writeToParcel move the fields in one fixed
 * order: photo URL, title, content. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.fenlalor.pcn.rongyun;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "PX:TextImage", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
@SuppressLint("ParcelCreator")
public class TextImageMessage extends MessageContent {

    private String photoUrl;
    private String title;
    private String content;

    public TextImageMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // Null or empty fields are left out of the JSON, so a message whose three fields are
            // all empty encodes as "{}".
            if (!TextUtils.isEmpty(getPhotoUrl())) {
                jsonObj.put("coverUrlStr", photoUrl);
            }
            if (!TextUtils.isEmpty(getTitle())) {
                jsonObj.put("msgTitle", title);
            }
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", content);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }

        try {
            // UTF-8 is a charset every Java platform must support, so the null return below is not
            // reached in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public TextImageMessage(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {

        }

        try {
            JSONObject json = new JSONObject(jsonStr);

            // A key that is absent leaves its field null rather than empty, so the getters can
            // return null after decoding.
            if (json.has("coverUrlStr")) {
                setPhotoUrl(json.optString("coverUrlStr"));
            }

            if (json.has("msgTitle")) {
                setTitle(json.optString("msgTitle"));
            }

            if (json.has("content")) {
                setContent(json.optString("content"));
            }

        } catch (JSONException e) {

        }
    }

    /**
     * 构造函数
     *
     * @param in 初始化传入的 Parcel。
     */
    public TextImageMessage(Parcel in) {

        // The reads must follow the order that writeToParcel writes in. Otherwise the title and
        // content end up in each other's fields.
        setPhotoUrl(ParcelUtils.readFromParcel(in));
        setTitle(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     * Parcelable的内容描述。如果含有文件描述符，返回1，否则返回0，几乎所有的情况都返回0。
     *
     * @return 内容描述
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。打包需要传递的数据到Parcel容器保存，以便从parcel容器获取数据。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order here (photo URL, title, content) is the order the Parcel constructor reads
        // back.
        ParcelUtils.writeToParcel(dest, getPhotoUrl());
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getContent());
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Creator<TextImageMessage> CREATOR = new Creator<TextImageMessage>() {

        @Override
        public TextImageMessage createFromParcel(Parcel source) {
            return new TextImageMessage(source);
        }

        @Override
        public TextImageMessage[] newArray(int size) {
            return new TextImageMessage[size];
        }
    };

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
