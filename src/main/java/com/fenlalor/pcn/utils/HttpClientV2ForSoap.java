/*
 * Calls a SOAP web method on a new background thread and reports back through an Android Handler.
 * Each params entry becomes a request property, and the reply's named property is sent as a string
 * in a Message whose what is requestCode. On any failure the Message is still sent, with the same
 * what and a null obj, so the receiver tells success from failure by obj.
 */
package com.fenlalor.pcn.utils;

import android.os.Handler;
import android.os.Message;

import com.socks.library.KLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class HttpClientV2ForSoap  {
    public static void funtion(final Handler handler,final  String url,final HashMap<String, Object> params,final String method,final String responsResult, final String nameSpace, final int requestCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                SoapObject RpcSope = new SoapObject(nameSpace, method);
                Iterator iter = params.entrySet().iterator();
                while(iter.hasNext()){
                    Map.Entry entry = (Map.Entry) iter.next();
                    // Keys must be Strings, and HashMap iteration order decides the order of
                    // properties in the request.
                    RpcSope.addProperty((String) entry.getKey(), entry.getValue());
                }
                // 110 is ksoap2's SOAP 1.1 version value (SoapEnvelope.VER11); the dotNet flag
                // below makes ksoap2 encode the request for a .NET web service.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
                envelope.setOutputSoapObject(RpcSope);
                envelope.bodyOut = RpcSope;
                envelope.dotNet = true;
                HttpTransportSE ht = new HttpTransportSE(url);
                try {
                    // The SOAPAction is the namespace followed by the method name, for example
                    // Configure.nameSpace1 plus the method.
                    ht.call(nameSpace + method, envelope);
                } catch (IOException e) {
                    KLog.e("cy", e.getMessage());
                    message.what = requestCode;
                    handler.sendMessage(message);
                    return;
                } catch (XmlPullParserException e) {
                    KLog.e("cy",e.getMessage());
                    message.what = requestCode;
                    handler.sendMessage(message);
                    return;
                }
                try {
                    // A fault reply or a missing property fails here and falls into the catch,
                    // which sends the Message without obj.
                    SoapObject so = (SoapObject) envelope.bodyIn;
                    String result = so.getProperty(responsResult).toString();
                    message.obj = result;
                    message.what = requestCode;
                    handler.sendMessage(message);
                } catch (Exception e) {

                    KLog.e("cy", e.getMessage());
                    message.what = requestCode;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }
}
