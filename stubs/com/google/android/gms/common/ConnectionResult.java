// Plain stand-in for the Play Games sign-in service's client (not rebuilt here; see README): the
// type of a failed connection that OnConnectionFailedListener receives.
package com.google.android.gms.common;

public class ConnectionResult {
}
