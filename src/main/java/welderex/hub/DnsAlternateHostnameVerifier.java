/*
 * HTTPS hostname check that also accepts certificates issued for alternate names. A fixed primary
 * domain is checked as its secondary counterpart. Otherwise each domain and host read from a local
 * SQLite table is prefixed with the value WelderexRequestDns returns for the hostname and tried
 * with the platform verifier, and the plain hostname is checked last.
 */
package welderex.hub;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welderex.log.api.WelderexLogApi;
import com.welderex.request.api.WelderexRequestDns;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DnsAlternateHostnameVerifier implements HostnameVerifier
{
	@Override
	public final boolean verify(String hostname, SSLSession session)
	{
		WelderexLogApi api = WelderexLogApi.INSTANCE;
		LogHelper.log("HostnameVerifier() hostname=", hostname, api, NetworkHelper.instance.getTag());
		// This branch returns the platform result for the substituted name directly, without
		// reading the table.
		if (hostname.contains("primary.example"))
		{
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname.replace("primary.example", "secondary.example"), session);
		}
		String value = WelderexRequestDns.Companion.getInstance().getApiByHost(hostname);
		// LinkedHashSet keeps query order and drops a name that appears both as a domain and as a
		// host.
		Set<String> domains = new LinkedHashSet<>();
		// collect the known domains and hosts from the local table
		try
		{
			// makes sure the database helper is initialised before opening the database
			SQLiteDatabase database = AppLogManager.getInstance().getDatabase(false);
			Cursor domainCursor;
			if (database != null)
			{
				domainCursor = database.rawQuery("SELECT DISTINCT(domain) FROM table_framework_aus_0004;", new String[0]);
			}
			else
			{
				domainCursor = null;
			}
			// An empty result or a missing database leaves the set empty, so only the final plain
			// check runs.
			if (domainCursor != null && domainCursor.getCount() > 0)
			{
				domainCursor.moveToFirst();
				while (!domainCursor.isAfterLast())
				{
					domains.add(domainCursor.getString(0));
					domainCursor.moveToNext();
				}
			}
			if (domainCursor != null)
			{
				domainCursor.close();
			}
			Cursor hostCursor = null;
			if (database != null)
			{
				hostCursor = database.rawQuery("SELECT DISTINCT(host) FROM table_framework_aus_0004 WHERE host IS NOT NULL AND host != '';", new String[0]);
			}
			if (hostCursor != null && hostCursor.getCount() > 0)
			{
				hostCursor.moveToFirst();
				while (!hostCursor.isAfterLast())
				{
					domains.add(hostCursor.getString(0));
					hostCursor.moveToNext();
				}
			}
			if (hostCursor != null)
			{
				hostCursor.close();
			}
		}
		catch (Exception e)
		{
			// The error is logged, and any names already collected are still tried below.
			WelderexLogApi.INSTANCE.exception("DnsAlternateHostnameVerifier", e);
		}
		finally
		{
			WelderexLogApi.INSTANCE.dLog("getDomains() ".concat(String.join(" ", domains)));
		}
		for (String domain : domains)
		{
			// For example, a value of api and a domain example.org give api.example.org.
			String alterDomain = value + "." + domain;
			boolean verify = HttpsURLConnection.getDefaultHostnameVerifier().verify(alterDomain, session);
			if (verify)
			{
				WelderexLogApi.INSTANCE.nLog("[dns] verify() success hostname=" + hostname + " alterDomain=" + alterDomain);
				// The first alternate name that the platform verifier accepts ends the search.
				return true;
			}
			WelderexLogApi.INSTANCE.error(NetworkHelper.instance.getTag(), StringConcat.concat("[dns] verify() failed hostname=",
					hostname,
					" alterDomain=",
					alterDomain));
		}
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
