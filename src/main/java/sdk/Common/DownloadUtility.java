/*
 * Downloads one URL to a local file on a background thread and reports to a DownloadCallBack on
 * the thread that created this object. initialize stores the callback, URL and paths and resets
 * the shared state; download then starts a thread running mdownRunnable. The worker writes the
 * fields progress and downloadCode and posts message codes to mHandler. handleMessage reads those
 * fields when it handles each message, so a callback sees the current value rather than the value
 * at send time. initialize must run before download, because the worker and the handler use
 * mContextCB and downloadUrl without null checks.
 */
package sdk.Common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadUtility {
		
	public static final String TAG="DownlaodUtility";
	
	/**
	 * Message codes the worker posts to mHandler; DOWN_OVER reports 100 percent and DOWN_COMPLETE
	 * reports downloadCode.
	 */
	private static final int  DOWN_START = 1;
	private static final int  DOWN_UPDATE= 2;
	private static final int  DOWN_OVER  = 3;
	private static final int  DOWN_COMPLETE = 4;
	
	private DownloadCallBack mContextCB;
	private String downloadUrl = null;									//运营商指定下载Url
	private String savePath = "/data/data/<packagename>/files";			//本地保存Dir 
	private String saveFileName="/data/data/<packagename>/files/none.tmp";//本地保存的文件
	
	private int progress=0;
	private Thread downLoadThread = null;
	/**
	 * Checked after each written chunk to end the loop early; the constructor and initialize reset
	 * it to false.
	 */
	private boolean interceptFlag = false;
	
	/**
	 * Result status: 0 before streaming, 1 while streaming, 2 after the loop ends, -1 for a
	 * malformed URL and -2 for an I/O failure.
	 */
	private int downloadCode = 0;
		
	//主线程Handler，
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override 
        public void handleMessage(Message msg) { 
			switch (msg.what) {
            case DOWN_UPDATE:
            	mContextCB.downUpdate(progress );
                break;
            case DOWN_COMPLETE: 
            	mContextCB.downComplete(downloadCode);
            	break;

            case DOWN_START:
            	mContextCB.dwonStart();
            	break;
            	
            case DOWN_OVER:
            	mContextCB.downUpdate(100);
            	break;
			}
        }
	};
	
	public DownloadUtility(Context context)
	{
		interceptFlag = false;
	}
	
	/**
	 * Resets progress, the stop flag and downloadCode so one instance can be reused for a later
	 * download.
	 */
	public void initialize(DownloadCallBack contextCB, String szUrl ,String localPath ,String localFilename)
	{
		mContextCB = contextCB;
		downloadUrl = szUrl;
		savePath = localPath;
		saveFileName= localFilename;
		progress=0;
		downLoadThread = null;
		interceptFlag = false;
		downloadCode = 0;
	}
	
	public void download()
	{
		// Each call starts a new thread on the same Runnable, and every such thread shares this
		// object's fields.
		downLoadThread = new Thread(mdownRunnable);
		downLoadThread.start();
	}
	
	//下载任务实现
	private Runnable mdownRunnable = new Runnable() {
		@Override
        public void run() { 
			// mkdir creates only the last directory level, so the parent of savePath must already
			// exist.
			File file = new File(savePath);
			if (!file.exists()){
				file.mkdir();
			}

			// A failure here is only logged, and the download still goes ahead.
			try {
				
				utilitys.deleteFile(saveFileName, 0);
				
			} catch (Exception e) {
				Log.w(TAG, "delete saved file failed!");
			}
			
			mHandler.sendEmptyMessage(DOWN_START);
			
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try { 
				URL myURL = new URL(downloadUrl); 
				
				Log.i(TAG, downloadUrl);
				
				conn = (HttpURLConnection) myURL.openConnection(); 
				conn.setDoInput(true); 
				conn.setDoOutput(false); 
				conn.setRequestMethod("GET"); 
				// Connecting gives up after 10 seconds and a stalled read after 30 seconds; both
				// throw IOException and end with downloadCode -2.
				conn.setConnectTimeout(10000); 
				conn.setReadTimeout(30000); 
				conn.connect(); 
				
				// getContentLength returns -1 when the server sends no length, which keeps
				// progress at 0 below.
				int length = conn.getContentLength(); 
				is = conn.getInputStream(); 
				File downloadFile = new File(saveFileName); 
				fos = new FileOutputStream(downloadFile); 
				
				int count = 0; 
				byte[] buf = new byte[1024]; 
				int numread;
				
				downloadCode = 1;
			
				do { 
					numread = is.read(buf);
					count += numread; 
					// Example: 512 bytes read of a 2048-byte length gives 25; an unknown length gives 0.
					progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
					
					// An update is posted after every read, including the final read that returns
					// -1.
					mHandler.sendEmptyMessage(DOWN_UPDATE); 
					
					// read returns -1 at end of stream; DOWN_OVER then reports 100 to the callback
					// before the loop exits.
					if (numread <= 0){
						mHandler.sendEmptyMessage(DOWN_OVER); 
						break;
					}
					
					fos.write(buf, 0, numread); 
				} while (!interceptFlag);
				
				// Reached both at end of stream and when interceptFlag stops the loop early, so
				// both cases count as success.
				downloadCode = 2;
					
				fos.close(); 
				is.close();
				conn.disconnect();

			} catch (MalformedURLException e) { 
				e.printStackTrace(); 
				downloadCode = -1;
				} 
			catch(IOException e){ 
				e.printStackTrace(); 
				downloadCode = -2;
				try {
					if (fos != null) fos.close();
					if (is != null) is.close();
				} catch (IOException ignored) {
				}
				if (conn != null) conn.disconnect();
			} 
			
			// Any outcome other than 2 deletes the partial file before the completion message is
			// sent.
			if(downloadCode!=2)
			{
				utilitys.deleteFile(saveFileName,0);
			}
			
			// Sent after success and after either caught failure, so the callback receives
			// downComplete with the final code.
			mHandler.sendEmptyMessage(DOWN_COMPLETE);
		}
	};
}
