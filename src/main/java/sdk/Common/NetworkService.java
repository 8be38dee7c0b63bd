/*
 * Sends form-encoded HTTP POST requests through Apache HttpClient and wraps the outcome in a small
 * JSON string. It also shows a toast through a stored context. init stores the Context that cancel
 * later passes to Toast, so init must run before cancel. getPostResult is static and synchronous,
 * so it blocks the calling thread for the whole request.
 */
package sdk.Common;

import android.content.Context;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class NetworkService {

	private static Context myContext = null;
	private static String TAG = "NetworkService";
	
	
	public static void init(Context context)
	{
		myContext =context;
		android.util.Log.i(TAG, "init!");
	}
	
	public static void cancel()
	{
		Toast.makeText(myContext, "检查相关输入信息是否合格！", Toast.LENGTH_LONG).show();
		android.util.Log.i(TAG, "cancel!");
	}
	
	/*
	url参数：地址
	params参数：传递的值
	*/
	@SuppressWarnings("deprecation")
	public static String  getPostResult(String url,List<NameValuePair> params){
		
		// Stays null only if the encoding is rejected; the error is printed and the request is
		// still sent.
		UrlEncodedFormEntity reqEntity = null;
		
		android.util.Log.i(TAG, "getPostResult -1!");
		
	   try{
		     reqEntity = new UrlEncodedFormEntity(params,HTTP.UTF_8);
	   }catch(UnsupportedEncodingException e1){
	      e1.printStackTrace();
	   }
	   
	   android.util.Log.i(TAG, "getPostResult -2!");
	   HttpPost httppost = new HttpPost(url);
	   
	   //设置连接超时
	   HttpParams httpParameters = new BasicHttpParams();
	   // The connect timeout and the socket read timeout are both 10 seconds, and reaching either
	   // one throws, which yields the status 405 string.
	   int timeoutConnection = 10000;//连接超时
	   HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
	   
	   //设置socket超时
	   int timeoutSocket = 10000;//socket超时
       HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

	   httppost.setEntity(reqEntity);
	   android.util.Log.i(TAG, "getPostResult -3!");
	   
	   // A new client is made for each call, and its connection manager is shut down in finally
	   // after the body has been read into a string.
	   HttpClient httpclient = new DefaultHttpClient(httpParameters);

	   String resultString = null;
	   try{
		  android.util.Log.i(TAG, "getPostResult -4!");
		  HttpResponse response = httpclient.execute(httppost);
		  android.util.Log.i(TAG, "getPostResult -5!");
		  
		  // Only status 200 produces a result; any other status falls through to the 405 string
		  // after finally runs.
		  if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
			 android.util.Log.i(TAG, "getPostResult -6!");
		     resultString = EntityUtils.toString(response.getEntity(),"UTF-8");
		     // JSONObject.quote escapes the body into a JSON string, so a body of ok becomes
		     // {"status":200,"resultMsg":"ok"}.
		     resultString = String.format("{\"status\":%d,\"resultMsg\":%s}",HttpStatus.SC_OK,JSONObject.quote(resultString));
		     return resultString;
	      }else{
	    	  android.util.Log.i(TAG, "getPostResult -7!");
	      	  android.util.Log.i(TAG, "网络连接失败,请检查网络是否连通!");
	      }
	  }catch(Exception e){
		  android.util.Log.i(TAG, "getPostResult -8!");  
		  // Any exception, not only a timeout, returns this same network-timeout message.
		  resultString = "{\"status\":405,\"resultMsg\":\"网络超时！\"}";
		 return resultString;
	  }finally{
		  android.util.Log.i(TAG, "getPostResult -9!");
	      httpclient.getConnectionManager().shutdown();      
	      android.util.Log.i(TAG, "getPostResult -10!");  
	  }
	  
	  // A non-200 response also returns status 405, so callers cannot tell it apart from an
	  // exception by its status.
	  resultString = "{\"status\":405,\"resultMsg\":\"网络超时！\"}";
	  return resultString;
	}

}
