/*
 * Builds an NP packet from the clock, the client info and a stored sequence. On any failure it
 * builds an EX packet instead, and it returns null if that fails too.
 */
package welderex.hub;

import android.content.Context;

public final class SecurityInfoFactory {

    public SecurityInfoFactory()
    {
    }

    public static EncryptedPacket create()
    {
        try
        {
            long l = System.currentTimeMillis();
            StatusInfo statusinfo = new StatusInfo(ClientProvider.getInstance().getClientInfo());
            Context context = (Context)ClientProvider.getInstance().appContext;
            long sequence;
            // Reads of the sequence are serialized on the SequenceStore.Counter class object.
            synchronized (SequenceStore.Counter.class)
            {
                sequence = SequenceStore.Prefs.getSequence(context, "alipay_cashier_ap_seq_v");
            }
            // The sequence is narrowed to its low 16 bits, so 65537 becomes 1.
            return EncryptedPacket.buildPacket("NP", l, statusinfo, (short) (int) sequence, new EmptyExtras());
        }
        catch (Exception exception1)
        {
            EncryptedPacket encryptedpacket;
            try
            {
                encryptedpacket = EncryptedPacket.buildPacket("EX", 0L, new StatusInfo(""), (short)0, new EmptyExtras());
            }
            catch (Exception exception)
            {
                encryptedpacket = null;
            }
            return encryptedpacket;
        }
    }
}
