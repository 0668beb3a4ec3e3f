/*
 * Exception carrying an optional numeric id and an optional underlying exception; getMessage folds
 * both into its text, and getUserTips turns the id or that text into a ZUserTips.
 */
package lib.router.util;

public class ZException extends Exception {
    /**
     * Zero means no id; the constructors without expID leave it at zero.
     */
    private int m_expID = 0;
    private Exception m_sysExp = null;
    private ZUserTips m_UserTips = null;

    public ZException() {
        super();
    }

    public ZException(int expID, String msg) {
        super(msg);
        m_expID = expID;
    }

    public ZException(int expID, String msg, Exception sysExp) {
        super(msg);
        m_expID = expID;
        m_sysExp = sysExp;
    }

    public ZException(String msg) {
        super(msg);
    }

    public ZException(String msg, Exception sysExp) {
        super(msg);
        m_sysExp = sysExp;
    }


    @Override
    public String getMessage() {
        // Example: id 7 and message "timeout" with no cause give "[7] timeout". With a cause, "
        // StackTrace:" and every frame's text are appended back to back with no separator.
        StringBuilder sb = new StringBuilder();
        if (m_expID != 0) {// 如果是自定义的errorcode
            sb.append('[');
            sb.append(String.valueOf(m_expID));
            sb.append("] ");
        }
        sb.append(super.getMessage());// 加上当前的msg

        if (m_sysExp != null) {// 如果系统抛出的异常 sysExp 不为空
            sb.append(" StackTrace:");// 就输入 StackTrace:

            // 加上 SysExp 的 getStackTrace
            StackTraceElement[] tArray = m_sysExp.getStackTrace();
            for (StackTraceElement a : tArray) {
                sb.append(a.toString());
            }
        }

        return sb.toString();
    }

    public ZUserTips getUserTips() {
        // A nonzero id looks the tip up by id; otherwise the tip is getLocalizedMessage, which by
        // default returns getMessage, so it includes any appended stack trace.
        if (m_expID != 0) {
            return new ZUserTips(m_expID);
        } else {
            return new ZUserTips(getLocalizedMessage());
        }
    }
}
