/*
 * Posts form fields to a web service and parses the reply as a JSON object or array. HTTPPost does
 * the transport with 60-second connect and read timeouts. It turns encoding, protocol and I/O
 * failures into an empty string. The parsing methods then fail on that string and return null, so
 * callers get either parsed JSON or null and must check for null.
 */
package com.ralritia.mario;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class Webservice {
    private static String HTTPPost(String urlAddress, List<NameValuePair> nameValuePairs) {
        
    	HttpParams myParams = new BasicHttpParams();
        // Both timeouts are in milliseconds: one minute to connect, and one minute of silence
        // between reads.
        HttpConnectionParams.setConnectionTimeout(myParams, 60000);
        HttpConnectionParams.setSoTimeout(myParams, 60000);
    	DefaultHttpClient hc = new DefaultHttpClient(myParams);
    	
        ResponseHandler<String> res = new BasicResponseHandler();
        HttpPost postMethod = new HttpPost(urlAddress);
        // Stays empty when any of the caught exceptions occurs, so the caller receives an empty
        // body.
        String response = "";
        try {
        	postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        	response = hc.execute(postMethod, res);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after success and after the caught failures, releasing the client's connections
        // before the method returns.
        hc.getConnectionManager().shutdown();
        return response;
    }
    
    public static JSONObject getObjectFromPost(String webServiceUrl, List<NameValuePair> nameValuePairs)
   	{   		   		
    	String response = HTTPPost(webServiceUrl, nameValuePairs);
    	// Logs the raw body at error level before it is parsed.
    	Log.e("getObjectFromPost", response);
    	JSONObject ret = null;
    	try
    	{
    		// An empty body or one that is not a JSON object makes the constructor throw, which
    		// leaves ret null.
    		ret = new JSONObject(response);
    	}
    	catch (Exception e)
    	{
    		Log.e("JSON", e.toString());
    	}
    	return ret;
   	}
       
    public static JSONArray getArrayFromPost(String webServiceUrl, List<NameValuePair> nameValuePairs)
   	{
   		
   		String response = HTTPPost(webServiceUrl, nameValuePairs);
   		JSONArray ret = null;    		
   		try
   		{
   			// A body that is not a JSON array, including the empty string from a failed post,
   			// leaves ret null.
   			ret = new JSONArray(response);
   		}
   		catch (Exception e)
   		{
   			Log.e("JSON", e.toString());
   		}
   		return ret;
   	}
}
