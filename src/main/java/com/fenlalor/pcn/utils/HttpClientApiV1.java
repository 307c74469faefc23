/*
 * Wraps one shared loopj AsyncHttpClient for asynchronous GET and POST with callbacks, and also
 * offers a blocking GET that returns the body as a string.
 */
package com.fenlalor.pcn.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpClientApiV1  {
	
	private HttpClientApiV1(){
		asyncHttpClient = new AsyncHttpClient();
	}
		
	private static HttpClientApiV1 httpClientApiV1;
	
	public static HttpClientApiV1 getHttoClientApiV1Instance() {
		synchronized (HttpClientApiV1.class) {
			// The constructor assigns the static client, so only the first call builds an
			// instance. Later calls return that same instance and share its timeout setting.
			if (asyncHttpClient == null) {
				httpClientApiV1 = new HttpClientApiV1();
			}
		}
		return httpClientApiV1;
	}
	
	private static AsyncHttpClient asyncHttpClient;
	
	public void setTimeout(int timeout) {
		asyncHttpClient.setTimeout(timeout);
	}
	
	public void get(String url, RequestParams params, AsyncHttpResponseHandler asyncHttpResponseHandler) {
		asyncHttpClient.get(url, params, asyncHttpResponseHandler);
	}
	
	public void post(String url, RequestParams params, AsyncHttpResponseHandler asyncHttpResponseHandler) {
		asyncHttpClient.post(url, params, asyncHttpResponseHandler);
	}
	
	/**
	 * Runs on the calling thread and blocks until the response arrives. It returns the body only
	 * for status 200, and "" for any other status or any exception.
	 */
	public static String getByUrl(String url) {
		
		// 取得HttpClient对象
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// 生成HttpGet对象
			HttpGet httpRequest = new HttpGet(url);
			// 请求HttpClient，取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 请求成功
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(httpResponse.getEntity());
			}
		}catch (Exception e) {
			// 不提示，直接返回空串
			e.printStackTrace();
		} finally {
			// A finally block runs even after the return above, so each call's connection manager
			// is shut down.
			httpclient.getConnectionManager().shutdown();
		}
		
		return "";
	}
	
}
