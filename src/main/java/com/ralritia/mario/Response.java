/*
 * Wraps one HTTP request to a stored URL, with optional form fields, and returns the response body
 * as a string. Callers set url and data through the constructor or the setters, then call one of
 * the request methods. Each method builds a fresh client, sends a POST or GET, and shuts the
 * client's connections down afterwards. On any exception the method logs it and returns the
 * fallback held in response.
 */
package com.ralritia.mario;

import android.util.Log;

import java.net.URI;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class Response {
	
	private HttpClient httpclient;
	private HttpPost httppost; 
	private HttpGet httpget; 

	private String url = null;
	
	private ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
	
	/**
	 * This fallback is returned when a request fails; only setResponse changes it.
	 */
	private String response = "";
	/**
	 * Holds the body of the last successful request and is visible within the package.
	 */
	String myresponse = "";
	
	public Response(){}
	
	public Response(String _url,ArrayList<NameValuePair> _data){
				
		this.url = _url;
		this.data = _data;
	}
	
	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
	}


	public ArrayList<NameValuePair> getData() {
		return data;
	}


	public void setData(ArrayList<NameValuePair> data) {
		this.data = data;
	}


	public void setResponse(String myresponse) {
		this.response = myresponse;
	} 
	
public String getPostResponse(){
		
		
		try {
			
			httpclient = new DefaultHttpClient();
			
			httppost = new HttpPost(url);
						
			// Form-encodes data as the request body; an encoding error falls into the catch below.
			httppost.setEntity(new UrlEncodedFormEntity(data));
			
			// BasicResponseHandler returns the body for success statuses and throws for codes of
			// 300 or more, so error statuses also produce the fallback.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			
			myresponse = httpclient.execute(httppost, responseHandler);
			
			Log.i("RESPONSe",myresponse);
			
			return myresponse;
					    
		} catch (Exception e) {
		    Log.i ("ERROR",e.toString());
		} finally {
		    httpclient.getConnectionManager().shutdown();
		}
		// Reached only after an exception, because the try block returns on success.
		return response; 
	}


public String getGetResponse(){
	
	
	try {
		
		Log.i("LINK",url);
		
		httpclient = new DefaultHttpClient();
		
		httpget = new HttpGet(url);
		
		ResponseHandler<String> responseHandler = new BasicResponseHandler();
		
		myresponse = httpclient.execute(httpget, responseHandler);
		
		Log.i("RESPONSe",myresponse);
		
		return myresponse;
				    
	} catch (Exception e) {
	    Log.i ("ERROR",e.toString());
	} finally {
	    if (httpclient != null) httpclient.getConnectionManager().shutdown();
	}
	return response; 
}
/**
 * Works like the POST method, but sets the URI after construction and adds explicit form
 * content-type and language headers.
 */
public String getReviewResponse(){
	
	
	try {
		
		httpclient = new DefaultHttpClient();
		
		httppost = new HttpPost();		
				
		httppost.addHeader("Content-Type", "application/x-www-form-urlencoded");
		
		httppost.addHeader("Language", "en-US");
												
		// URI.create throws IllegalArgumentException for a malformed url, and the generic catch
		// turns that into the fallback.
		URI uri = URI.create(url);
		
		httppost.setURI(uri);		
		
		httppost.setEntity(new UrlEncodedFormEntity(data));
		
		ResponseHandler<String> responseHandler = new BasicResponseHandler();
		
		myresponse = httpclient.execute(httppost, responseHandler);
		
		Log.i("RESPONSe",myresponse);
		
		return myresponse;
				    
	} catch (Exception e) {
	    Log.i ("ERROR",e.toString());
	} finally {
	    httpclient.getConnectionManager().shutdown();
	}
	return response; 
}
}
