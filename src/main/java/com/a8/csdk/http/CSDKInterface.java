package com.a8.csdk.http;

import android.app.Activity;

/**
 * Contract the game calls. Each Has* method tells whether its matching action does anything, and
 * results arrive through the listener given to CSDKInit.
 */
public interface CSDKInterface {
	
	/**
	 * @decription 初始化
	 * @param activity
	 * @param csdkMobileGameListener
	 */
	public void CSDKInit(Activity activity,CSDKMobileGameListener csdkMobileGameListener);
	
	/**
	 * @description 登陆
	 */
	public void CSDKLogin();
	
	/**
	 * @description 进入游戏
	 * @param csdkEnterGameData
	 */
    public void CSDKEnterGame(String csdkEnterGameData);
	

	/**
	 * @descriptionn检查sdk是否带有“社区”
	 * @return true or false
	 */
    public boolean CSDKHasForum();
	/**
	 * @descrition sdk带有“社区”，显示“社区”界面
	 */
    public void CSDKShowForum();

    /**
	 * @param csdkOrder
	 * @description 下单
	 */
    public void CSDKOrderGoods(String csdkOrder);

    /**
	 * @descrition 检查sdk是否带有“登出”
	 * @return true or false
	 */
    public boolean CSDKHasLogout();

    /**
	 * @description sdk带有“登出”，显示“登出”界面
	 */
    public void CSDKLogout();

    /**
	 * @descrition 检查sdk是否带有“用户中心”
	 * @return true or false
	 */
    public boolean CSDKHasUserCenter();

    /**
	 * @description sdk带有“用户中心”，显示“用户中心”界面
	 */
    public void CSDKShowUserCenter();

    /**
	 * @description 在“用户中心”带有登出
	 */
    public boolean CSDKHasLogoutInUserCenter();

    /**
	 * @description showOrHidden = true 为游戏增加SNS的浮动的元素
	 * false 去掉SNS的浮动的元素
	 * @param showOrHidden
	 */
    public void CSDKShowFloatIcon(boolean showOrHidden);

    /**
     * gameLog is a JSON string with logType and logInfo keys; CSDKGameCenterBase ignores input
     * without both.
     */
    public void CSDKSaveLog(String gameLog);//记录日志

    /**
     * createRoleData is JSON with roleId, roleName, roleLevel, serverId, serverName and ext.
     */
    public void CSDKCreateRole(String createRoleData);//创建角色

    /**
	 * @description 退出游戏，（注意游戏的返回键需要做一个dialog去连接到这个方法里面调用）
	 */
    public void CSDKExit();

    /**
	 * @description 检查sdk是否有单独的“退出游戏”页面
	 * @return true or false
	 */
    public boolean CSDKHasExitPage();

    /**
	 * @description 切换Activity的生命周期
	 */
    public void CSDKOnResume();

    /**
     * Forward these from the matching Activity callbacks.
     */
    public void CSDKOnPause();

    public void CSDKOnStop();

    public void CSDKOnDestory();

    /**
	 * @description 检查是否带有切换账号
	 * @return
	 */
    public boolean CSDKHasSwitchAccount();

    /**
	 * @description 带切换账号页面
	 */
    public void CSDKSwitchAccount();

    /**
	 * @description 检查是否带有设置界面
	 * @return
	 */
    public boolean CSDKHasShowUserSettings();

    /**
	 * @description sdk 带有设置账号界面 则显示
	 */
    public void CSDKShowUserSettings();

    /**
	 * @description 以字符串格式输出SDK版本号
	 */
    public String CSDKVersion();

    /**
	 * @description 获取最后游戏区信息
	 */
    public String CSDKLastGameServerInfo();//获取最后一次的数据
}
