/*
 * Callback contract through which a download reports its start, its progress and its final result
 * code.
 */
package sdk.Common;

public interface DownloadCallBack {
	public void dwonStart();
    public void downUpdate(int progress);
    public void downComplete(int result);
}
