/*
 * Two-valued enum converting 0/1, booleans and text to False/True and back.
 */
package lib.router.util;

public enum ZBoolean {
	False(0),
	True(1);
	
	private boolean m_Value = false;
	ZBoolean(int i) {
		m_Value = i>0?true:false;
	}
	
	public boolean getValue() {
		return m_Value;
	}
	
	public static ZBoolean valueOf(int i) {
		// Indexes by ordinal, so 0 and 1 map to False and True, and any other value, e.g. 2 or -1,
		// returns null rather than False.
		if(i >= 0 && i < ZBoolean.values().length) {
			return ZBoolean.values()[i];
		}
		return null;
	}

	public static ZBoolean valueOf(boolean b) {
		return valueOf(b?1:0); 
	}
	
	/**
	 * Only the exact text "true" yields True; null and any other text yield False.
	 */
	public static ZBoolean valueOfStr(String s){
		if(null != s)
			return valueOf(s.equals("true")?1:0);
		else
			return False;
	}
	
	@Override
	public String toString(){
		return  m_Value ? "true" : "false";
	}
	public String toIntegerString(){
		return  m_Value ? "1" : "0";
	}
}
