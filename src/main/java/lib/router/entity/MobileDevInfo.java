/*
 * Holds a device UUID that getUUID fills lazily: from the field, else from the preference store,
 * else a new random UUID written back to that store so later reads return the same value.
 */
package lib.router.entity;

import java.util.UUID;

import lib.router.util.ZRouterPreferenceManager;

/**
 * 手机设备信息实体类, UUID 为空时从配置读取, 仍为空则生成并保存
 *
 */
public class MobileDevInfo {

    private  String m_UUID = "";
    public void setUUID(String _AccessId)
    {
        m_UUID = _AccessId;
    }
    public  String getUUID()
    {

        try {
            if (m_UUID.isEmpty()) {
                m_UUID = ZRouterPreferenceManager.getInstance().getRouterUUID();
                if (m_UUID.isEmpty()) {
                    m_UUID = UUID.randomUUID().toString();
                    ZRouterPreferenceManager.getInstance().setRouterUUID(m_UUID);
                }
            }
        }
        catch (Exception e){e.printStackTrace();}
        return  m_UUID;
    }
}
