/*
 * Builds form-encoded POST requests for the web service. Each factory adds an "act" field and its
 * own parameters, then wraps them in a Request with an id constant and Constant.webservice_url.
 * These objects only hold data and send nothing. requestPost is separate: it posts a JSON-wrapped
 * client id on a background thread and loads the reply into a WebView through a shared Handler.
 */
package com.norlevik.platform.util;

import android.os.Handler;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Request {
	public static final int REQUEST_test =5555; 
	public static final int REQUEST_IMG_STREAM = 1;
	public static final int REQUEST_PAY = 2;	
	public static final int REQUEST_PAY_PARAMS = 3;
	
	
	
	static final String ACT_UPLOAD_IMG = "upload_img";
	
	static final String ACT_PAY = "pay";
	static final String ACT_PAY_PARAMS = "pay_info";
	
	public int reqID = -1;
	public List<NameValuePair> nameValuePairs;
	public JSONObject jObject;
	public String url = "";
	
	
	/**
	 * The parameter list is stored as the given reference, so later changes to it by the caller
	 * show up in this Request.
	 */
	public Request (int reqid, String myurl,List<NameValuePair> my_p)
	{
		reqID = reqid;
		url = myurl;
		nameValuePairs = my_p;
	}
	
	////////////////upload_im_stream///////////////////////////////////////////////////
	public static Request requestImg(int user_id,String photoStream){
		// "act" tells the endpoint which action to run. Here it is upload_img with the user id as
		// text, so user 42 becomes "42".
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_UPLOAD_IMG));
		nameValuePair.add(new BasicNameValuePair("user_id", Integer.toString(user_id)));
		nameValuePair.add(new BasicNameValuePair("photo_stream", photoStream));
		
		return new Request(REQUEST_IMG_STREAM,Constant.webservice_url,nameValuePair);
	}
	
	
	//////////订单支付状态接口////////////////////////////////////////////////
	public static Request requestStatus(String orderId) {
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY));
		nameValuePair.add(new BasicNameValuePair("order_id", orderId));
		
		return new Request(REQUEST_PAY,Constant.webservice_url,nameValuePair);
	}
	
	
	//////////订单pay 接口////////////////////////////////////////////////
	public static Request requestPayParams(String orderId) {
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY_PARAMS));
		nameValuePair.add(new BasicNameValuePair("order_id", orderId));
		
		return new Request(REQUEST_PAY_PARAMS,Constant.webservice_url,nameValuePair);
	}
	
	
    /**
     * new Handler() binds to the Looper of the thread that first loads this class. The WebView
     * update in requestPost runs on that thread, so the class must first be used on the main
     * thread.
     */
    static Handler handle = new Handler(); 
	public static void requestPost(final WebView webView,final String url, String cli_id){
		   // With cli_id "gdba" the body is one form field, jsons={"cli_id":"gdba"}, URL-encoded
		   // as UTF-8.
		   JSONObject json2 = new JSONObject();
		        
		         try {
					json2.put("cli_id",cli_id);
					final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		            nameValuePairs.add(new BasicNameValuePair("jsons",json2.toString()));	
		            // The network call runs on a new thread because Android rejects network access
		            // on the main thread.
		            new Thread(new Runnable() {
				           	public void run() {
				    		HttpClient httpclient = new DefaultHttpClient();  
				    		HttpPost httppost = new HttpPost(url);
				    		try {
				    			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
				    			HttpResponse response= httpclient.execute(httppost);
				     		    final String data = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
				     		    handle.post(new Runnable() {
				     		    	public void run() {
				     		    		// The request URL is also the base URL, so relative links
				     		    		// in the returned HTML resolve against it.
				     		    		webView.loadDataWithBaseURL(url,data, "text/html", HTTP.UTF_8, null);
				     		    	}
				     		    });
				    		} catch (Exception e) {
				    			// On failure the stack trace is printed and the WebView is left as
				    			// it was, so the caller gets no error signal.
				    			e.printStackTrace();
				    	
				    		}finally{
				    			// Each call creates its own client, so its connection manager is
				    			// shut down here whether the request succeeded or not.
				    			httpclient.getConnectionManager().shutdown();
				    		}	
				    		}
				            }).start();       
				} catch (Exception e1) {
					e1.printStackTrace();
				}
		
	}
	
}
