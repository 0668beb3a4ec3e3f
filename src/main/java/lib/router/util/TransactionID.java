/*
 * Represents a 16-byte identifier, either made from the current time plus a random long or copied
 * from given bytes, and compares instances by byte content. The hash code is computed once from
 * the first four bytes. Equal IDs therefore hash alike, provided nobody changes the array that
 * getTransactionID hands out.
 */
package lib.router.util;

import java.util.Arrays;
import java.util.Random;

public class TransactionID
{
  /** the transaction ID */
  private final byte[] transactionID = new byte[16];

  /** the hash code */
  private int          hashCode;

  /** the random generator */
  private static final Random random = new Random(System.currentTimeMillis());

  /**
   * Create a new random transaction ID
   *
   * @return the new transaction ID
   */
  public static TransactionID createTransactionID()
  {
    TransactionID tid = new TransactionID();
    long time = System.currentTimeMillis();
    long rand = random.nextLong();
    
    // Bytes 0–7 hold the millisecond time and bytes 8–15 the random value, each lowest byte first.
    for (int i = 0; i < 8; i++)
    {
    	tid.transactionID[i] = (byte) ((time >> (8 * i)) & 0xFF);
      	tid.transactionID[i+8] = (byte) ((rand >> (8 * i)) & 0xFF);
    }

    // initialize the hash code
    tid.hashCode = (tid.transactionID[0] & 0xFF)
        | ((tid.transactionID[1] << 8) & 0xFF00)
        | ((tid.transactionID[2] << 16) & 0xFF0000)
        | ((tid.transactionID[3] << 24) & 0xFF000000);

    return tid;
  }

  public static TransactionID createTransactionID(byte[] auid)
  {
    TransactionID tid = new TransactionID();

    // auid must be non-null with at least 16 bytes, or this throws; only its first 16 bytes are
    // copied.
    System.arraycopy(auid, 0, tid.transactionID, 0, 16);

    // Packs bytes 0–3 lowest first, so bytes 0x01, 0x02, 0x03, 0x04 give hash 0x04030201.
    tid.hashCode = (tid.transactionID[0] & 0xFF)
        | ((tid.transactionID[1] << 8) & 0xFF00)
        | ((tid.transactionID[2] << 16) & 0xFF0000)
        | ((tid.transactionID[3] << 24) & 0xFF000000);

    return tid;
  }

  /**
   * Get the transaction ID in byte array
   */
  public byte[] getTransactionID()
  {
    // Returns the internal array itself, so writes through it change this ID without updating
    // hashCode.
    return transactionID;
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj)
  {
	  if(obj==null || !(obj instanceof TransactionID)){
			return false;
		}

		if (this == obj) {
			return true;
		}

		TransactionID tid = (TransactionID) obj;
		byte[] bytes = tid.getTransactionID();
	    return Arrays.equals(this.transactionID, bytes);
  }

  /**
   * Compares with a raw transaction ID byte array
   */
  public boolean equals(byte[] tid)
  {
    // True only when tid holds exactly these 16 bytes in order; a null array gives false.
    return Arrays.equals(this.transactionID, tid);
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    return this.hashCode;
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder();

    for (int i = 0; i < this.transactionID.length; i++)
    {
      sb.append("0x");
      // Pads single-digit bytes so each prints as two hex digits, e.g. 10 becomes "0x0A". Every
      // byte, the last included, is followed by a space.
      if ((this.transactionID[i] & 0xFF) <= 0x0F)
        sb.append("0");
      sb.append(Integer.toHexString(this.transactionID[i] & 0xFF).toUpperCase());
      if (i < this.transactionID.length)
        sb.append(" ");
    }

    return sb.toString();
  }
}
