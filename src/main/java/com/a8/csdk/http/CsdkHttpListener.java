package com.a8.csdk.http;

import com.yolanda.nohttp.Response;

public interface CsdkHttpListener<T> {
	/**
	 * 请求成功收请求结果
	 * @param what The request id.
	 * @param response response.
	 */
	void onSucceed(int what, Response<T> response);

	/**
	 * 请求出错时的错误信息
	 * @param what The request id.
	 * @param url The path of request.
	 * @param tag The object of tag, to mark request.
	 * @param exception Error.
	 * @param responseCode The HTTP status code.
	 * @param networkMillis Time to occupy network.
	 */
	void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

}
