/*
 * Stand-in for Google Play services' ConnectionResult, which no registry serves here: a sign-in
 * error whose resolution would be started for a result. The stand-in has no resolution to start.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("The games service stand-in has no resolution");
	}
}
