/*
 * Both hashCode and equals throw NullPointerException on every call.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class NullEqualityStub3
{
	
	@Override
	public final int hashCode()
	{
		throw null;
	}
	
	@Override
	public final boolean equals(@Nullable Object input)
	{
		throw null;
	}
}
