/*
 * Provides a lazily created single background HandlerThread and Handlers bound to its Looper, plus
 * a UI Handler that callers set and read back.
 */
package lib.router.logic;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * 路由器功能类, 定义一个后台工作线程
 *
 */
public class RouterWorkThread extends HandlerThread implements
		Handler.Callback {
	// 处理后台信息的类的实例
	private static RouterWorkThread m_MyRouterWorkThread;
	private static String m_sTreadName = "SRM_PROC_MANG";
	private Handler m_UIHandler = null;
	private Handler m_MyHandler = null;

	private RouterWorkThread() {
		super(m_sTreadName);
	}

	/**
	 * Exceptions from super.start, such as starting the thread a second time, are printed and
	 * swallowed.
	 */
	public void start() {

		try {
			super.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取路由器后台工作类的唯一实例
	 */
	public static RouterWorkThread getInstance() {
		if (m_MyRouterWorkThread == null)
			m_MyRouterWorkThread = new RouterWorkThread();

		return m_MyRouterWorkThread;
	}

	/**
	 * 获取处理后台信息的Handler对象
	 */
	public Handler getMyHandler() {

		// getLooper returns null until the thread has started, so this yields null before start();
		// once created, the Handler is cached and reused.
		if (m_MyHandler == null) {
			if (getLooper() != null)
				m_MyHandler = new Handler(getLooper(), this);
		}

		return m_MyHandler;
	}

	/**
	 * 获取绑定到后台线程并使用指定回调的Handler对象
	 */
	public Handler getMyHandler(Handler.Callback callBack) {
		// Each call creates a new Handler, unlike the cached no-argument variant.
		if (getLooper() != null)
			return new Handler(getLooper(), callBack);
		else
			return null;
	}

	// 告诉这个后台处理类, 收到信息后, 应该传递到什么地方去
	public void setUIHandler(Handler uiHandler, Class<?> moduleClass) {
		m_UIHandler = uiHandler;
	}

	/**
	 * 获取当前的 传递实例
	 */
	public Handler getUIHandler() {
		return m_UIHandler;
	}

	@Override
	public boolean handleMessage(Message msg) {
        return  true;
	}

}
