/*
 * Value pair of a network type and a mobile subtype, each possibly null, compared with any
 * NetworkInfo2 through its two getters.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class NetworkConnectionInfoValue extends NetworkInfo2
{
	public final NetworkInfo2.MobileSubtype mobileSubtype;
	public final NetworkInfo2.NetworkType networkType;
	
	public NetworkConnectionInfoValue(NetworkInfo2.NetworkType networkType, NetworkInfo2.MobileSubtype mobileSubtype)
	{
		this.networkType = networkType;
		this.mobileSubtype = mobileSubtype;
	}
	
	@Nullable
	@Override
	public final NetworkInfo2.MobileSubtype getMobileSubtype()
	{
		return this.mobileSubtype;
	}
	
	@Nullable
	@Override
	public final NetworkInfo2.NetworkType getNetworkType()
	{
		return this.networkType;
	}
	
	@Override
	public final boolean equals(Object object)
	{
		if (object == this)
			return true;
		if (object instanceof NetworkInfo2)
		{
			NetworkInfo2 networkInfo = (NetworkInfo2)object;
			// Each field is matched null-safely: null equals only null; otherwise the field's own
			// equals decides.
			return (this.networkType == null
					? networkInfo.getNetworkType() == null
					: this.networkType.equals(networkInfo.getNetworkType())) && (this.mobileSubtype == null
					? networkInfo.getMobileSubtype() == null
					: this.mobileSubtype.equals(networkInfo.getMobileSubtype())); }
		
		return false;
	}
	
	@Override
	public final int hashCode()
	{
		// 0xF4243 is 1000003, which is also the multiplier. A null field adds 0, so with both
		// fields null the result is 1000003 * 1000003 wrapped to int, -721379959.
		int n = 0xF4243;
		NetworkInfo2.NetworkType networkType = this.networkType;
		int n2 = (networkType == null ? 0 : networkType.hashCode()) ^ n;
		n = n2 * 1000003;
		NetworkInfo2.MobileSubtype mobileSubtype = this.mobileSubtype;
		n2 = (mobileSubtype == null ? 0 : mobileSubtype.hashCode()) ^ n;
		return n2;
	}
	
	@Override
	public final String toString()
	{
		return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
	}
}
